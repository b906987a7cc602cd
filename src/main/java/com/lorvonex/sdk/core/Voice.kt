package com.lorvonex.sdk.core

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that defines the Voice object that is used to describe Text to Speech voices.
 */
class Voice : GemNativeObj {

    internal constructor() : super()
    internal constructor(address: Long) : super(address)
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * The natural language used by the voice.
     */
    val language: Language get() = language()

    /**
     * The name of the voice.
     */
    val name: String get() = name()

    /**
     * The unique identifier of the resource file that contains the samples for the voice.
     */
    val id: Long get() = id()

    /**
     * The filename of the resource file that contains the samples for the voice.
     */
    val filename: String get() = filename()

    /**
     * The type used to synthesize speech with the selected voice.
     */
    val type: EVoiceType
        get() {
            // This is the raw native type code, which is mapped to EVoiceType below.
            val value = nGetType()
            var result: EVoiceType? = null
            // If no constant matches, first throws NoSuchElementException. A constant whose string
            // form is not an integer throws NumberFormatException. Either one is only logged here.
            try {
                // Enum constants are matched by their string form parsed as an integer.
                result = EVoiceType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EVoiceType::class}, value: $value  !!")
            }
            // After a logged failure, result is still null, so the caller gets a
            // NullPointerException.
            return result!!
        }

    private external fun language(): Language

    private external fun name(): String

    private external fun id(): Long

    private external fun filename(): String

    private external fun nGetType(): Int

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
