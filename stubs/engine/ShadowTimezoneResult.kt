package stubs.engine

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.core.TimezoneResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind TimezoneResult: it keeps the offsets, status and
 * timezone id written to the result and reads them back; its local time is a Time of its own, at
 * timestamp 0, since the stand-in has no timezone data to fill it from.
 */
@Implements(TimezoneResult::class)
class ShadowTimezoneResult {
    private var dstOffset = 0
    private var offset = 0
    private var utcOffset = 0
    private var status = 0
    private var timezoneId = ""
    private val localTime by lazy { Time() }

    @Implementation fun dstOffset() = dstOffset
    @Implementation fun nSetDstOffset(value: Int) { dstOffset = value }
    @Implementation fun offset() = offset
    @Implementation fun nSetOffset(value: Int) { offset = value }
    @Implementation fun utcOffset() = utcOffset
    @Implementation fun nSetUTCOffset(value: Int) { utcOffset = value }
    @Implementation fun status() = status
    @Implementation fun nSetStatus(value: Int) { status = value }
    @Implementation fun timezoneId() = timezoneId
    @Implementation fun nSetTimezoneId(value: String) { timezoneId = value }
    @Implementation fun localTime() = localTime
}
