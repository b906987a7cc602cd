/*
 * Codes turn instructions from 0 to 31 with no gaps; toString returns the code as text, so
 * TurnLeft prints as 3.
 */
package com.lorvonex.sdk.routesandnavigation

enum class ETurnId32(val value: Int) {
    NoRoute(0),
    Straight(1),
    BearLeft(2),
    TurnLeft(3),
    TurnSharpLeft(4),
    UTurnLeft(5),
    BearRight(6),
    TurnRight(7),
    TurnSharpRight(8),
    UTurnRight(9),
    RoundaboutCW1(10),
    RoundaboutCW2(11),
    RoundaboutCW3(12),
    RoundaboutCW4(13),
    RoundaboutCW5(14),
    RoundaboutCW6(15),
    RoundaboutCW7(16),
    /**
     * Counter-clockwise exits repeat the clockwise ones seven higher: RoundaboutCW3 is 12 and
     * RoundaboutCCW3 is 19.
     */
    RoundaboutCCW1(17),
    RoundaboutCCW2(18),
    RoundaboutCCW3(19),
    RoundaboutCCW4(20),
    RoundaboutCCW5(21),
    RoundaboutCCW6(22),
    RoundaboutCCW7(23),
    RoundaboutBack(24),
    RoundaboutGen(25),
    RoundaboutLeaveCW(26),
    RoundaboutLeaveCCW(27),
    Waypoint(28),
    Destination(29),
    BoatFerry(30),
    TrainFerry(31)
    ;

    override fun toString(): String {
        return value.toString()
    }
}
