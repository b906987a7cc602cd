package stubs.engine

import com.lorvonex.datatypes.GPBatteryData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's battery sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPBatteryData::class)
class ShadowGPBatteryData : ShadowGPSenseData() {
    @Implementation fun getLevel(): Int = kept(1)
    @Implementation fun getStatus(): Int = kept(2)
    @Implementation fun getHealth(): Int = kept(3)
    @Implementation fun isLow(): Boolean = kept(4)
    @Implementation fun getPlugged(): Int = kept(5)
    @Implementation fun getVoltage(): Int = kept(6)
    @Implementation fun getTemperature(): Int = kept(7)

    @Implements(GPBatteryData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(
            timestamp: Long, level: Int, status: Int, health: Int, isLow: Boolean, plugged: Int,
            voltage: Int, temperature: Int
        ) = keep(timestamp, level, status, health, isLow, plugged, voltage, temperature)
    }
}
