package stubs.engine

import com.lorvonex.datatypes.GPRotationRateData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's rotation rate sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPRotationRateData::class)
class ShadowGPRotationRateData : ShadowGPSenseData() {
    @Implementation fun getX(): Double = kept(1)
    @Implementation fun getY(): Double = kept(2)
    @Implementation fun getZ(): Double = kept(3)

    @Implements(GPRotationRateData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(timestamp: Long, x: Double, y: Double, z: Double) = keep(timestamp, x, y, z)
    }
}
