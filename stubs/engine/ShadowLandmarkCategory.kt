package stubs.engine

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.places.LandmarkCategory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind LandmarkCategory: it keeps the name and image written
 * to a category, and the id and store a landmark store gave it.
 */
@Implements(LandmarkCategory::class)
class ShadowLandmarkCategory {
    private var name = ""
    private var image: Image? = null
    internal var id = 0
    internal var storeId = 0

    @Implementation fun nSetName(name: String) { this.name = name }
    @Implementation fun name() = name
    @Implementation fun nSetImage(value: Image?) { image = value }
    @Implementation fun image() = image
    @Implementation fun id() = id
    @Implementation fun landmarkStoreId() = storeId

    /** A new category holding this one's values, as the store keeps and hands out its own. */
    internal fun copy() = LandmarkCategory().also {
        Shadow.extract<ShadowLandmarkCategory>(it).let { c -> c.name = name; c.image = image; c.id = id; c.storeId = storeId }
    }
}
