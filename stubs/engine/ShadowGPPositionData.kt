/*
 * Each getter reads nativeAlloc's argument at its index: getLatitude's 3 is lat, after t, fixTime
 * and provider.
 */
package stubs.engine

import com.lorvonex.datatypes.GPPositionData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's position sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPPositionData::class)
class ShadowGPPositionData : ShadowGPSenseData() {
    @Implementation fun getFixTime(): Long = kept(1)
    @Implementation fun getProvider(): Int = kept(2)
    @Implementation fun getLatitude(): Double = kept(3)
    @Implementation fun getLongitude(): Double = kept(4)
    @Implementation fun getAltitude(): Double = kept(5)
    @Implementation fun getBearing(): Double = kept(6)
    @Implementation fun getSpeed(): Double = kept(7)
    @Implementation fun getAccuracy(): Double = kept(8)
    @Implementation fun getVerticalAccuracy(): Double = kept(9)
    @Implementation fun getSpeedAccuracy(): Double = kept(10)
    @Implementation fun getBearingAccuracy(): Double = kept(11)

    @Implements(GPPositionData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(
            t: Long, fixTime: Long, provider: Int, lat: Double, lon: Double, alt: Double, bearing: Double,
            speed: Double, acc: Double, vAcc: Double, sAcc: Double, bAcc: Double
        ) = keep(t, fixTime, provider, lat, lon, alt, bearing, speed, acc, vAcc, sAcc, bAcc)
    }
}
