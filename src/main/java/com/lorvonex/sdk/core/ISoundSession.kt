package com.lorvonex.sdk.core

import com.lorvonex.sdk.core.defaults.DefaultSoundSession
import com.lorvonex.sdk.util.GemNativeObj

open class ISoundSession : GemNativeObj {
    constructor() : super()
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    companion object {
        // Replaceable provider. The default returns DefaultSoundSession only once it is
        // initialized and null before that.
        var soundSessionProvider: () -> SoundSession? = {
            if (DefaultSoundSession.isInitialized()) {
                DefaultSoundSession
            } else null
        }
        @JvmStatic
        fun getInstance(): ISoundSession? {
            // Runs the provider on every call, so the result follows the current provider and its
            // initialization state. Callers must handle null.
            return soundSessionProvider.invoke()
        }
    }

    /**
     * Abandons the audio focus obtained through a previous requestAudioFocus call.
     * @param listener focus change listener.
     * @return error code.
     */
    open external fun abandonAudioFocus(listener: IAudioFocusChangeListener): Int

    /**
     * Registers a listener that will be notified of sound session interruptions.
     * The rules of notifications are:
     * 1. Listeners are notified in order they are registered
     * 2. If there is a voice guidance listener, which had registered before the interruption listener and it can
     * _cancel_, then it will be notified before 'end' notification.
     * 3. If there is a voice guidance listener, which had registered before the interruption listener
     * and it can _resume_ / _can resume_ and also it was _resumed_ / _can resume_, then
     * this listener _should_ be notified of interruption 'end' after this interruption listener.
     * 4. If there are subtitles listeners registered, they will be notified, following the rules above.
     * @param listener listener object.
     */
    open external fun registerInterruptionListener(listener: ISoundSessionInterruptionListener)
    /**
     * Does not release the native object.
     * @param address memory address of the native object
     */
    override fun releaseNative(address: Long) {
    }
    /**
     * Requests to obtain the audio focus for an audio source.
     * @param listener focus change listener. Can be set before or after this call.
     * @param preferences preferences when granting the audio focus.
     * @return error code.
     */
    open external fun requestAudioFocus(listener: IAudioFocusChangeListener, preferences: SoundSessionRequestPreferences): Int

    /**
     * Unregisters a previously registered listener.
     */
    open external fun unregisterInterruptionListener()
}
