package stubs.engine

import com.lorvonex.datatypes.GPTemperatureData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's temperature sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPTemperatureData::class)
class ShadowGPTemperatureData : ShadowGPSenseData() {
    @Implementation fun getTemperatureDegrees(): Double = kept(1)

    @Implements(GPTemperatureData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(timestamp: Long, celsius: Double) = keep(timestamp, celsius)
    }
}
