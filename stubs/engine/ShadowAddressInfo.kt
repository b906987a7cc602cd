package stubs.engine

import com.lorvonex.sdk.places.AddressInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind AddressInfo: it keeps each address field written
 * (by its EAddressField value) and reads it back; a field never written reads null.
 */
@Implements(AddressInfo::class)
class ShadowAddressInfo {
    private val fields = HashMap<Int, String>()

    @Implementation fun nGetField(fieldType: Int): String? = fields[fieldType]
    @Implementation fun nSetField(value: String, fieldType: Int) { fields[fieldType] = value }
}
