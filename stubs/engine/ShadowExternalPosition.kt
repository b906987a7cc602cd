package stubs.engine

import com.lorvonex.sdk.sensordatasource.ExternalPosition
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind ExternalPosition's companion: it makes a Position
 * sample from the values given.
 */
@Implements(ExternalPosition.Companion::class)
class ShadowExternalPosition {
    /**
     * This stub keeps only the timestamp, latitude, longitude, altitude, course and speed in the
     * sample; it drops the four accuracy arguments.
     */
    @Implementation
    fun produceExternalPosition(
        acquisitionTimestamp: Long, latitudeInDegrees: Double, longitudeInDegrees: Double, altitudeInMeters: Double,
        courseInDegrees: Double, speedInMpS: Double, speedAccuracyInMpS: Double, horizontalAccuracyInMeters: Double,
        verticalAccuracyInMeters: Double, courseAccuracyInDegrees: Double
    ): ExternalPosition = ExternalPosition(
        ShadowSenseData.produce(
            ShadowSenseData.Sample(
                EDataType.Position.value, acquisitionTimestamp,
                doubleArrayOf(latitudeInDegrees, longitudeInDegrees, altitudeInMeters, courseInDegrees, speedInMpS)
            )
        )
    )
}
