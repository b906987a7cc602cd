package stubs.engine

import com.lorvonex.sdk.core.CircleGeographicArea
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import kotlin.math.cos

/**
 * Stands in for the native engine libGEM behind CircleGeographicArea: it keeps the centre and the
 * radius in meters, contains the points no farther from the centre than the radius, and is bound
 * by the latitudes and longitudes that lie the radius away from the centre.
 */
@Implements(CircleGeographicArea::class)
class ShadowCircleGeographicArea {
    private var center = doubleArrayOf(0.0, 0.0)
    private var radius = 0

    @Implementation
    fun set(center: Coordinates, radius: Int) {
        setCenterPoint(center)
        this.radius = radius
    }

    @Implementation fun setCenterPoint(value: Coordinates) { center = doubleArrayOf(value.latitude, value.longitude) }
    @Implementation fun centerPoint(): Coordinates = Coordinates(center[0], center[1])
    @Implementation fun radius(): Int = radius
    @Implementation fun nSetRadius(radius: Int) { this.radius = radius }
    @Implementation fun isEmpty(): Boolean = radius <= 0

    @Implementation
    fun boundingBox(): RectangleGeographicArea {
        val dLat = Math.toDegrees(radius / 6_371_000.0)
        val dLon = dLat / cos(Math.toRadians(center[0]))
        return RectangleGeographicArea(center[0] - dLat, center[0] + dLat, center[1] - dLon, center[1] + dLon)
    }

    @Implementation
    fun containsCoordinates(value: Coordinates): Boolean = radius > 0 && centerPoint().getDistance(value) <= radius
}
