package stubs.engine

import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Stands in for the native engine libGEM behind Coordinates: it keeps each object's latitude,
 * longitude and altitude, checks their ranges, and computes the great-circle distance and the
 * azimuth between two given points.
 */
@Implements(Coordinates::class)
class ShadowCoordinates {
    private var latitude = 0.0
    private var longitude = 0.0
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
    @Implementation fun valid(): Boolean = latitude in -90.0..90.0 && longitude in -180.0..180.0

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

    /** Initial great-circle bearing to [point], in degrees clockwise from north (0 to 360). */
    @Implementation
    fun getAzimuth(point: Coordinates): Double {
        val other = Shadow.extract<ShadowCoordinates>(point)
        val (lat1, lat2) = Math.toRadians(latitude) to Math.toRadians(other.latitude)
        val dLon = Math.toRadians(other.longitude - longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return (Math.toDegrees(atan2(y, x)) + 360) % 360
    }
}
