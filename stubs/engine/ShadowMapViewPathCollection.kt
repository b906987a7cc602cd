package stubs.engine

import com.lorvonex.sdk.core.MapViewPathCollection
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.Rgba
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind MapViewPathCollection: it keeps the paths shown.
 * It renders nothing.
 */
@Implements(MapViewPathCollection::class)
class ShadowMapViewPathCollection {
    private val paths = ArrayList<Path>()

    @Implementation
    fun add(path: Path, colorBorder: Rgba?, colorInner: Rgba?, szBorder: Double, szInner: Double) {
        paths += path
    }

    @Implementation fun size(): Int = paths.size
    @Implementation fun getPathAt(index: Int): Path = paths[index]
    @Implementation fun remove(path: Path) { paths.remove(path) }
    @Implementation fun removeAt(index: Int) { paths.removeAt(index) }
    @Implementation fun clear() = paths.clear()
}
