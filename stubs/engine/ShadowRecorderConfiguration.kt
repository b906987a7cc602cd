package stubs.engine

import com.lorvonex.sdk.dashcam.RecorderConfiguration
import com.lorvonex.sdk.sensordatasource.DataSource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the native engine libGEM behind RecorderConfiguration (and its companion's nAlloc,
 * below): it keeps the logs folder and the recorded data types given or written.
 */
@Implements(RecorderConfiguration::class)
class ShadowRecorderConfiguration {
    class Values(var logsDir: String, var types: ArrayList<Int>)

    companion object {
        val made = ConcurrentHashMap<Long, Values>()
    }

    @RealObject
    lateinit var real: RecorderConfiguration

    private val values get() = made.getOrPut(Natives.addressOf(real)) { Values("", arrayListOf()) }

    @Implementation fun logsDir(): String = values.logsDir
    @Implementation fun nSetLogsDir(value: String) { values.logsDir = value }
    @Implementation fun nRecordedTypes(): ArrayList<Int>? = ArrayList(values.types)
    @Implementation fun nSetRecordedTypes(dataTypes: ArrayList<Int>) { values.types = ArrayList(dataTypes) }
}

@Implements(RecorderConfiguration.Companion::class)
class ShadowRecorderConfigurationCompanion {
    /** The companion's internal nAlloc, under the name the compiler gives it. */
    @Implementation
    @JvmName("nAlloc\$lorvonex_sdk")
    fun nAlloc(logsDir: String, dataSource: DataSource, recordedTypes: ArrayList<Int>): Long =
        Natives.newAddress().also { ShadowRecorderConfiguration.made[it] = ShadowRecorderConfiguration.Values(logsDir, ArrayList(recordedTypes)) }
}
