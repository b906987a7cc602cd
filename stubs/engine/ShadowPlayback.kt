package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.sensordatasource.EPlayingStatus
import com.lorvonex.sdk.sensordatasource.Playback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Playback: it keeps the speed multiplier written and
 * whether the playback was resumed or paused last.
 */
@Implements(Playback::class)
class ShadowPlayback {
    private var speed = 1f
    private var state = EPlayingStatus.Stopped

    @Implementation fun speedMultiplier(): Float = speed
    @Implementation fun nSetSpeedMultiplier(speedMultiplier: Float) { speed = speedMultiplier }
    @Implementation fun resume(): Int { state = EPlayingStatus.Playing; return GemError.NoError }
    @Implementation fun pause(): Int { state = EPlayingStatus.Paused; return GemError.NoError }
    @Implementation fun nGetState() = state.value
}
