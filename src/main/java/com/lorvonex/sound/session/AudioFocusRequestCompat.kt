package com.lorvonex.sound.session

import android.media.AudioManager
import androidx.media.AudioAttributesCompat

/**
 * An audio focus request: the focus gain, the listener for focus changes, whether a delayed gain
 * is accepted, whether playback pauses itself when ducked, and the audio attributes.
 * AudioFocusHelper requests and abandons focus with it.
 */
class AudioFocusRequestCompat private constructor(
    val focusGain: Int,
    val onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener,
    val acceptsDelayedFocusGain: Boolean,
    val willPauseWhenDucked: Boolean,
    val audioAttributes: AudioAttributesCompat
) {
    /**
     * The listener and the audio attributes must be set before build.
     */
    class Builder(private val focusGain: Int) {
        private lateinit var listener: AudioManager.OnAudioFocusChangeListener
        private var acceptsDelayedFocusGain: Boolean = false
        private var willPauseWhenDucked: Boolean = false
        private lateinit var audioAttributes: AudioAttributesCompat

        fun setOnAudioFocusChangeListener(listener: AudioManager.OnAudioFocusChangeListener) = apply { this.listener = listener }

        fun setAcceptsDelayedFocusGain(acceptsDelayedFocusGain: Boolean) = apply { this.acceptsDelayedFocusGain = acceptsDelayedFocusGain }

        fun setWillPauseWhenDucked(willPauseWhenDucked: Boolean) = apply { this.willPauseWhenDucked = willPauseWhenDucked }

        fun setAudioAttributes(audioAttributes: AudioAttributesCompat) = apply { this.audioAttributes = audioAttributes }

        fun build() = AudioFocusRequestCompat(focusGain, listener, acceptsDelayedFocusGain, willPauseWhenDucked, audioAttributes)
    }
}
