package stubs.engine

import com.lorvonex.sdk.sensordatasource.Playback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Playback: it keeps the speed multiplier written.
 */
@Implements(Playback::class)
class ShadowPlayback {
    private var speed = 1f

    @Implementation fun speedMultiplier(): Float = speed
    @Implementation fun nSetSpeedMultiplier(speedMultiplier: Float) { speed = speedMultiplier }
}
