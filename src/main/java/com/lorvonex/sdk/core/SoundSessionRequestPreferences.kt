/*
 * Holds a natively stored set of sound-session request preferences: audio category, audio output,
 * an exclusive flag and a delay. The enum properties convert through EnumHelp to and from the Int
 * values that the private native getters and setters exchange. The AsInt properties go through
 * those enum properties, so every Int write is first turned into an enum.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

class SoundSessionRequestPreferences : GemNativeObj {
    constructor() : super()

    /**
     * Wraps an existing native object at address and passes isRef to GemNativeObj unchanged.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    var audioCategory: EAudioCategory
        get() = EnumHelp.fromInt<EAudioCategory>(nGetAudioCategory())
        set(value) = nSetAudioCategory(value.value)

    /**
     * Reading returns the enum's value rather than the raw native Int.
     */
    var audioCategoryAsInt: Int
        get() = audioCategory.value
        set(value) {
            audioCategory = EnumHelp.fromInt<EAudioCategory>(value)
        }

    var audioOutput: EAudioOutput
        get() = EnumHelp.fromInt<EAudioOutput>(nGetAudioOutput())
        set(value) = nSetAudioOutput(value.value)

    var audioOutputAsInt: Int
        get() = audioOutput.value
        set(value) {
            audioOutput = EnumHelp.fromInt<EAudioOutput>(value)
        }


    // Setters and Getters implemented in C++
    external fun isExclusive(): Boolean

    external fun setExclusive(value: Boolean)

    external fun getDelay(): Int

    external fun setDelay(value: Int)

    private external fun nGetAudioOutput(): Int

    private external fun nSetAudioOutput(value: Int)

    private external fun nGetAudioCategory(): Int

    private external fun nSetAudioCategory(value: Int)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
