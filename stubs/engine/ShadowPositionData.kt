package stubs.engine

import com.lorvonex.sdk.sensordatasource.PositionData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind PositionData: it reads the position sample it
 * wraps (latitude, longitude, altitude, course, speed, as ShadowExternalPosition keeps them).
 */
@Implements(PositionData::class)
class ShadowPositionData : ShadowSenseData() {
    private fun value(i: Int) = sample?.values?.getOrNull(i) ?: -1.0

    @Implementation fun latitude(): Double = value(0)
    @Implementation fun longitude(): Double = value(1)
    @Implementation fun altitude(): Double = value(2)
    @Implementation fun course(): Double = value(3)
    @Implementation fun speed(): Double = value(4)
}
