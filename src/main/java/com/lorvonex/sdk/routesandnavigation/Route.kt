package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.EPathFileFormat
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.PolygonGeographicArea
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.TilesCollectionGeographicArea
import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.core.TimeDistanceCoordinate
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that contains methods which describes a route.
 */
class Route : GemNativeObj {
    constructor() : super()
    internal constructor(address: Long) : super(address)
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Get the list of waypoints of the route.
     *
     * The first waypoint is the departure and the last one is the destination.
     */
    private external fun waypoints(): ArrayList<Landmark>?
    fun getWaypoints(): ArrayList<Landmark>? = waypoints()

    /**
     * Get the time distance of the route.
     */
    private external fun timeDistance(): TimeDistance
    fun getTimeDistance(): TimeDistance = timeDistance()

    /**
     * Get the geographic area of the route.
     */
    private external fun geographicArea(): RectangleGeographicArea
    fun getGeographicArea(): RectangleGeographicArea = geographicArea()

    /**
     * Gets the route's tiles geographic area.
     */
    private external fun tilesGeographicArea(): TilesCollectionGeographicArea
    fun getTilesGeographicArea(): TilesCollectionGeographicArea = tilesGeographicArea()

    /**
     * Gets the route's polygon geographic area.
     */
    private external fun polygonGeographicArea(): PolygonGeographicArea
    fun getPolygonGeographicArea(): PolygonGeographicArea = polygonGeographicArea()

    /**
     * Get the route summary string.
     */
    private external fun summary(): String
    fun getSummary(): String = summary()

    /**
     * Get the listener for a route.
     */
    private external fun routeListener(): IRouteListener?

    /**
     * Set a listener for a route.
     */
    private external fun nSetRouteListener(routeListener: IRouteListener?)

    /**
     * Has no Kotlin backing field: both the getter and the setter go to the native route, so
     * reading it returns what the native side holds.
     */
    var routeListener: IRouteListener?
        get() = routeListener()
        set(value) = nSetRouteListener(value)

    /**
     * Get the list of route's traffic events.
     */
    private external fun trafficEvents(): ArrayList<RouteTrafficEvent>
    fun getTrafficEvents(): ArrayList<RouteTrafficEvent> = trafficEvents()

    /**
     * Get the list of route's segments.
     */
    private external fun segments(): ArrayList<RouteSegment>?
    fun getSegments(): ArrayList<RouteSegment>? = segments()

    /**
     * Get the list of route's instructions.
     */
    fun getInstructions(): ArrayList<RouteInstruction> {
        // A route with no segment list gives an empty list, never null.
        val segments = segments() ?: return ArrayList<RouteInstruction>()
        val instructions = ArrayList<RouteInstruction>()
        // Joins each segment's instructions in segment order. Segments whose instruction list is
        // null are skipped.
        for (segment in segments) {
            val seginstr = segment.instructions
            if (seginstr != null) instructions.addAll(seginstr)
        }
        // The outer list is built anew on each call; the instruction objects in it come from the
        // segments.
        return instructions
    }

    /**
     * Get the status of main route.
     */
    private external fun nStatus(): Int
    /**
     * Converts the native Int into ERouteStatus.
     */
    fun getStatus(): ERouteStatus = EnumHelp.fromInt(nStatus())

    /**
     * Checks whether this route is equal to another.
     */
    external fun equalsTo(value: Route): Boolean

    /**
     * This method exports the route to a format chosen by the client.
     */
    fun exportAs(format: EPathFileFormat): DataBuffer? = exportAs(format.value)
    /**
     * Raw overload taking the Int behind EPathFileFormat.value. The result is nullable, so check
     * it before use.
     */
    external fun exportAs(format: Int): DataBuffer?

    /**
     * Checks whether the route can use ferry connections.
     */
    external fun hasFerryConnections(): Boolean

    /**
     * Checks whether the route incurs costs.
     */
    external fun hasIncursCosts(): Boolean

    /**
     * Checks whether the route can use toll roads.
     */
    external fun hasTollRoads(): Boolean

    /**
     * Checks whether this Route is a Public Transport route.
     */
    external fun isPTRoute(): Boolean

    /**
     * Converts this route to a Public Transport route.
     */
    external fun toPTRoute(): PTRoute?

    /**
     * Get the terrain profile of the route.
     */
    private external fun terrainProfile(): RouteTerrainProfile
    fun getTerrainProfile(): RouteTerrainProfile = terrainProfile()

    /**
     * Get the list of the most important road names.
     */
    private external fun dominantRoads(): ArrayList<String>
    fun getDominantRoads(): ArrayList<String> = dominantRoads()

    /**
     * Gets the preferences used for construction of the route.
     */
    fun getPreferences(): RoutePreferences = preferences()
    private external fun preferences(): RoutePreferences

    /**
     * Point closest to distance + startdistance from start Waypoint
     */
    external fun getCoordinateOnRoute(distance: Int): Coordinates
    external fun getClosestSegment(coordinates: Coordinates): Int
    external fun getPath(start: Int, end: Int): Path?
    external fun getDistanceOnRoute(coordinates: Coordinates, activePart: Boolean): Int
    /**
     * Unlike the no-argument getTimeDistance, this overload can return null.
     */
    external fun getTimeDistance(activePart: Boolean): TimeDistance?
    external fun getTimeDistanceCoordinates(start: Int, end: Int, step: Int, stepType: Boolean): ArrayList<TimeDistanceCoordinate>?
    protected external override fun nativeAlloc(): Long
    /**
     * Frees the native route at address when GemNativeObj releases it.
     */
    protected external override fun releaseNative(address: Long)
}
