package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sound.PCMPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM where PCMPlayer reports the end of a sound: the engine
 * completes the listener of the samples it handed over (see ShadowSoundPlayingService).
 */
@Implements(PCMPlayer::class)
class ShadowPCMPlayer {
    @Implementation
    fun notifyFinished() = ShadowSoundPlayingService.ended(PCMPlayer, GemError.NoError)

    @Implementation
    fun notifyCancel() = ShadowSoundPlayingService.ended(PCMPlayer, GemError.Cancel)
}
