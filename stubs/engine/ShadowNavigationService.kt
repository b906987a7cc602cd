package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.NavigationListener
import com.lorvonex.sdk.routesandnavigation.NavigationService
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.RoutePreferences
import com.lorvonex.sdk.sensordatasource.DataSource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind NavigationService. It holds no map data: a
 * navigation or simulation to waypoints needs a route calculated, so its progress listener
 * completes with GemError.NoRoute (GemError.Cancel when cancelled first) and the navigation
 * listener gets that error. One started with a route completes with no error and reports
 * onNavigationStarted; it then stays active (nothing moves along it) until cancelled. It keeps
 * which navigation is active and its route.
 */
@Implements(NavigationService::class)
class ShadowNavigationService {
    private var progress: ProgressListener? = null
    @Volatile private var route: Route? = null
    private var simulation = false

    private fun calculate(listener: NavigationListener, progress: ProgressListener): Int {
        this.progress = progress
        Engine.completeCancellable(progress, GemError.NoRoute) { code ->
            NavigationListener::class.java.getDeclaredMethod("onNavigationErrorInt", Int::class.java)
                .apply { isAccessible = true }.invoke(listener, code)
        }
        return GemError.NoError
    }

    private fun start(route: Route, listener: NavigationListener, progress: ProgressListener, simulation: Boolean): Int {
        this.progress = progress
        Engine.completeCancellable(progress, GemError.NoError) { code ->
            if (code != GemError.NoError) return@completeCancellable
            this.route = route
            this.simulation = simulation
            listener.onNavigationStarted()
        }
        return GemError.NoError
    }

    @Implementation
    fun startNavigation(
        waypoints: ArrayList<Landmark>, navigationListener: NavigationListener, progressListener: ProgressListener,
        routePreferences: RoutePreferences?, positionSource: DataSource?
    ) = calculate(navigationListener, progressListener)

    @Implementation
    fun startSimulation(
        waypoints: ArrayList<Landmark>, navigationListener: NavigationListener, progressListener: ProgressListener,
        routePreferences: RoutePreferences?, speedMultiplier: Float
    ) = calculate(navigationListener, progressListener)

    @Implementation
    fun startNavigationWithRoute(
        route: Route, navigationListener: NavigationListener, progressListener: ProgressListener,
        positionSource: DataSource?
    ) = start(route, navigationListener, progressListener, false)

    @Implementation
    fun startSimulationWithRoute(
        route: Route, navigationListener: NavigationListener, progressListener: ProgressListener,
        speedMultiplier: Float
    ) = start(route, navigationListener, progressListener, true)

    @Implementation
    fun cancelNavigation(navigationListener: NavigationListener?) {
        Engine.cancel(progress)
        route = null
    }

    @Implementation fun isNavigationActive(navigationListener: NavigationListener?) = route != null && !simulation
    @Implementation fun isSimulationActive(navigationListener: NavigationListener?) = route != null && simulation
    @Implementation fun getNavigationRoute(navigationListener: NavigationListener?) = route
}
