package stubs.engine

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.projection.ProjectionWGS84
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind ProjectionWGS84: it keeps the point's latitude and
 * longitude and hands back a copy of them.
 */
@Implements(ProjectionWGS84::class)
class ShadowProjectionWGS84 {
    var latitude = 0.0
    var longitude = 0.0

    @Implementation
    fun set(coordinates: Coordinates) {
        latitude = coordinates.latitude
        longitude = coordinates.longitude
    }

    @Implementation
    fun nGetCoordinates(): Coordinates = Coordinates(latitude, longitude)
}
