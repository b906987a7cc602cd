/*
 * addWithRenderSettings ignores its render settings and never makes the route main. A route that
 * is not shown gives an empty label and no images, and removing the main route leaves no main
 * route.
 */
package stubs.engine

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.routesandnavigation.MapViewRoutesCollection
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.RouteRenderSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind MapViewRoutesCollection: it keeps the routes shown,
 * each with its label and images, and which one is the main route. It renders nothing.
 */
@Implements(MapViewRoutesCollection::class)
class ShadowMapViewRoutesCollection {
    private class Shown(val label: String, val images: List<Image>)

    private val routes = LinkedHashMap<Route, Shown>()
    private var main: Route? = null

    @Implementation fun size(): Int = routes.size
    @Implementation fun mainRoute(): Route? = main
    @Implementation fun nSetMainRoute(route: Route?) { main = route }
    @Implementation fun isMainRoute(route: Route): Boolean = main === route
    @Implementation fun contains(route: Route): Boolean = route in routes
    @Implementation fun getLabel(route: Route): String = routes[route]?.label ?: ""
    @Implementation fun getImages(route: Route): ArrayList<Image> = ArrayList(routes[route]?.images ?: emptyList())

    @Implementation
    fun add(route: Route, mainRoute: Boolean) = addWithAttributes(route, mainRoute, "", arrayListOf())

    @Implementation
    fun addWithAttributes(route: Route, bMainRoute: Boolean, label: String, images: ArrayList<Image>) {
        routes[route] = Shown(label, images.toList())
        if (bMainRoute) main = route
    }

    @Implementation
    fun addWithRenderSettings(route: Route, settings: RouteRenderSettings, label: String, images: ArrayList<Image>) =
        addWithAttributes(route, false, label, images)

    @Implementation
    fun remove(route: Route) {
        routes.remove(route)
        if (main === route) main = null
    }

    @Implementation
    fun clear() {
        routes.clear()
        main = null
    }
}
