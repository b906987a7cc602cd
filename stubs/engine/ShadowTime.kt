package stubs.engine

import com.lorvonex.sdk.core.Time
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Stands in for the native engine libGEM behind Time: it keeps the date and time written to each
 * Time, field by field (month 1 to 12) in Universal Time, and reads each field back as written; its
 * timestamp (milliseconds since 1970-01-01) follows from the fields, and a timestamp written sets
 * them. Until written, a Time is at timestamp 0.
 */
@Implements(Time::class)
class ShadowTime {
    /** Year, month, day, hour, minute, second and millisecond. */
    private var fields = fieldsOf(0)

    private fun calendar() = GregorianCalendar(TimeZone.getTimeZone("UTC"))

    private fun fieldsOf(timestamp: Long) = calendar().apply { timeInMillis = timestamp }.let {
        intArrayOf(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY],
            it[Calendar.MINUTE], it[Calendar.SECOND], it[Calendar.MILLISECOND])
    }

    private fun timestamp() = calendar().apply {
        set(fields[0], fields[1] - 1, fields[2], fields[3], fields[4], fields[5])
        set(Calendar.MILLISECOND, fields[6])
    }.timeInMillis

    @Implementation fun fromLong(timestamp: Long) { fields = fieldsOf(timestamp) }
    @Implementation fun asLong() = timestamp()
    @Implementation fun epoch() = timestamp()
    @Implementation fun year() = fields[0]
    @Implementation fun month() = fields[1]
    @Implementation fun day() = fields[2]
    @Implementation fun hour() = fields[3]
    @Implementation fun minute() = fields[4]
    @Implementation fun second() = fields[5]
    @Implementation fun millisecond() = fields[6]
    @Implementation fun nSetYear(value: Int) { fields[0] = value }
    @Implementation fun nSetMonth(value: Int) { fields[1] = value }
    @Implementation fun nSetDay(value: Int) { fields[2] = value }
    @Implementation fun nSetHour(value: Int) { fields[3] = value }
    @Implementation fun nSetMinute(value: Int) { fields[4] = value }
    @Implementation fun nSetSecond(value: Int) { fields[5] = value }
    @Implementation fun nSetMillisecond(value: Int) { fields[6] = value }
}
