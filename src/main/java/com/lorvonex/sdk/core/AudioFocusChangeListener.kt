package com.lorvonex.sdk.core

/**
 * Both callbacks do nothing by default. Subclass and override only the notifications you need.
 */
open class AudioFocusChangeListener : IAudioFocusChangeListener() {
    /**
     * The native side allocates and frees the listener object.
     */
    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(objAddr: Long)

    /**
     * Invoked when the audio focus of the system is updated.
     *
     * @param focus The type of audio focus gain (for example, AUDIOFOCUS_GAIN)
     * @param type The audio stream type to manage
     */
    override fun notifyAudioFocusChange(focus: EAudioFocus, type: EAudioStreamType) {}

    /**
     * Returns the status (success or reason of failure) of the audio focus request.
     *
     * @param errorCode the status of the audio focus request
     */
    override fun notifyAudioFocusError(errorCode: Int) {}
}
