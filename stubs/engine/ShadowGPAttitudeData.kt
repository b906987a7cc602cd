/*
 * Each getter reads nativeAlloc's argument at its index: getYaw's 4 is yaw, after t, x, y and z.
 */
package stubs.engine

import com.lorvonex.datatypes.GPAttitudeData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's attitude sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPAttitudeData::class)
class ShadowGPAttitudeData : ShadowGPSenseData() {
    @Implementation fun getX(): Float = kept(1)
    @Implementation fun getY(): Float = kept(2)
    @Implementation fun getZ(): Float = kept(3)
    @Implementation fun getYaw(): Double = kept(4)
    @Implementation fun getPitch(): Double = kept(5)
    @Implementation fun getRoll(): Double = kept(6)
    @Implementation fun getCompX(): Float = kept(7)
    @Implementation fun getCompY(): Float = kept(8)
    @Implementation fun getCompZ(): Float = kept(9)
    @Implementation fun getSensorType(): Int = kept(10)
    @Implementation fun getLastAccuracy(): Int = kept(11)
    @Implementation fun getEventAccuracy(): Int = kept(12)

    @Implements(GPAttitudeData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(
            t: Long, x: Float, y: Float, z: Float, yaw: Double, pitch: Double, roll: Double, compX: Float,
            compY: Float, compZ: Float, type: Int, lastAcc: Int, eventAcc: Int
        ) = keep(t, x, y, z, yaw, pitch, roll, compX, compY, compZ, type, lastAcc, eventAcc)
    }
}
