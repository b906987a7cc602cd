/*
 * Type and name come from a map that only nativeAlloc fills, so any other collection reads type 0
 * and an empty name; a negative add index appends.
 */
package stubs.engine

import com.lorvonex.sdk.d3scene.Marker
import com.lorvonex.sdk.d3scene.MarkerCollection
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.concurrent.ConcurrentHashMap

private val madeAs = ConcurrentHashMap<Long, Pair<Int, String>>()

/**
 * Stands in for the native engine libGEM behind MarkerCollection (and its companion's nativeAlloc,
 * below): it keeps each collection's type and name, as it was made, and its markers.
 */
@Implements(MarkerCollection::class)
class ShadowMarkerCollection {
    @RealObject
    private lateinit var real: MarkerCollection
    private val markers = ArrayList<Marker>()

    @Implementation fun nGetType(): Int = madeAs[Natives.addressOf(real)]?.first ?: 0
    @Implementation fun name(): String = madeAs[Natives.addressOf(real)]?.second ?: ""

    @Implementation
    fun add(marker: Marker, index: Int) {
        if (index < 0) markers += marker else markers.add(index, marker)
    }

    @Implementation fun size(): Int = markers.size
    @Implementation fun markers(): ArrayList<Marker> = ArrayList(markers)
    @Implementation fun getMarkerAt(index: Int): Marker = markers[index]
    @Implementation fun del(index: Int) { markers.removeAt(index) }
    @Implementation fun clear() = markers.clear()
}

@Implements(MarkerCollection.Companion::class)
class ShadowMarkerCollectionCompanion {
    @Implementation
    fun nativeAlloc(type: Int, name: String): Long = Natives.newAddress().also { madeAs[it] = Pair(type, name) }
}
