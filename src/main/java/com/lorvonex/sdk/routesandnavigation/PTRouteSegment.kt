package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that contains methods which describes a route section.
 * A route section can include multiple types of instructions.
 */
class PTRouteSegment : GemNativeObj {
    /**
     * Wraps a native segment that already exists at address; both constructors are internal, so
     * only SDK code can create one. The isRef flag is passed unchanged to GemNativeObj.
     */
    internal constructor(address: Long) : super(address)
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Get the waypoints for this route segment.
     */
    private external fun waypoints(): ArrayList<Landmark>?
    fun getWaypoints(): ArrayList<Landmark>? = waypoints()

    /**
     * Get the time distance for this route segment.
     */
    private external fun timeDistance(): TimeDistance?
    fun getTimeDistance(): TimeDistance? = timeDistance()

    /**
     * Get This route segment's rectangle geographic area.
     */
    private external fun geographicArea(): RectangleGeographicArea?
    fun getGeographicArea(): RectangleGeographicArea? = geographicArea()

    /**
     * Gets the Public Transport summary string for this route.
     */
    private external fun summary(): String
    /**
     * Unlike the name, URL and agency getters, the summary is declared non-null, so callers need
     * no null check here.
     */
    fun getSummary(): String = summary()

    /**
     * Get the list of Public Transport instructions for this route.
     */
    private external fun instructions(): ArrayList<RouteInstruction>?
    fun getInstructions(): ArrayList<RouteInstruction>? = instructions()

    /**
     * Gets the Public Transport name for this route.
     */
    private external fun name(): String?
    fun getName(): String? = name()

    /**
     * Gets the Public Transport platform code for this route.
     */
    private external fun platformCode(): String?
    fun getPlatformCode(): String? = platformCode()

    /**
     * Get the arrival time for this route.
     */
    private external fun arrivalTime(): Time
    /**
     * Declared non-null, like getDepartureTime; the real-time shift is read separately through
     * getArrivalDelayInSeconds.
     */
    fun getArrivalTime(): Time = arrivalTime()

    /**
     * Get the departure time for this route.
     */
    private external fun departureTime(): Time
    fun getDepartureTime(): Time = departureTime()

    /**
     * Check if this route segment contains bicycle support.
     */
    external fun hasBicycleSupport(): Boolean

    /**
     * Check if this route segment contains wheelchair support.
     */
    external fun hasWheelchairSupport(): Boolean

    /**
     * Check if this route segment incurs costs.
     */
    external fun hasIncursCosts(): Boolean

    /**
     * Gets the Public Transport short name for this route.
     */
    private external fun shortName(): String?
    fun getShortName(): String? = shortName()

    /**
     * Gets the Public Transport route URL for this route.
     */
    private external fun routeUrl(): String?
    fun getRouteUrl(): String? = routeUrl()

    /**
     * Gets the Public Transport agency name for this route.
     */
    private external fun agencyName(): String?
    fun getAgencyName(): String? = agencyName()

    /**
     * Gets the Public Transport agency phone for this route.
     */
    private external fun agencyPhone(): String?
    fun getAgencyPhone(): String? = agencyPhone()

    /**
     * Gets the Public Transport agency URL for this route.
     */
    private external fun agencyUrl(): String?
    fun getAgencyUrl(): String? = agencyUrl()

    /**
     * Gets the Public Transport agency fares URL for this route.
     */
    private external fun agencyFareUrl(): String?
    fun getAgencyFareUrl(): String? = agencyFareUrl()

    /**
     * Gets information of the transit type for this route.
     */
    private external fun nTransitType(): Int
    /**
     * The native side returns a plain Int, which EnumHelp.fromInt converts to ETransitType, so the
     * two sides must agree on the numeric values.
     */
    fun getTransitType(): ETransitType = EnumHelp.fromInt(nTransitType())

    /**
     * Gets public transport line source information for this route.
     */
    private external fun lineFrom(): String?
    fun getLineFrom(): String? = lineFrom()

    /**
     * Gets public transport line destination information for this route.
     */
    private external fun lineTowards(): String?
    fun getLineTowards(): String? = lineTowards()

    /**
     * Gets the real-time status for the PT route section.
     */
    private external fun nRealtimeStatus(): Int
    /**
     * Same Int-to-enum conversion as getTransitType, here into ERealtimeStatus.
     */
    fun getRealtimeStatus(): ERealtimeStatus = EnumHelp.fromInt(nRealtimeStatus())

    /**
     * Gets the public transport line block ID.
     */
    private external fun lineBlockID(): Int
    fun getLineBlockID(): Int = lineBlockID()

    /**
     * Gets the public transport route color.
     */
    private external fun lineColor(): Rgba?
    fun getLineColor(): Rgba? = lineColor()

    /**
     * Gets the public transport route text color.
     */
    private external fun lineTextColor(): Rgba?
    fun getLineTextColor(): Rgba? = lineTextColor()

    /**
     * Gets the real arrival time delay in seconds (can be positive or negative) for this route.
     */
    private external fun arrivalDelayInSeconds(): Int
    /**
     * Whole seconds kept with the sign the native side reports; for example 90 is one and a half
     * minutes.
     */
    fun getArrivalDelayInSeconds(): Int = arrivalDelayInSeconds()

    /**
     * Gets the real departure time delay in seconds (can be positive or negative) for this route.
     */
    private external fun departureDelayInSeconds(): Int
    fun getDepartureDelayInSeconds(): Int = departureDelayInSeconds()

    /**
     * Check if this route section should remain on the same transit vehicle.
     */
    external fun stayOnSameTransit(): Boolean

    /**
     * Checks whether it is a common route section.
     * For example, a common bus segment shared between several routes.
     */
    external fun isCommon(): Boolean

    /**
     * Check if this route section is significant.
     */
    external fun isSignificant(): Boolean

    /**
     * Check if it is the walking route between stations.
     */
    external fun isStationWalk(): Boolean

    /**
     * Reports an alert by index for this route.
     */
    external fun getAlert(index: Int): PTAlert?

    /**
     * Gets the total number of alerts for this route.
     */
    private external fun countAlerts(): Int
    /**
     * Gives the alert count for this segment; use it as the bound when looping over getAlert.
     * getAlert can still return null, so check each result.
     */
    fun getCountAlerts(): Int = countAlerts()

    /**
     * Frees the native object at address; GemNativeObj decides when this is called.
     */
    protected external override fun releaseNative(address: Long)
}
