package stubs.engine

import com.lorvonex.sdk.core.CircleGeographicArea
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind CircleGeographicArea: it keeps the centre and the
 * radius in meters, and contains the points no farther from the centre than the radius.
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
    fun containsCoordinates(value: Coordinates): Boolean = radius > 0 && centerPoint().getDistance(value) <= radius
}
