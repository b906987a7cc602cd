package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * TimeDistance class defines the approximate distance and travel time calculated for a
 * certain entity. To establish TimeDistance for a certain trip, we take into account the user defined
 * criteria, such as RestrictedTimeAtBegin, RestrictedTimeAtEnd, RestrictedDistanceAtBegin,
 * RestrictedDistanceAtEnd, RestrictedBeginEndRatio, etc.
 */
class TimeDistance : GemNativeObj {
    /**
     * Creates a new [TimeDistance] object.
     */
    constructor() : super()

    /**
     * Creates a new [TimeDistance] object based on another reference.
     */
    constructor(address: Long) : super(address)

    /**
     * Time needed to reach the destination, expressed in minutes.
     */
    val totalTime: Int
        get() = totalTime()

    /**
     * Time needed for travel provided to the route unimpaired by any traffic
     * restrictions (such as construction work), expressed in minutes.
     */
    val unrestrictedTime: Int
        get() = unrestrictedTime()

    /**
     * Time needed for travel added due to restricted traffic, expressed in
     * minutes, equal to (TotalTime - UnrestrictedTime).
     */
    val restrictedTime: Int
        get() = restrictedTime()

    /**
     * Restricted time at the beginning, expressed in minutes.
     */
    val restrictedTimeAtBegin: Int
        get() = restrictedTimeAtBegin()

    /**
     * Restricted time at the end, expressed in minutes.
     */
    val restrictedTimeAtEnd: Int
        get() = restrictedTimeAtEnd()

    /**
     * Distance the destination, expressed in meters.
     */
    val totalDistance: Int
        get() = totalDistance()

    /**
     * Total travel distance without the traffic restrictions, expressed in
     * meters, the distance part of UnrestrictedTime value.
     */
    val unrestrictedDistance: Int
        get() = unrestrictedDistance()

    /**
     * Total travel distance created due to the traffic restrictions, expressed
     * in meters, (TotalDistance - UnrestrictedDistance).
     */
    val restrictedDistance: Int
        get() = restrictedDistance()

    /**
     * Restricted distance at the beginning, expressed in meters.
     */
    val restrictedDistanceAtBegin: Int
        get() = restrictedDistanceAtBegin()

    /**
     * Restricted distance at the end, expressed in meters.
     */
    val restrictedDistanceAtEnd: Int
        get() = restrictedDistanceAtEnd()

    /**
     * Relation between the lengths of the restricted path at begin and restricted path at end.
     * This attribute has a valid value(higher than zero) only if the time/distance
     * calculations have been made for both the begin and at the end of the trip.
     *
     * BeginEndRatio == restrictedDistanceAtBegin/restrictedDistanceAtEnd.
     */
    val restrictedBeginEndRatio: Double
        get() = restrictedBeginEndRatio()

    /**
     * Assigns the time and distance values.
     *
     * @param unrestrictedTimeS Unrestricted time in seconds
     * @param unrestrictedDistanceM Unrestricted distance in meters
     * @param restrictedTimeS Restricted time in seconds (e.g. construction works) -- Default value 0
     * @param restrictedDistanceM Restricted distance in meters (e.g. construction works)  -- Default value 0
     * @param ndBeginEndRatio The ratio between the lengths of the restricted path at begin and restricted path
     * at end, e.g. the value ‘2’ means that the restricted path is two times longer at the
     * start of this route than at the end. The default value -1 means that the restricted paths at
     * the beginning and at the end are the same length.
     */
    external fun assign(
        unrestrictedTimeS: Int,
        unrestrictedDistanceM: Int,
        restrictedTimeS: Int = 0,
        restrictedDistanceM: Int = 0,
        ndBeginEndRatio: Double = -1.0
    )

    /**
     * Check the equality of two TimeDistance objects.
     *
     * @param value Source TimeDistance object
     *
     * @return Returns boolean value
     */
    external fun equalsTo(value: TimeDistance): Boolean

    /**
     * Specify if the TimeDistance class has initialized the ndBeginEndRatio member
     */
    external fun hasRestrictedBeginEndDifferentiation(): Boolean

    /**
     * Is empty
     */
    external fun isEmpty(): Boolean

    /**
     * Not equals
     */
    external fun notEquals(value: TimeDistance): Boolean

    /**
     * Documented as restrictedDistanceAtBegin / restrictedDistanceAtEnd, so 400 m at begin and 200
     * m at end give 2.0. It is valid only when above zero. The -1.0 default of assign marks equal
     * lengths, and hasRestrictedBeginEndDifferentiation tells whether a ratio was set.
     */
    private external fun restrictedBeginEndRatio(): Double

    /**
     * Derived as totalDistance - unrestrictedDistance. For example, 12,000 m total with 10,500 m
     * unrestricted gives 1,500.
     */
    private external fun restrictedDistance(): Int

    private external fun restrictedDistanceAtBegin(): Int

    private external fun restrictedDistanceAtEnd(): Int

    /**
     * Derived as totalTime - unrestrictedTime, in minutes. For example, 25 total with 20
     * unrestricted gives 5.
     */
    private external fun restrictedTime(): Int

    private external fun restrictedTimeAtBegin(): Int

    private external fun restrictedTimeAtEnd(): Int

    private external fun totalDistance(): Int

    /**
     * Units differ by direction. assign takes seconds, while the time getters are documented in
     * minutes, so 600 s passed to assign corresponds to 10 of these minutes.
     */
    private external fun totalTime(): Int

    private external fun unrestrictedDistance(): Int

    private external fun unrestrictedTime(): Int

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
