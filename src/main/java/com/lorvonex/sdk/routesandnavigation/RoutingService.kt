package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

/**
 *This class is defining the core of route calculation;
 *Its purpose is to establish the best route given the supplied constraints
 *(starting point,destination,intermediate points) and the preferred transport mode.
 */
class RoutingService
/**
 * Every argument has a default, so RoutingService() works with fresh RoutePreferences and no
 * callbacks.
 */
constructor(
    preferences: RoutePreferences = RoutePreferences(),
    onStarted: ((hasProgress: Boolean) -> Unit)? = null,
    onCompleted: ((routes: ArrayList<Route>, errorCode: Int, hint: String) -> Unit)? = null,
    onStatusChanged: ((statusCode: Int) -> Unit)? = null
) : GemNativeObj() {

    // Public and replaceable; calculateRoute reads it at call time, and transportMode arguments
    // are written into this same object.
    var preferences: RoutePreferences = preferences
    var onStarted: ((hasProgress: Boolean) -> Unit)? = onStarted
    var onCompleted: ((routes: ArrayList<Route>, errorCode: Int, hint: String) -> Unit)? = onCompleted
    var onStatusChanged: ((statusCode: Int) -> Unit)? = onStatusChanged

    protected external override fun nativeAlloc(): Long

    protected external override fun releaseNative(address: Long);

    /**
     * Call this method to get the statistics result data.
     */
    private external fun transferStatistics(): TransferStatistics

    /**
     * Get the transfer statistics result data.
     */
    val transferStatistics: TransferStatistics
        get() = transferStatistics()

    // Takes the shared listener, so a cancel targets the calculation that was started with it.
    private external fun nCancelRoute(listener: ProgressListener?)

    /**
     * Cancels the ongoing route calculation.
     */
    fun cancelRoute() {
        // All calculations on this instance use one listener, so this cancels whichever
        // calculation is currently using it.
        nCancelRoute(listener)
    }

    /**
     * Calculates one or more routes using the route calculation engine given the supplied route points and the specified
     * transportation modes - `route preferences`.
     * The route object (along with other response information) is the final result of the route calculation.
     * If you supply only 2 points (the starting point and the destination) and avoid entries covering any specific waypoints
     * you may receive more than one alternative route. In any other case a waypoints route will be calculated, any entries defined
     * will be used as waypoints throughout the routing process.
     * @param waypoints The list of landmarks containing coordinates used for calculating routes.
     * @param transportMode Used to specify the route transport mode that will be used.
     * @param fromMyPosition If `true`, the current position is inserted as the first waypoint.
     * @param onStarted A call back to be notified when the route calculations starts.
     * @param onCompleted A call back to be notified when the route calculations stops.
     * @param onStatusChanged A call back to be notified when the route calculations progress status changes.
     */
    fun calculateRoute(
        waypoints: ArrayList<Landmark>,
        transportMode: ERouteTransportMode? = null,
        fromMyPosition: Boolean = false,
        onStarted: ((hasProgress: Boolean) -> Unit)? = null,
        onCompleted: ((routes: ArrayList<Route>, errorCode: Int, hint: String) -> Unit)? = null,
        onStatusChanged: ((status: Int) -> Unit)? = null
    ): Int {
        // Callbacks passed here replace the stored ones and stay in place for later calls. Passing
        // null keeps the previous callback rather than clearing it.
        if (onStarted != null) {
            this.onStarted = onStarted
        }
        if (onCompleted != null) {
            this.onCompleted = onCompleted
        }
        if (onStatusChanged != null) {
            this.onStatusChanged = onStatusChanged
        }
        // Mutates the shared preferences object, so the mode persists into later calls and is
        // visible to whoever supplied preferences.
        if (transportMode != null) {
            preferences.transportMode = transportMode
        }

        // On the early return below, nCalculateRoute is not reached and no callback fires; only
        // the return value reports the failure.
        if (fromMyPosition) {
            // Error code returned when no current position is available
            val position = PositionService.currentImprovedPosition
                ?: return GemError.InvalidInput

            val myPosition = Landmark()
            myPosition.coordinates = position
            // Inserts into the caller's list. Reusing one list for two calls with fromMyPosition
            // prepends a position each time, for example [B] becomes [P, B], then [P2, P, B].
            waypoints.add(0, myPosition)
        }

        // One results list and one listener serve every call on this instance. A calculation
        // started before the previous one completes reports through the same list and callbacks.
        return nCalculateRoute(results, waypoints, preferences, listener)
    }

    /**
     * Overload of `calculateRoute()` to set the destination `landmark` and calculate routes from the current position.
     */
    fun calculateRoute(
        destination: Landmark,
        transportMode: ERouteTransportMode? = null,
        onStarted: ((Boolean) -> Unit)? = null,
        onCompleted: ((ArrayList<Route>, Int, String) -> Unit)? = null
    ): Int {
        // A single-element list plus fromMyPosition = true gives two waypoints, [current position,
        // destination]. onStatusChanged is not forwarded, so the stored one stays in effect.
        return calculateRoute(
            arrayListOf(destination),
            transportMode,
            true,
            onStarted,
            onCompleted
        )
    }

    /**
     * Overload of `calculateRoute()` to set the `gpxTrack`, `startLandmarks`, `endLandmarks` and calculate routes
     * to the track first or last point.
     * If you want to calculate a route that will end or begin to the track ends use this overload.
     */
    fun calculateRoute(
        gpxTrack: Path,
        transportMode: ERouteTransportMode? = null,
        fromMyPosition: Boolean = false,
        startLandmarks: ArrayList<Landmark>? = null,
        endLandmarks: ArrayList<Landmark>? = null,
        onStarted: ((Boolean) -> Unit)? = null,
        onCompleted: ((ArrayList<Route>, Int, String) -> Unit)? = null
    ): Int {

        // Order is start landmarks, then the track as one landmark, then end landmarks. For
        // example, 2 starts and 1 end give [s1, s2, track, e1]; with fromMyPosition the current
        // position goes first, making 5.
        val landmarks = arrayListOf<Landmark>()

        // Set the optional start point
        startLandmarks?.let { landmarks.addAll(it) }

        // Set the mandatory gpx
        landmarks.add(gpxTrack.toLandmark())

        // Set the optional end point
        endLandmarks?.let { landmarks.addAll(it) }

        // onStatusChanged is not forwarded here either.
        return calculateRoute(landmarks, transportMode, fromMyPosition, onStarted, onCompleted)
    }

    /**
     * Gets the EV (electric vehicle) car models available for the current route calculation service.
     * See `com.lorvonex.sdk.core.Installer::install` function to learn how to download an
     * async route calculation service module.
     */
    private external fun evCarModels(): ArrayList<EVCarModel>

    /**
     * The EV (electric vehicle) car models available for the current route calculation service.
     * See `com.lorvonex.sdk.core.Installer::install` function to learn how to download an
     * async route calculation service module.
     */
    val evCarModels get() = evCarModels()

    /**
     * Allows to specify road blocks for the current calculated route. All subsequent calls
     * to `calculateRoute()` will take into account the specified constraints (road blocks).
     * @param instruction `RouteInstruction` to be disabled, so that subsequent calculated routes will avoid the specified road block.
     */
    external fun setRouteRoadBlock(instruction: RouteInstruction)

    /**
     * Allows to reset the specified road blocks for the current calculated route. From now on,
     * all subsequent calls to `calculateRoute()` will not take into account any road blocks.
     */
    external fun resetRouteRoadBlocks()

    // Its Int result is what every calculateRoute overload returns.
    private external fun nCalculateRoute(
        possibleRoutes: GemList<Route>,
        waypoints: ArrayList<Landmark>,
        routePreferences: RoutePreferences,
        listener: ProgressListener?
    ): Int

    /**
     * Contains the route results returned by the service
     */
    private val results = GemList(Route::class)

    // The callbacks are read from the properties when each notification arrives, not when
    // calculateRoute was called, so the latest assigned callback wins. Each one runs through
    // Util.postOnMain.
    private val listener = object : ProgressListener() {
        override fun notifyStart(hasProgress: Boolean) {
            this@RoutingService.onStarted?.let {
                Util.postOnMain {
                    it(hasProgress)
                }
            }
        }

        // results is cleared on every completion, even with no onCompleted set, so the next
        // calculation starts with an empty list.
        override fun notifyComplete(errorCode: Int, hint: String) {
            val routes = results.asArrayList()
            results.clear()
            this@RoutingService.onCompleted?.let {
                Util.postOnMain {
                    it(routes, errorCode, hint)
                }
            }
        }

        override fun notifyStatusChanged(status: Int) {
            this@RoutingService.onStatusChanged?.let {
                Util.postOnMain {
                    it(status)
                }
            }
        }
    }
}
