package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

@Suppress("KotlinJniMissingFunction")
open class IAudioFocusChangeListener : GemNativeObj {
    protected constructor()
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Is called when the audio focus has changed.
     * Will be called any time when: application switches, phone call or other system event creates a focus interruption
     * or when the engine requires or abandons the audio playing
     * @param focus new state of the audio focus
     * @param type why the audio focus has changed
     */
    private external fun nNotifyAudioFocusChange(focus: Int, type: Int)
    /**
     * Override point for subclasses; the base implementation passes the enum values to native as
     * raw ints.
     */
    open fun notifyAudioFocusChange(focus: EAudioFocus, type: EAudioStreamType) {
        nNotifyAudioFocusChange(focus.value, type.value)
    }
    // Converts the raw values to enums and forwards them.
    fun notifyAudioFocusChange(focus: Int, type: Int) {
        // Each !! throws NullPointerException when a raw code has no matching enum value, so
        // native codes must match the enum definitions.
        notifyAudioFocusChange(
            focus = EnumHelp.fromInt<EAudioFocus>(focus)!!,
            type = EnumHelp.fromInt<EAudioStreamType>(type)!!,
        )
    }

    /**
     * Is called when an audio focus error occurred.
     * @param errorCode code detailing the failure.
     */
    open external fun notifyAudioFocusError(errorCode: Int)

    override external fun releaseNative(address: Long)
}
