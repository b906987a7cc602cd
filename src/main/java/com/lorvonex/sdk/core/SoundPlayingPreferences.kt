/*
 * Holds playback settings in a native object. Every property getter and setter calls a private
 * external function, so no value is cached in Kotlin and each read goes to the native side. The
 * no-argument constructor is for a new object, and the (address, isRef) one wraps an existing
 * native instance.
 */
package com.lorvonex.sdk.core

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj

class SoundPlayingPreferences
    : GemNativeObj
{
    constructor() : super()

    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    protected external override fun nativeAlloc(): Long

    protected external override fun releaseNative(address: Long)

    var volume: Int
        get() = volume()
        set(value) = nSetVolume(value)

    var maxPlayingTime: Int
        get() = maxPlayingTime()
        set(value) = nSetMaxPlayingTime(value)

    var audioStreamType: EAudioStreamType
        get() {
            // Enum values are matched by their numeric string form
            val value = nAudioStreamType()
            var type: EAudioStreamType? = null
            try {
                // A stream type int with no matching constant is logged and then makes the `!!`
                // throw NullPointerException.
                type = EAudioStreamType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EAudioStreamType::class}, value: $value  !!")
            }
            return type!!
        }
        set(value) = nSetAudioStreamType(value.value)

    var delay: Int
        get() = delay()
        set(value) = nSetDelay(value)

    private external fun nSetVolume(value: Int)
    private external fun volume(): Int
    private external fun nSetMaxPlayingTime(value: Int)
    private external fun maxPlayingTime(): Int
    private external fun nSetAudioStreamType(value: Int)
    private external fun nAudioStreamType(): Int
    private external fun nSetDelay(value: Int)
    private external fun delay(): Int
}
