package stubs.engine

import android.media.AudioManager
import com.lorvonex.sdk.core.EAudioStreamType
import com.lorvonex.sdk.core.EMimeType
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ISoundPlayingListener
import com.lorvonex.sdk.core.SoundPlayingPreferences
import com.lorvonex.sdk.core.SoundPlayingService
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sound.MP3Player
import com.lorvonex.sound.PCMPlayer
import com.lorvonex.sound.TTSPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the native engine libGEM behind SoundPlayingService: as the engine does, it hands a
 * text to the device's TTS player (TTSPlayer), a file to the file player (MP3Player) and a Raw file's
 * samples (16-bit mono at 16 kHz) to the PCM player (PCMPlayer), keeps the caller's listener per
 * player and completes it when that player reports its end (finished: NoError, cancelled: Cancel).
 * It holds no voices and synthesizes nothing itself.
 */
@Implements(SoundPlayingService::class)
class ShadowSoundPlayingService {
    @Implementation
    fun playText(text: String, listener: ISoundPlayingListener, preferences: SoundPlayingPreferences): Int {
        playing[TTSPlayer] = listener
        TTSPlayer.speak(stream(preferences), text, preferences.volume)
        return GemError.NoError
    }

    @Implementation
    fun playAlert(filePath: String, listener: ISoundPlayingListener, preferences: SoundPlayingPreferences): Int =
        playFile(filePath, listener, preferences)

    @Implementation
    fun nPlayFile(filePath: String, mimeType: Int, listener: ISoundPlayingListener, preferences: SoundPlayingPreferences?): Int =
        if (mimeType == EMimeType.Raw.value) playRaw(filePath, listener, preferences ?: SoundPlayingPreferences())
        else playFile(filePath, listener, preferences ?: SoundPlayingPreferences())

    @Implementation
    fun cancel(listener: ISoundPlayingListener): Int {
        when (playing.entries.firstOrNull { it.value === listener }?.key) {
            TTSPlayer -> TTSPlayer.cancel()
            MP3Player -> MP3Player.cancel()
            PCMPlayer -> PCMPlayer.cancel()
            else -> return GemError.NotFound
        }
        return GemError.NoError
    }

    private fun playFile(filePath: String, listener: ISoundPlayingListener, preferences: SoundPlayingPreferences): Int {
        playing[MP3Player] = listener
        MP3Player.play(stream(preferences), filePath, preferences.volume.toFloat())
        return GemError.NoError
    }

    private fun playRaw(filePath: String, listener: ISoundPlayingListener, preferences: SoundPlayingPreferences): Int {
        val samples = File(filePath).takeIf { it.isFile }?.readBytes()
        playing[PCMPlayer] = listener
        PCMPlayer.play(stream(preferences), samples, 1, 16000, (samples?.size ?: 0) / 32, preferences.volume.toFloat())
        return GemError.NoError
    }

    private fun stream(preferences: SoundPlayingPreferences) =
        if (preferences.audioStreamType == EAudioStreamType.VoiceCall) AudioManager.STREAM_VOICE_CALL else AudioManager.STREAM_MUSIC

    companion object {
        private val playing = ConcurrentHashMap<Any, ISoundPlayingListener>()

        /** A player reported the end of what it was playing: its listener hears it once, on the SDK thread. */
        fun ended(player: Any, errorCode: Int) {
            val listener = playing.remove(player) ?: return
            GemCall.postAsync {
                listener.notifyStart(false)
                listener.notifyComplete(errorCode, "")
            }
        }
    }
}
