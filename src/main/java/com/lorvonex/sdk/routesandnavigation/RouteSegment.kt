package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class holds pieces of information about a segment of route.
 */
class RouteSegment : GemNativeObj {

    /**
     * Internal constructors mean outside code gets RouteSegment instances only from SDK calls that
     * return them.
     */
    internal constructor() : super()

    /**
     * Wraps an existing native segment. Every property below calls into native on each read, so
     * hold waypoints, instructions or timeDistance in a local when reading them repeatedly, for
     * example inside a loop.
     */
    internal constructor(address: Long) : super(address)

    /**
     * External allocator override; its body is native and it yields a Long address.
     */
    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(address: Long)

    /**
     * Returns the waypoints between this route segment.
     */
    private external fun waypoints(): ArrayList<Landmark>

    /**
     * Returns the length expressed in meters and estimated traffic dependent time expressed in seconds.
     */
    private external fun timeDistance(): TimeDistance

    /**
     * Returns the geographic area for this route segment.
     * This area is also guaranteed to contain the segment's instructions`geographicArea`.
     */
    private external fun geographicArea(): RectangleGeographicArea

    /**
     * Returns a human readable description of this segment.
     */
    private external fun summary(): String

    /**
     * Returns the route instructions that compose this route segment.
     */
    private external fun instructions(): ArrayList<RouteInstruction>

    /**
     * Returns `true` if the segment represents a section that should be recalculated if the user
     * will change their route preferences, for example navigating a different transport mode.
     * Returns `false` if the segment represents a section that should remain unchanged if the user will change their route preferences.
     * For example, a section that requires a ferry navigation transport mode, and will depart and end at the same locations,
     * regardless of the user's preferences change.
     */
    external fun isCommon(): Boolean

    /**
     * Returns `true` if this route segment includes incurs costs, `false` otherwise.
     * Incurs costs can be ticket costs such as fixed, timed or distance based.
     */
    external fun hasIncursCosts(): Boolean

    /**
     * Converts the current route segment into a public transport route segment.
     * You should check this is actually a public transport segment using the `isPublicTransportSegment` property,
     * otherwise may throw an exception.
     */
    external fun toPTRouteSegment(): PTRouteSegment

    private external fun isPTSegment(): Boolean

    /**
     * Returns the waypoints between this route segment.
     */
    val waypoints: ArrayList<Landmark> get() = waypoints()

    /**
     * Returns the length expressed in meters and estimated traffic dependent time expressed in seconds.
     */
    val timeDistance: TimeDistance get() = timeDistance()

    /**
     * Returns the geographic area for this route segment.
     * This area is also guaranteed to contain the segment's instructions`geographicArea`.
     */
    val geographicArea: RectangleGeographicArea get() = geographicArea()

    /**
     * Returns a human readable description of this segment.
     */
    val summary: String get() = summary()

    /**
     * Returns the route instructions that compose this route segment.
     */
    val instructions: ArrayList<RouteInstruction> get() = instructions()

    /**
     * Returns `true` if this segment is a public transport segment, `false` otherwise.
     */
    val isPublicTransportSegment: Boolean get() = isPTSegment()
}
