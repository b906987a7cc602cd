/*
 * Numbers the classes of traffic events: standard classes run from 0 to 31 as offsets from Base,
 * and user events start from 100 as offsets from UserEventsBase.
 */
package com.lorvonex.sdk.routesandnavigation

// Traffic event classes.
enum class ETrafficEventClass(val value: Int) {
    /**
     * Base and Other both hold 0, so a value alone cannot tell them apart; Base must stay above
     * every entry that reads Base.value, since entries are built in order.
     */
    Base(0),
    Other(Base.value + 0),
    LevelOfService(Base.value + 1),
    ExpectedLevelOfService(Base.value + 2),
    Accidents(Base.value + 3),
    Incidents(Base.value + 4),
    ClosuresAndLaneRestrictions(Base.value + 5),
    CarriagewayRestrictions(Base.value + 6),
    ExitRestrictions(Base.value + 7),
    EntryRestrictions(Base.value + 8),
    TrafficRestrictions(Base.value + 9),
    CarpoolInfo(Base.value + 10),
    Roadworks(Base.value + 11),
    ObstructionHazards(Base.value + 12),
    DangerousSituations(Base.value + 13),
    RoadConditions(Base.value + 14),
    Temperatures(Base.value + 15),
    PrecipitationAndVisibility(Base.value + 16),
    WindAndAirQuality(Base.value + 17),
    Activities(Base.value + 18),
    SecurityAlerts(Base.value + 19),
    Delays(Base.value + 20),
    Cancellations(Base.value + 21),
    TravelTimeInfo(Base.value + 22),
    DangerousVehicles(Base.value + 23),
    ExceptionalLoadsOrVehicles(Base.value + 24),
    TrafficEquipmentStatus(Base.value + 25),
    SizeAndWeightLimits(Base.value + 26),
    ParkingRestrictions(Base.value + 27),
    Parking(Base.value + 28),
    ReferenceToAudioBroadcast(Base.value + 29),
    ServiceMessages(Base.value + 30),
    SpecialMessages(Base.value + 31),
    /**
     * Same scheme from 100: UserRoadblock is 100 + 0, the same value as this entry.
     */
    UserEventsBase(100),
    UserRoadblock(UserEventsBase.value + 0)
    ;

    override fun toString(): String {
        return value.toString()
    }
}
