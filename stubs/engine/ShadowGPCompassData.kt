package stubs.engine

import com.lorvonex.datatypes.GPCompassData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's compass sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPCompassData::class)
class ShadowGPCompassData : ShadowGPSenseData() {
    @Implementation fun getHeading(): Float = kept(1)
    @Implementation fun getAccuracy(): Int = kept(2)

    @Implements(GPCompassData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(timestamp: Long, heading: Float, accuracy: Int) = keep(timestamp, heading, accuracy)
    }
}
