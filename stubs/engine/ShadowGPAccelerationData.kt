package stubs.engine

import com.lorvonex.datatypes.GPAccelerationData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's acceleration sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPAccelerationData::class)
class ShadowGPAccelerationData : ShadowGPSenseData() {
    @Implementation fun getX(): Float = kept(1)
    @Implementation fun getY(): Float = kept(2)
    @Implementation fun getZ(): Float = kept(3)

    @Implements(GPAccelerationData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(timestamp: Long, x: Float, y: Float, z: Float) = keep(timestamp, x, y, z)
    }
}
