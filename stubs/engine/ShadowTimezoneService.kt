package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.core.TimezoneResult
import com.lorvonex.sdk.core.TimezoneService
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind TimezoneService. It holds no timezone data and
 * reaches no server: each request starts (NoError) and completes through its listener with
 * NoConnection, the result left empty.
 */
@Implements(TimezoneService::class)
class ShadowTimezoneService {
    @Implementation
    fun getTimezoneInfoWithCoordinates(
        timezoneResult: TimezoneResult, coordinates: Coordinates, time: Time, listener: ProgressListener, accurateResult: Boolean
    ): Int = GemError.NoError.also { Engine.complete(listener, GemError.NoConnection) }

    @Implementation
    fun getTimezoneInfoWithTimezoneId(
        timezoneResult: TimezoneResult, timezoneId: String, time: Time, listener: ProgressListener, accurateResult: Boolean
    ): Int = GemError.NoError.also { Engine.complete(listener, GemError.NoConnection) }
}
