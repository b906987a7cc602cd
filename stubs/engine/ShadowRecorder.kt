package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.dashcam.ERecorderStatus
import com.lorvonex.sdk.dashcam.Recorder
import com.lorvonex.sdk.dashcam.RecorderConfiguration
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind Recorder (and its companion's produce, below): a
 * recorder keeps the configuration it was made with and writes its settings into it. Starting and
 * stopping move its status to Recording and back to Stopped and tell its listeners on the SDK
 * thread, as the engine does; writing the log files is the engine's own work, which the stand-in
 * lacks, so it records nothing.
 */
@Implements(Recorder::class)
class ShadowRecorder {
    internal var configuration: RecorderConfiguration? = null
    private var status = ERecorderStatus.Stopped
    private val listeners = mutableListOf<ProgressListener>()

    @Implementation fun configuration(): RecorderConfiguration? = configuration
    @Implementation fun nGetStatus(): Int = status.value
    @Implementation fun addListener(listener: ProgressListener): Int = GemError.NoError.also { listeners += listener }
    @Implementation fun removeListener(listener: ProgressListener): Int = GemError.NoError.also { listeners -= listener }
    @Implementation fun setChunkDurationInSeconds(value: Long) { configuration?.chunkDurationSeconds = value }
    @Implementation fun setDiskSpaceLimit(value: Long) { configuration?.diskSpaceLimitMb = value }
    @Implementation fun setContinuousRecording(value: Boolean) { configuration?.continuousRecording = value }

    @Implementation
    fun setKeepMinimumSeconds(value: Long, deleteOlder: Boolean) {
        configuration?.keepMinimumSeconds = value
        configuration?.deleteOlderThanKeepMin = deleteOlder
    }

    @Implementation fun startRecording(): Int = moveTo(ERecorderStatus.Recording)
    @Implementation fun stopRecording(): Int = moveTo(ERecorderStatus.Stopped)

    private fun moveTo(next: ERecorderStatus): Int {
        status = next
        listeners.toList().forEach { GemCall.postAsync { it.notifyStatusChanged(next.value) } }
        return GemError.NoError
    }
}

@Implements(Recorder.Companion::class)
class ShadowRecorderCompanion {
    @Implementation
    fun produce(config: RecorderConfiguration): Recorder =
        Recorder(Natives.newAddress()).also { Shadow.extract<ShadowRecorder>(it).configuration = config }
}
