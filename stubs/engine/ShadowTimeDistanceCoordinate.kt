package stubs.engine

import com.lorvonex.sdk.core.TimeDistanceCoordinate
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind TimeDistanceCoordinate: it keeps the coordinates,
 * timestamp and distance written to the sample and reads them back (empty coordinates until
 * written).
 */
@Implements(TimeDistanceCoordinate::class)
class ShadowTimeDistanceCoordinate {
    private var coordinates: Coordinates? = null
    private var timestamp = 0L
    private var distance = 0L

    @Implementation fun coordinates() = coordinates ?: Coordinates()
    @Implementation fun nSetCoordinates(value: Coordinates) { coordinates = value }
    @Implementation fun timestamp() = timestamp
    @Implementation fun nSetTimestamp(value: Long) { timestamp = value }
    @Implementation fun distance() = distance
    @Implementation fun nSetDistance(value: Long) { distance = value }
}
