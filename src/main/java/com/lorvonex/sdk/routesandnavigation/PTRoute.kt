/*
 * Wraps a native public transport route, exposing its waypoints, timing, geographic areas,
 * segments, fares and ticket data. Nearly every property forwards to a private external function
 * of the same name, so each read crosses into native code and nothing is cached in Kotlin. The
 * route status is the only value converted in Kotlin, from a native integer into an ERouteStatus
 * entry. Export takes a path format enum and passes its integer value to a native overload.
 */
package com.lorvonex.sdk.routesandnavigation

import android.util.Log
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
import com.lorvonex.sdk.util.GemNativeObj
import java.util.ArrayList

/**
 * Represents a Public Transport route
 */
class PTRoute : GemNativeObj {

    /**
     * The single constructor is internal and takes only the native instance address, so routes are
     * created inside this module, not by callers.
     */
    internal constructor(instAddr: Long) : super(instAddr)

    val waypoints: ArrayList<Landmark>
        get() = waypoints()

    val timeDistance: TimeDistance
        get() = timeDistance()

    val geographicArea: RectangleGeographicArea
        get() = geographicArea()

    val tilesGeographicArea: TilesCollectionGeographicArea
        get() = tilesGeographicArea()

    val polygonGeographicArea: PolygonGeographicArea
        get() = polygonGeographicArea()

    val summary: String
        get() = summary()

    /**
     * The listener is not stored in a Kotlin field: setting it hands it to native code, and
     * reading it asks native code again, so the getter returns whatever the native side holds.
     */
    var routeListener: IRouteListener
        get() = routeListener()
        set(routeListener) = nSetRouteListener(routeListener)

    val trafficEvents: ArrayList<RouteTrafficEvent>
        get() = trafficEvents()

    val segments: ArrayList<RouteSegment>
        get() = segments()

    external fun getClosestSegment(coordinates: Coordinates): Int

    external fun getDistanceOnRoute(coordinates: Coordinates, activePart: Boolean): Int

    val status: ERouteStatus
        get() {
            // The raw status is read once, so every entry is compared against the same value.
            val value = nStatus()
            var result: ERouteStatus? = null
            // If no entry matches, first throws NoSuchElementException, and an entry whose string
            // form is not a number makes toInt throw NumberFormatException; the catch below
            // handles both. Entries are scanned in declaration order, so if two entries had the
            // same numeric form, the earlier one would win.
            try {
                // Entries are matched by the numeric value of their string form.
                result = ERouteStatus.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ERouteStatus::class}, value: $value  !!")
            }
            // After a failed lookup, result is still null, so the !! turns the logged error into a
            // NullPointerException for the caller; for example, a native value of 7 with no entry
            // reading "7" logs the error and then throws.
            return result!!
        }

    external fun getPath(start: Int, end: Int): Path

    external fun getCoordinateOnRoute(distance: Int): Coordinates

    /**
     * The enum's value field picks the Int overload below, which is the one implemented natively.
     */
    fun exportAs(format: EPathFileFormat): DataBuffer = exportAs(format.value)

    external fun exportAs(format: Int): DataBuffer

    val terrainProfile: RouteTerrainProfile
        get() = terrainProfile()

    external fun getTimeDistance(activePart: Boolean): TimeDistance

    val dominantRoads: ArrayList<String>
        get() = dominantRoads()

    val preferences: RoutePreferences
        get() = preferences()

    external fun getTimeDistanceCoordinates(
        start: Int,
        end: Int,
        step: Int,
        stepType: Boolean
    ): ArrayList<TimeDistanceCoordinate>

    val ptFare: String
        get() = ptFare()

    val ptFrequency: Int
        get() = ptFrequency()

    external fun ptRespectsAllConditions(): Boolean

    /**
     * Read through the private native counter on each access; getBuyTicketInformation fetches one
     * entry by index.
     */
    val countBuyTicketInformation: Int
        get() = countBuyTicketInformation()

    private external fun countBuyTicketInformation(): Int

    external fun getBuyTicketInformation(index: Int): PTBuyTicketInformation

    external fun hasTollRoads(): Boolean

    external fun hasFerryConnections(): Boolean

    external fun hasIncursCosts(): Boolean

    private external fun segments(): ArrayList<RouteSegment>

    private external fun nStatus(): Int

    private external fun timeDistance(): TimeDistance

    private external fun geographicArea(): RectangleGeographicArea

    private external fun tilesGeographicArea(): TilesCollectionGeographicArea

    private external fun polygonGeographicArea(): PolygonGeographicArea

    private external fun nSetRouteListener(routeListener: IRouteListener)

    private external fun routeListener(): IRouteListener

    private external fun trafficEvents(): ArrayList<RouteTrafficEvent>

    private external fun summary(): String

    private external fun waypoints(): ArrayList<Landmark>

    private external fun terrainProfile(): RouteTerrainProfile

    private external fun dominantRoads(): ArrayList<String>

    private external fun preferences(): RoutePreferences

    private external fun ptFare(): String

    private external fun ptFrequency(): Int

    override external fun releaseNative(address: Long)

}
