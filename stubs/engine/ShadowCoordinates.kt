package stubs.engine

import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Stands in for the native engine libGEM behind Coordinates: it keeps each object's latitude,
 * longitude and altitude, and computes the great-circle distance between two given points.
 */
@Implements(Coordinates::class)
class ShadowCoordinates {
    var latitude = 0.0
    var longitude = 0.0
    private var altitude = 0.0

    @Implementation
    fun assignValues(latitude: Double, longitude: Double, altitude: Double, parentSceneObject: Int) {
        this.latitude = latitude
        this.longitude = longitude
        this.altitude = altitude
    }

    @Implementation fun latitude(): Double = latitude
    @Implementation fun nSetLatitude(newValue: Double) { latitude = newValue }
    @Implementation fun longitude(): Double = longitude
    @Implementation fun nSetLongitude(newValue: Double) { longitude = newValue }
    @Implementation fun altitude(): Double = altitude
    @Implementation fun nSetAltitude(newValue: Double) { altitude = newValue }

    /** Haversine distance in meters on a sphere of the Earth's mean radius. */
    @Implementation
    fun getDistance(point: Coordinates): Double {
        val other = Shadow.extract<ShadowCoordinates>(point)
        val dLat = Math.toRadians(other.latitude - latitude)
        val dLon = Math.toRadians(other.longitude - longitude)
        val h = sin(dLat / 2).let { it * it } +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLon / 2).let { it * it }
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }
}
