package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sound.TTSPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM where TTSPlayer reports the end of an utterance: the
 * engine completes the listener of the text it handed over (see ShadowSoundPlayingService).
 */
@Implements(TTSPlayer::class)
class ShadowTTSPlayer {
    @Implementation
    fun notifyFinished() = ShadowSoundPlayingService.ended(TTSPlayer, GemError.NoError)

    @Implementation
    fun notifyCancel() = ShadowSoundPlayingService.ended(TTSPlayer, GemError.Cancel)
}
