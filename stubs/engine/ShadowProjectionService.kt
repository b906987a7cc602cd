/*
 * The UTM zone comes from longitude alone, without the UTM standard's Norway and Svalbard
 * exceptions, so longitude 180 gives zone 61. Southern points get a 10,000,000 m false northing.
 * The reverse conversion relies only on the stored zone and hemisphere.
 */
package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.projection.EHemisphere
import com.lorvonex.sdk.projection.Projection
import com.lorvonex.sdk.projection.ProjectionService
import com.lorvonex.sdk.projection.ProjectionUTM
import com.lorvonex.sdk.projection.ProjectionW3W
import com.lorvonex.sdk.projection.ProjectionWGS84
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Stands in for the native engine libGEM behind ProjectionService. It converts between WGS84 and
 * UTM by the transverse Mercator series on the WGS84 ellipsoid (plain arithmetic on the input) and
 * completes through the listener with NoError. what3words needs its server: NoConnection. The
 * other grids it does not compute: NotSupported. The target is left as it was on an error.
 */
@Implements(ProjectionService::class)
class ShadowProjectionService {
    /**
     * The call returns NoError even when the conversion fails; the outcome reaches only the
     * listener.
     */
    @Implementation
    fun convert(from: Projection, to: Projection, listener: ProgressListener): Int {
        val code = when {
            from is ProjectionW3W || to is ProjectionW3W -> GemError.NoConnection
            from is ProjectionWGS84 && to is ProjectionUTM -> toUtm(Shadow.extract(from), Shadow.extract(to))
            from is ProjectionUTM && to is ProjectionWGS84 -> toWgs(Shadow.extract(from), Shadow.extract(to))
            else -> GemError.NotSupported
        }
        Engine.complete(listener, code)
        return GemError.NoError
    }

    private val a = 6378137.0
    private val e2 = (1 / 298.257223563).let { it * (2 - it) }
    private val ep2 = e2 / (1 - e2)
    private val k0 = 0.9996
    private val m1 = 1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2.pow(3) / 256

    private fun toUtm(p: ShadowProjectionWGS84, u: ShadowProjectionUTM): Int {
        val zone = floor((p.longitude + 180) / 6).toInt() + 1
        val phi = Math.toRadians(p.latitude)
        val n = a / sqrt(1 - e2 * sin(phi).pow(2))
        val t = tan(phi).pow(2)
        val c = ep2 * cos(phi).pow(2)
        val aa = cos(phi) * Math.toRadians(p.longitude - (zone * 6 - 183))
        val m = a * (m1 * phi - (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2.pow(3) / 1024) * sin(2 * phi) +
            (15 * e2 * e2 / 256 + 45 * e2.pow(3) / 1024) * sin(4 * phi) - 35 * e2.pow(3) / 3072 * sin(6 * phi))
        val x = k0 * n * (aa + (1 - t + c) * aa.pow(3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * aa.pow(5) / 120) + 500000
        val y = k0 * (m + n * tan(phi) * (aa * aa / 2 + (5 - t + 9 * c + 4 * c * c) * aa.pow(4) / 24 +
            (61 - 58 * t + t * t + 600 * c - 330 * ep2) * aa.pow(6) / 720))
        val south = p.latitude < 0
        u.set(x, if (south) y + 10_000_000 else y, zone, (if (south) EHemisphere.HEM_South else EHemisphere.HEM_North).value)
        return GemError.NoError
    }

    private fun toWgs(u: ShadowProjectionUTM, p: ShadowProjectionWGS84): Int {
        val mu = (if (u.hemisphere == EHemisphere.HEM_South.value) u.y - 10_000_000 else u.y) / k0 / (a * m1)
        val e1 = (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2))
        val phi1 = mu + (3 * e1 / 2 - 27 * e1.pow(3) / 32) * sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * e1.pow(4) / 32) * sin(4 * mu) +
            151 * e1.pow(3) / 96 * sin(6 * mu) + 1097 * e1.pow(4) / 512 * sin(8 * mu)
        val n1 = a / sqrt(1 - e2 * sin(phi1).pow(2))
        val t1 = tan(phi1).pow(2)
        val c1 = ep2 * cos(phi1).pow(2)
        val r1 = a * (1 - e2) / (1 - e2 * sin(phi1).pow(2)).pow(1.5)
        val d = (u.x - 500000) / (n1 * k0)
        val phi = phi1 - n1 * tan(phi1) / r1 * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * d.pow(4) / 24 +
            (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * d.pow(6) / 720)
        val lambda = (d - (1 + 2 * t1 + c1) * d.pow(3) / 6 + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * d.pow(5) / 120) / cos(phi1)
        p.latitude = Math.toDegrees(phi)
        p.longitude = u.zone * 6 - 183 + Math.toDegrees(lambda)
        return GemError.NoError
    }
}
