/*
 * Collections sit in one list per view in the order added, and add ignores the render settings it
 * is given.
 */
package stubs.engine

import com.lorvonex.sdk.d3scene.MapViewMarkerCollections
import com.lorvonex.sdk.d3scene.MarkerCollection
import com.lorvonex.sdk.d3scene.MarkerCollectionRenderSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind MapViewMarkerCollections: it keeps the marker
 * collections shown on a view. It renders nothing.
 */
@Implements(MapViewMarkerCollections::class)
class ShadowMapViewMarkerCollections {
    private val collections = ArrayList<MarkerCollection>()

    @Implementation
    fun add(value: MarkerCollection, settings: MarkerCollectionRenderSettings?) {
        collections += value
    }

    @Implementation fun collections(): ArrayList<MarkerCollection> = ArrayList(collections)
    @Implementation fun size(): Int = collections.size
    @Implementation fun getCollectionAt(index: Int): MarkerCollection = collections[index]
    @Implementation fun contains(value: MarkerCollection): Boolean = value in collections
    @Implementation fun removeCollection(value: MarkerCollection) { collections.remove(value) }
    @Implementation fun clear() = collections.clear()
}
