package com.lorvonex.sound.session

import android.media.AudioManager
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

/**
 * Requests and abandons audio focus through AudioManagerCompat. The last request is kept, so
 * abandonAudioFocus releases it; without one it does nothing.
 */
class AudioFocusHelper(private val audioManager: AudioManager) {
    private var lastRequest: AudioFocusRequestCompat? = null

    /**
     * @return true when the focus is granted.
     */
    fun requestAudioFocus(request: AudioFocusRequestCompat): Boolean {
        lastRequest = request
        return AudioManagerCompat.requestAudioFocus(audioManager, request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        val request = lastRequest ?: return
        lastRequest = null
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, request)
    }
}
