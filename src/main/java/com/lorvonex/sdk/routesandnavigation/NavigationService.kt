package com.lorvonex.sdk.routesandnavigation

import android.util.Log
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.util.GemNativeObj
import java.util.ArrayList

/**
 * This is the entry point for triggering a navigation task & controlling all navigation aspects.
 */
class NavigationService : GemNativeObj() {

    /**
     * Starts the navigation.
     *
     * @param destination The given place, where we want to go.
     * @param routePreferences The preferences for navigation route computing.
     * @param positionSource The position source that will be used to calculate the route.
     * @param navigationListener Listener for navigation events (e.g. destination was reached).
     * @param progressListener Events for route calculation: when it starts and the progress.
     * @return Request identifier.
     */
    fun startNavigation(
        destination: Landmark,
        navigationListener: NavigationListener,
        progressListener: ProgressListener,
        routePreferences: RoutePreferences? = null,
        positionSource: DataSource? = null
    ) = startNavigation(
        arrayListOf(destination),
        navigationListener,
        progressListener,
        routePreferences,
        positionSource
    )

    /**
     * Starts the navigation.
     *
     * @param waypoints The ordered list of places for navigation route computing: start, intermediates and destination.
     * @param routePreferences The preferences for navigation route computing.
     * @param positionSource The position source that will be used to calculate the route.
     * @param navigationListener Listener for navigation events (e.g. destination was reached).
     * @param progressListener Events for route calculation: when it starts and the progress.
     * @return Request identifier.
     */
    external fun startNavigation(
        waypoints: ArrayList<Landmark>,
        navigationListener: NavigationListener,
        progressListener: ProgressListener,
        routePreferences: RoutePreferences? = null,
        positionSource: DataSource? = null
    ): Int

    /** Starts the navigation by specifying a route.
     *
     * @param route The route which will be used for navigation.
     * @param navigationListener Listener for navigation events (e.g. destination was reached).
     * @param progressListener Events for route calculation: when it starts and the progress.
     * @param positionSource The position source that will be used to calculate the route.
     * @return Request identifier.
     */
    external fun startNavigationWithRoute(
        route: Route,
        navigationListener: NavigationListener,
        progressListener: ProgressListener,
        positionSource: DataSource? = null
    ): Int

    /** Starts the simulation of the navigation.
     *
     * @param waypoints The ordered list of places for navigation route computing: start, intermediates and destination.
     * @param routePreferences The preferences for navigation route computing.
     * @param speedMultiplier Multiplies speed multiplier of each path when doing the simulation.
     * @param navigationListener Listener for navigation events (e.g. destination was reached).
     * @param progressListener Events for route calculation: when it starts and the progress.
     * @return Request identifier.
     */
    external fun startSimulation(
        waypoints: ArrayList<Landmark>,
        navigationListener: NavigationListener,
        progressListener: ProgressListener,
        routePreferences: RoutePreferences? = null,
        speedMultiplier: Float = 1f
    ): Int

    /** Starts the simulation of the navigation by specifying a route.
     *
     * @param route The route which will be used for navigation.
     * @param navigationListener Listener for navigation events (e.g. destination was reached).
     * @param progressListener Events for route calculation: when it starts and the progress.
     * @param speedMultiplier Multiplies speed multiplier of each path when doing the simulation.
     * @return Request identifier.
     */
    external fun startSimulationWithRoute(
        route: Route,
        navigationListener: NavigationListener,
        progressListener: ProgressListener,
        speedMultiplier: Float = 1f
    ): Int

    /**
     * The listener is optional and defaults to null, like the query functions below.
     */
    external fun cancelNavigation(navigationListener: NavigationListener? = null)

    /**
     * Sets a road block that will be active for a certain number of meters from [startLink].
     *
     * @param length The number of meters from [startLink] which represents where the road stops to be blocked.
     * @param startLink Road segment from which to start blocking.
     * @param navigationListener  Listener for navigation events.
     */
    external fun setNavigationRoadBlock(
        length: Int, startLink: Int = -1, navigationListener: NavigationListener? = null
    )

    /**
     * Check if there is an active navigation in progress.
     *
     * @param navigationListener Listener for navigation events.
     * @return Navigation active status.
     */
    external fun isNavigationActive(navigationListener: NavigationListener? = null): Boolean

    /**
     * Check if the navigation state is active. User is on trip.
     *
     * @param navigationListener Listener for navigation events.
     * @return Trip active status.
     */
    external fun isTripActive(navigationListener: NavigationListener? = null): Boolean

    /**
     * The simulation counterpart of isTripActive, taking the same optional listener.
     */
    external fun isSimulationActive(navigationListener: NavigationListener? = null): Boolean


    /**
     * Gets the active route for the navigation service.
     *
     * @param navigationListener Listener for navigation events.
     * @return The active route.
     */
    external fun getNavigationRoute(navigationListener: NavigationListener? = null): Route

    /**
     * Gets the current navigation instruction info.
     *
     * @param navigationListener Listener for navigation events.
     * @return The current navigation instruction info.
     */
    external fun getNavigationInstruction(navigationListener: NavigationListener? = null): NavigationInstruction

    /**
     * Updates the navigation sounds.
     *
     * @param navigationListener Listener for navigation events.
     */
    external fun updateNavigationSound(navigationListener: NavigationListener? = null)

    /**
     * Gets the min speed multiplier for simulation.
     *
     * @return Min speed multiplier for simulation.
     */
    val simulationMinSpeedMultiplier: Float
        get() = simulationMinSpeedMultiplier()

    /**
     * Gets the max speed multiplier for simulation.
     *
     * @return Max speed multiplier for simulation.
     */
    val simulationMaxSpeedMultiplier: Float
        get() = simulationMaxSpeedMultiplier()

    /**
     * Gets the time and distance to the fork of a better route.
     *
     * @param navigationListener Listener for navigation events.
     * @return TimeDistance to the better route fork.
     */
    external fun getBetterRouteTimeDistanceToFork(
        navigationListener: NavigationListener? = null
    ): TimeDistance

    /**
     * Gets the data source object for getting gps updates.
     *
     * @return A reference to the data source object for getting gps updates.
     */
    external fun getDataSource(
        navigationListener: NavigationListener
    ): DataSource

    /**
     * Gets the parameters used for getting the drop position for the intermediate waypoints.
     * @return the parameters for the drop positions of intermediate waypoints
     */
    val intermediateWaypointDropParameters: ArrayList<Parameter>
        get() = intermediateWaypointDropParameters()

    /**
     * Gets the TransferStatistics object for navigation service.
     *
     * @return The TransferStatistics object.
     */
    val transferStatistics: TransferStatistics
        get() = transferStatistics()

    /**
     * Backs simulationMinSpeedMultiplier. Every property read calls into native code and nothing
     * is cached, so the value may differ between reads.
     */
    private external fun simulationMinSpeedMultiplier(): Float

    /**
     * Backs simulationMaxSpeedMultiplier, with the same uncached read on each access.
     */
    private external fun simulationMaxSpeedMultiplier(): Float

    /**
     * Backs intermediateWaypointDropParameters and is called once per property read.
     */
    private external fun intermediateWaypointDropParameters(): ArrayList<Parameter>

    /**
     * Backs transferStatistics and is queried on every access.
     */
    private external fun transferStatistics(): TransferStatistics


    /**
     * Reads the native turn id and maps it to the ETurnId32 entry whose string form parses to that
     * number. If no entry matches, or an entry's string is not numeric, the error is logged and a
     * NullPointerException is thrown. This never returns null.
     */
    fun getTurnId32(turnDetails: TurnDetails): ETurnId32 {
        val value = nGetTurnId32(turnDetails)
        var result: ETurnId32? = null
        try {
            // Entries are matched by the numeric value of their string form.
            result = ETurnId32.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            // This only logs; the failure reaches the caller through the `!!` below.
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ETurnId32::class}, value: $value  !!")
        }
        // `!!` turns a failed lookup into a NullPointerException, so callers must be prepared for
        // an exception here.
        return result!!
    }

    private external fun nGetTurnId32(turnDetails: TurnDetails): Int

    /**
     * Same mapping as getTurnId32, applied to ETurnId64. An unmatched native value logs an error
     * and then throws a NullPointerException.
     */
    fun getTurnId64(turnDetails: TurnDetails): ETurnId64 {
        val value = nGetTurnId64(turnDetails)
        var result: ETurnId64? = null
        try {
            // Entries are matched by the numeric value of their string form.
            result = ETurnId64.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ETurnId64::class}, value: $value  !!")
        }
        // As in getTurnId32, a failed lookup throws here instead of returning null.
        return result!!
    }

    private external fun nGetTurnId64(turnDetails: TurnDetails): Int

    /**
     * Native allocation hook overridden from GemNativeObj, returning the native address as a Long.
     */
    override external fun nativeAlloc(): Long

    /**
     * Frees the native object at the given address.
     */
    override external fun releaseNative(address: Long)

}
