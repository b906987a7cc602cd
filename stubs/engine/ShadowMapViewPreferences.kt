package stubs.engine

import com.lorvonex.sdk.core.MapViewPathCollection
import com.lorvonex.sdk.d3scene.FollowPositionPreferences
import com.lorvonex.sdk.d3scene.MapViewMarkerCollections
import com.lorvonex.sdk.d3scene.MapViewPreferences
import com.lorvonex.sdk.routesandnavigation.MapViewRoutesCollection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind MapViewPreferences: per view it keeps its routes,
 * paths and marker collections, its follow-position preferences and the map style last set by id
 * or by path; setting a style raises the view's onMapStyleChanged. It holds no styles of its own.
 */
@Implements(MapViewPreferences::class)
class ShadowMapViewPreferences {
    var view: ShadowMapView? = null
    private val routes by lazy { MapViewRoutesCollection(Natives.newAddress(), true) }
    private val paths by lazy { MapViewPathCollection(Natives.newAddress(), true) }
    private val markers by lazy { MapViewMarkerCollections(Natives.newAddress(), true) }
    private val followPosition by lazy { FollowPositionPreferences(Natives.newAddress(), true) }
    private var styleId = 0L
    private var stylePath = ""

    @Implementation fun routes(): MapViewRoutesCollection = routes
    @Implementation fun paths(): MapViewPathCollection = paths
    @Implementation fun markers(): MapViewMarkerCollections = markers
    @Implementation fun followPositionPreferences(): FollowPositionPreferences = followPosition
    @Implementation fun mapStyleId(): Long = styleId
    @Implementation fun mapStylePath(): String = stylePath

    @Implementation
    fun setMapStyleById(value: Long) = styled(value, "")

    @Implementation
    fun setMapStyleByPath(path: String) = styled(0L, path)

    private fun styled(id: Long, path: String) {
        styleId = id
        stylePath = path
        view?.raise { it.onMapStyleChanged(id, path) }
    }
}
