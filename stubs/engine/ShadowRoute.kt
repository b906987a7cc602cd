package stubs.engine

import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.RouteTrafficEvent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Route. With no map data a route holds no path and
 * no segments: its time and distance is an empty TimeDistance, and no traffic event lies on it.
 */
@Implements(Route::class)
class ShadowRoute {
    @Implementation fun timeDistance() = TimeDistance()
    @Implementation fun trafficEvents() = ArrayList<RouteTrafficEvent>()
}
