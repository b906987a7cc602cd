package stubs.engine

import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.RouteBookmarks
import com.lorvonex.sdk.routesandnavigation.RoutePreferences
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind RouteBookmarks: it keeps the trips added to the
 * object (name and waypoints), in the order they were added, and writes no file.
 */
@Implements(RouteBookmarks::class)
class ShadowRouteBookmarks {
    private val trips = ArrayList<Pair<String, ArrayList<Landmark>>>()

    @Implementation
    fun add(name: String, waypoints: ArrayList<Landmark>, preferences: RoutePreferences?, overwrite: Boolean) {
        if (overwrite) trips.removeAll { it.first == name }
        trips.add(Pair(name, ArrayList(waypoints)))
    }

    @Implementation fun size() = trips.size
    @Implementation fun getName(index: Int) = trips[index].first
    @Implementation fun getWaypoints(index: Int) = ArrayList(trips[index].second)
    @Implementation fun remove(index: Int) { trips.removeAt(index) }
    @Implementation fun clear() = trips.clear()
}
