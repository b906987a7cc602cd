package stubs.engine

import com.lorvonex.sdk.projection.ProjectionUTM
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind ProjectionUTM: it keeps the point's x, y, zone and
 * hemisphere as written.
 */
@Implements(ProjectionUTM::class)
class ShadowProjectionUTM {
    @JvmField var x = 0.0
    @JvmField var y = 0.0
    @JvmField var zone = 0
    @JvmField var hemisphere = 0

    @Implementation
    fun set(x: Double, y: Double, zone: Int, hemisphere: Int) {
        this.x = x
        this.y = y
        this.zone = zone
        this.hemisphere = hemisphere
    }

    @Implementation fun getX(): Double = x
    @Implementation fun getY(): Double = y
    @Implementation fun getZone(): Int = zone
    @Implementation fun getHemisphere(): Int = hemisphere
}
