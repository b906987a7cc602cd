/*
 * Keeps four bounds, each NaN until written, and derives corners, centre, containment and
 * intersection from them; a NaN or reversed bound makes isEmpty true, because every comparison
 * with NaN is false.
 */
package stubs.engine

import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind RectangleGeographicArea: it keeps the latitude and
 * longitude bounds written, and answers containment, intersection, the centre and the bounding box
 * (a copy of itself) from them. A rectangle with a bound unset or reversed is empty and contains
 * nothing.
 */
@Implements(RectangleGeographicArea::class)
class ShadowRectangleGeographicArea {
    private var minLat = Double.NaN
    private var maxLat = Double.NaN
    private var minLon = Double.NaN
    private var maxLon = Double.NaN

    @Implementation
    fun set(minLat: Double, maxLat: Double, minLon: Double, maxLon: Double) {
        this.minLat = minLat
        this.maxLat = maxLat
        this.minLon = minLon
        this.maxLon = maxLon
    }

    @Implementation
    fun nSetTopLeft(value: Coordinates?) {
        maxLat = value?.latitude ?: Double.NaN
        minLon = value?.longitude ?: Double.NaN
    }

    @Implementation
    fun nSetBottomRight(value: Coordinates?) {
        minLat = value?.latitude ?: Double.NaN
        maxLon = value?.longitude ?: Double.NaN
    }

    @Implementation fun topLeft(): Coordinates = Coordinates(maxLat, minLon)
    @Implementation fun bottomRight(): Coordinates = Coordinates(minLat, maxLon)
    @Implementation fun centerPoint(): Coordinates = Coordinates((minLat + maxLat) / 2, (minLon + maxLon) / 2)
    @Implementation fun boundingBox(): RectangleGeographicArea = RectangleGeographicArea(minLat, maxLat, minLon, maxLon)

    @Implementation
    fun isEmpty(): Boolean = !(minLat <= maxLat && minLon <= maxLon)

    @Implementation
    fun containsCoordinates(value: Coordinates): Boolean = value.latitude in minLat..maxLat && value.longitude in minLon..maxLon

    @Implementation
    fun contains(value: RectangleGeographicArea?): Boolean {
        val o = value?.let { Shadow.extract<ShadowRectangleGeographicArea>(it) } ?: return false
        return !o.isEmpty() && o.minLat >= minLat && o.maxLat <= maxLat && o.minLon >= minLon && o.maxLon <= maxLon
    }

    @Implementation
    fun intersects(value: RectangleGeographicArea?): Boolean {
        val o = value?.let { Shadow.extract<ShadowRectangleGeographicArea>(it) } ?: return false
        return !isEmpty() && !o.isEmpty() && o.minLat <= maxLat && o.maxLat >= minLat && o.minLon <= maxLon && o.maxLon >= minLon
    }
}
