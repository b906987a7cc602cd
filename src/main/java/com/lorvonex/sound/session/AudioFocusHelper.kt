package com.lorvonex.sound.session

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * Requests and abandons audio focus for an AudioFocusRequestCompat: from API 26 through Android's
 * AudioFocusRequest made from it, before that by its stream type. The last request is kept, so
 * abandonAudioFocus releases it; without one it does nothing.
 */
class AudioFocusHelper(private val audioManager: AudioManager) {
    private var lastRequest: AudioFocusRequestCompat? = null
    /**
     * Android's request made from lastRequest (API 26 on), abandoned as it was requested.
     */
    private var lastFocusRequest: AudioFocusRequest? = null

    /**
     * @return true when the focus is granted.
     */
    fun requestAudioFocus(request: AudioFocusRequestCompat): Boolean {
        lastRequest = request
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest = AudioFocusRequest.Builder(request.focusGain)
                .setOnAudioFocusChangeListener(request.onAudioFocusChangeListener)
                .setAcceptsDelayedFocusGain(request.acceptsDelayedFocusGain)
                .setWillPauseWhenDucked(request.willPauseWhenDucked)
                .setAudioAttributes(request.audioAttributes.unwrap() as AudioAttributes)
                .build()
            lastFocusRequest = focusRequest
            audioManager.requestAudioFocus(focusRequest)
        } else audioManager.requestAudioFocus(request.onAudioFocusChangeListener, request.audioAttributes.legacyStreamType, request.focusGain)
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        val request = lastRequest ?: return
        lastRequest = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) lastFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        else audioManager.abandonAudioFocus(request.onAudioFocusChangeListener)
    }
}
