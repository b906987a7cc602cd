package stubs.engine

import com.lorvonex.datatypes.GPOrientationData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's orientation sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPOrientationData::class)
class ShadowGPOrientationData : ShadowGPSenseData() {
    @Implementation fun getDisplayRotation(): Int = kept(1)
    @Implementation fun getRollDegrees(): Double = kept(2)
    @Implementation fun getUiAngle(): Int = kept(3)

    @Implements(GPOrientationData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(t: Long, rotation: Int, roll: Double, uiAngle: Int) = keep(t, rotation, roll, uiAngle)
    }
}
