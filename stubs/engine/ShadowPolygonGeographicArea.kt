package stubs.engine

import com.lorvonex.sdk.core.PolygonGeographicArea
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind PolygonGeographicArea: it keeps the corners
 * written and contains a point inside them (even-odd rule on latitude and longitude). Fewer than
 * three corners make an empty polygon. Its bounding box spans the corners; its centre is the box's.
 */
@Implements(PolygonGeographicArea::class)
class ShadowPolygonGeographicArea {
    private var corners: List<DoubleArray> = emptyList()

    @Implementation fun coordinates(): ArrayList<Coordinates> = corners.mapTo(ArrayList()) { Coordinates(it[0], it[1]) }
    @Implementation fun nSetCoordinates(value: ArrayList<Coordinates>) { corners = value.map { doubleArrayOf(it.latitude, it.longitude) } }
    @Implementation fun isEmpty(): Boolean = corners.size < 3
    @Implementation fun centerPoint(): Coordinates = boundingBox().getCenterPoint()

    @Implementation
    fun boundingBox(): RectangleGeographicArea {
        val (lats, lons) = corners.map { it[0] } to corners.map { it[1] }
        return RectangleGeographicArea(lats.minOrNull() ?: Double.NaN, lats.maxOrNull() ?: Double.NaN, lons.minOrNull() ?: Double.NaN, lons.maxOrNull() ?: Double.NaN)
    }

    @Implementation
    fun containsCoordinates(value: Coordinates): Boolean {
        if (isEmpty()) return false
        val (y, x) = value.latitude to value.longitude
        var inside = false
        corners.indices.forEach { i ->
            val a = corners[i]
            val b = corners[(i + corners.size - 1) % corners.size]
            if ((a[0] > y) != (b[0] > y) && x < (b[1] - a[1]) * (y - a[0]) / (b[0] - a[0]) + a[1]) inside = !inside
        }
        return inside
    }
}
