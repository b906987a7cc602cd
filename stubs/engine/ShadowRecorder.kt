package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.dashcam.Recorder
import com.lorvonex.sdk.dashcam.RecorderConfiguration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind Recorder (and its companion's produce, below): a
 * recorder keeps the configuration it was made with. Writing the engine's log files is the
 * engine's own work, which the stand-in lacks: startRecording answers NotSupported and the
 * recorder stays Stopped.
 */
@Implements(Recorder::class)
class ShadowRecorder {
    var configuration: RecorderConfiguration? = null

    @Implementation fun configuration(): RecorderConfiguration? = configuration
    @Implementation fun startRecording(): Int = GemError.NotSupported
}

@Implements(Recorder.Companion::class)
class ShadowRecorderCompanion {
    @Implementation
    fun produce(config: RecorderConfiguration): Recorder =
        Recorder(Natives.newAddress()).also { Shadow.extract<ShadowRecorder>(it).configuration = config }
}
