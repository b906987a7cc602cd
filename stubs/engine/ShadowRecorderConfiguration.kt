/*
 * Settings sit in a companion map keyed by native address. A configuration not made through nAlloc
 * starts with an empty logs folder, no types, zeroed settings and a null device model. nAlloc
 * ignores its data source, and recorded types are copied on the way in and out.
 */
package stubs.engine

import com.lorvonex.sdk.dashcam.RecorderConfiguration
import com.lorvonex.sdk.sensordatasource.DataSource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the native engine libGEM behind RecorderConfiguration (and its companion's nAlloc,
 * below): it keeps the logs folder, the recorded data types and the other settings given or written.
 */
@Implements(RecorderConfiguration::class)
class ShadowRecorderConfiguration {
    class Values(var logsDir: String, var types: ArrayList<Int>) {
        var continuous = false
        var keepMinimum = 0L
        var deleteOlder = false
        var diskLimit = 0L
        var chunkDuration = 0L
        var audio = false
        var quality = 0
        var deviceModel: String? = null
    }

    companion object {
        internal val made = ConcurrentHashMap<Long, Values>()
    }

    @RealObject
    private lateinit var real: RecorderConfiguration

    private val values get() = made.getOrPut(Natives.addressOf(real)) { Values("", arrayListOf()) }

    @Implementation fun logsDir(): String = values.logsDir
    @Implementation fun nSetLogsDir(value: String) { values.logsDir = value }
    @Implementation fun nRecordedTypes(): ArrayList<Int>? = ArrayList(values.types)
    @Implementation fun nSetRecordedTypes(dataTypes: ArrayList<Int>) { values.types = ArrayList(dataTypes) }
    @Implementation fun continuousRecording(): Boolean = values.continuous
    @Implementation fun nSetContinuousRecording(value: Boolean) { values.continuous = value }
    @Implementation fun keepMinimumSeconds(): Long = values.keepMinimum
    @Implementation fun nSetKeepMinimumSeconds(value: Long) { values.keepMinimum = value }
    @Implementation fun deleteOlderThanKeepMin(): Boolean = values.deleteOlder
    @Implementation fun nSetDeleteOlderThanKeepMin(value: Boolean) { values.deleteOlder = value }
    @Implementation fun diskSpaceLimitMb(): Long = values.diskLimit
    @Implementation fun nSetDiskSpaceLimitMb(value: Long) { values.diskLimit = value }
    @Implementation fun chunkDurationSeconds(): Long = values.chunkDuration
    @Implementation fun nSetChunkDurationSeconds(value: Long) { values.chunkDuration = value }
    @Implementation fun enableAudio(): Boolean = values.audio
    @Implementation fun nSetEnableAudio(value: Boolean) { values.audio = value }
    @Implementation fun nVideoQuality(): Int = values.quality
    @Implementation fun nSetVideoQuality(value: Int) { values.quality = value }
    @Implementation fun deviceModel(): String? = values.deviceModel
    @Implementation fun nSetDeviceModel(value: String) { values.deviceModel = value }
}

@Implements(RecorderConfiguration.Companion::class)
class ShadowRecorderConfigurationCompanion {
    /** The companion's internal nAlloc, under the name the compiler gives it. */
    @Implementation
    @JvmName("nAlloc\$lorvonex_sdk")
    fun nAlloc(logsDir: String, dataSource: DataSource, recordedTypes: ArrayList<Int>): Long =
        Natives.newAddress().also { ShadowRecorderConfiguration.made[it] = ShadowRecorderConfiguration.Values(logsDir, ArrayList(recordedTypes)) }
}
