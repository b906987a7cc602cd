package com.lorvonex.sdk.routesandnavigation

// List of turn events
enum class ETurnEvent(val value: Int) {
    /**
     * The numbers run from 0 to 46 without gaps. The 1 and 2 suffixes mark the first or second
     * turn or roundabout exit in that direction, as the inline notes state.
     */
    NotAvailable(0), // No message Info available
    Straight(1), // Straight	Drive straight
    Right(2), // Right	Turn Right
    Right1(3), // 1st Turn Right	1st exit Roundabout
    Right2(4), // 2nd Turn Right	2nd exit Roundabout
    Left(5), // Left	Turn Left
    Left1(6), // 1st Turn Left	1st exit Roundabout
    Left2(7), // 2nd Turn Left	2nd exit Roundabout
    LightLeft(8), // Light Left	Keep slight left
    LightLeft1(9), // 1st Light Left	1st exit turn light left
    LightLeft2(10), // 2nd Light Left	2nd exit turn light left
    LightRight(11), // Light Right	Keep slight right
    LightRight1(12), // 1st Light Right	1st exit turn light right
    LightRight2(13), // 2nd Light Right	2nd exit turn light right
    SharpRight(14), // Sharp Right	Turn sharp right
    SharpRight1(15), // 1st Sharp Right	1st exit turn sharp right
    SharpRight2(16), // 2nd Sharp Right	2nd exit turn sharp right
    SharpLeft(17), // Sharp Left	Turn sharp left
    SharpLeft1(18), // 1st Sharp Left	1st exit turn sharp left
    SharpLeft2(19), // 2nd Sharp Left	2nd exit turn sharp left
    /**
     * Leaves a roundabout to the right. ExitRight (24) is the slip-road case that carries the same
     * short label.
     */
    RoundaboutExitRight(20), // Exit Right	Exit Roundabout to Right
    Roundabout(21), // Roundabout move
    RoundRight(22), // Round Right	Turn round to the right
    RoundLeft(23), // Round Left	Turn round to the left
    ExitRight(24), // Exit Right	Turn Right exit slip road
    ExitRight1(25), // 1st Exit Right	1st exit turn right exit slip road
    ExitRight2(26), // 2nd Exit Right	2nd exit turn right exit slip road
    InfoGeneric(27), // Info Generic	Info Roadworks/Traffic/JamTail etc...
    DriveOn(28), // Drive On	This is a drive on
    ExitNo(29), // No Name	Exit Name = none
    ExitLeft(30), // Exit Left	Turn Left exit slip road
    ExitLeft1(31), // 1st Exit Left	1st exit turn left exit slip road
    ExitLeft2(32), // 2nd Exit Left	2nd exit turn left exit slip road
    /**
     * Leaves a roundabout to the left. ExitLeft (30) is the slip-road case that carries the same
     * short label.
     */
    RoundaboutExitLeft(33), // Exit Left	Exit Roundabout to Left
    /**
     * Shares the "Roundabout move" note with Roundabout (21) but has its own number, 34.
     */
    IntoRoundabout(34), // Roundabout move
    StayOn(35), // Stay On	This is a stay on road and drive on
    BoatFerry(36), // Boat	Boat Ferry
    RailFerry(37), // Train	Rail ferry
    InfoLane(38), // Info Lane  Info about Lane or correct lane for both turn and roundabouts
    InfoSign(39), // Info Sign  Values for Speedlimit
    LeftRight(40), // Left Right Instruction
    RightLeft(41), // Right Left Instruction
    KeepLeft(42), // Keep Left	Keep left instruction
    KeepRight(43), // Keep Right	Keep right instruction
    /**
     * Start, Intermediate and Stop take the last three numbers, 44 to 46.
     */
    Start(44), // Start
    Intermediate(45), // Via
    Stop(46) // Stop
    ;

    /**
     * Returns the number, not the name.
     */
    override fun toString(): String {
        return value.toString()
    }
}
