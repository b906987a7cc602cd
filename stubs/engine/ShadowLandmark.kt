package stubs.engine

import com.lorvonex.sdk.places.AddressInfo
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind Landmark: it keeps the name, coordinates and address written
 * to a landmark, and the id and store a landmark store gave it.
 */
@Implements(Landmark::class)
class ShadowLandmark {
    private var name = ""
    private var coordinates: Coordinates? = null
    private var addressInfo: AddressInfo? = null
    internal var id = 0
    internal var storeId = 0

    @Implementation fun nSetName(value: String) { name = value }
    @Implementation fun name() = name
    @Implementation fun nSetCoordinates(value: Coordinates?) { coordinates = value }
    @Implementation fun coordinates() = coordinates
    @Implementation fun nSetAddressInfo(value: AddressInfo?) { addressInfo = value }
    @Implementation fun addressInfo() = addressInfo
    @Implementation fun id() = id
    @Implementation fun landmarkStoreId() = storeId

    /** A new landmark holding this one's values, as the store keeps and hands out its own. */
    internal fun copy() = Landmark().also {
        Shadow.extract<ShadowLandmark>(it).let { l -> l.name = name; l.coordinates = coordinates; l.addressInfo = addressInfo; l.id = id; l.storeId = storeId }
    }
}
