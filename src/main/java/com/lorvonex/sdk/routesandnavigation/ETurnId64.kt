/*
 * Codes more detailed turn instructions from 0 to 61 with no gaps, splitting left and right into
 * five steps each and roundabouts into twelve exits per direction; toString returns the code as
 * text.
 */
package com.lorvonex.sdk.routesandnavigation

enum class ETurnId64(val value: Int) {
    NoRoute(0),
    Straight(1),
    Left1(2),
    Left2(3),
    Left3(4),
    Left4(5),
    Left5(6),
    Right1(7),
    Right2(8),
    Right3(9),
    Right4(10),
    Right5(11),
    UTurnLeft(12),
    UTurnRight(13),
    Left1WithFork(14),
    Right1WithFork(15),
    StraightCrossingL(16),
    StraightCrossingR(17),
    StraightCrossingLR(18),
    LeftCrossingF(19),
    LeftCrossingR(20),
    LeftCrossingFR(21),
    RightCrossingF(22),
    RightCrossingL(23),
    RightCrossingFL(24),
    KeepOnHighwayL(25),
    KeepOnHighwayR(26),
    LeftRight(27),
    RightLeft(28),
    /**
     * Clockwise exits run from 29 to 40, so exit n is 28 + n: RoundaboutCW05 is 33.
     */
    RoundaboutCW01(29),
    RoundaboutCW02(30),
    RoundaboutCW03(31),
    RoundaboutCW04(32),
    RoundaboutCW05(33),
    RoundaboutCW06(34),
    RoundaboutCW07(35),
    RoundaboutCW08(36),
    RoundaboutCW09(37),
    RoundaboutCW10(38),
    RoundaboutCW11(39),
    RoundaboutCW12(40),
    /**
     * Counter-clockwise exits sit twelve above the clockwise ones: RoundaboutCCW05 is 45.
     */
    RoundaboutCCW01(41),
    RoundaboutCCW02(42),
    RoundaboutCCW03(43),
    RoundaboutCCW04(44),
    RoundaboutCCW05(45),
    RoundaboutCCW06(46),
    RoundaboutCCW07(47),
    RoundaboutCCW08(48),
    RoundaboutCCW09(49),
    RoundaboutCCW10(50),
    RoundaboutCCW11(51),
    RoundaboutCCW12(52),
    RoundaboutGen(53),
    RoundaboutLeaveCW(54),
    RoundaboutLeaveCCW(55),
    /**
     * Waypoint and destination come in left and right forms, unlike the single entries of
     * ETurnId32.
     */
    WaypointLeft(56),
    WaypointRight(57),
    DestinationLeft(58),
    DestinationRight(59),
    BoatFerry(60),
    TrainFerry(61)
    ;

    override fun toString(): String {
        return value.toString()
    }
}
