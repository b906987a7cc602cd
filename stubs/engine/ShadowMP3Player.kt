package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sound.MP3Player
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM where MP3Player reports the end of a file: the engine
 * completes the listener of the file it handed over (see ShadowSoundPlayingService).
 */
@Implements(MP3Player::class)
class ShadowMP3Player {
    @Implementation
    fun notifyFinished() = ShadowSoundPlayingService.ended(MP3Player, GemError.NoError)

    @Implementation
    fun notifyCancel() = ShadowSoundPlayingService.ended(MP3Player, GemError.Cancel)
}
