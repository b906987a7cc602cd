package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.RoutePreferences
import com.lorvonex.sdk.routesandnavigation.RoutingService
import com.lorvonex.sdk.util.GemList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind RoutingService. It holds no map data: every route
 * calculation starts, leaves the routes list empty and completes through the service's listener
 * with GemError.NoRoute (GemError.Cancel when cancelled first). It keeps the waypoints it was
 * handed last.
 */
@Implements(RoutingService::class)
class ShadowRoutingService {
    var waypoints: List<Landmark> = emptyList()
        private set

    @Implementation
    fun nCalculateRoute(
        possibleRoutes: GemList<Route>, waypoints: ArrayList<Landmark>, routePreferences: RoutePreferences,
        listener: ProgressListener?
    ): Int {
        this.waypoints = waypoints.toList()
        listener?.let { Engine.completeCancellable(it, GemError.NoRoute) }
        return GemError.NoError
    }

    @Implementation
    fun nCancelRoute(listener: ProgressListener?) = Engine.cancel(listener)
}
