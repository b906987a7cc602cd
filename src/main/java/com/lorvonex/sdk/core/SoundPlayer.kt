/*
 * Wraps a native sound player object. Playback, cancellation, counting and language selection go
 * straight to native methods. The MIME-type and TTS queries turn enums into their numeric value
 * before the native call, or turn a raw int back into an enum first. Instances come from the
 * companion produce method, which may return null, or from the (address, isRef) constructor, and
 * releaseNative is the hook the base class uses to free the native side.
 */
package com.lorvonex.sdk.core

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj
import java.util.ArrayList

class SoundPlayer(address: Long, isRef: Boolean)
    : GemNativeObj(address, isRef)
{
    external fun play(
        source: ISoundSource,
        preferences: SoundPlayingPreferences,
        listener: ISoundPlayingListener?
    ): Int

    external fun playSources(
        sources: ArrayList<ISoundSource>,
        preferences: SoundPlayingPreferences,
        listener: ISoundPlayingListener?
    ): Int

    external fun playingSoundsCount(): Int

    external fun cancel(listener: ISoundPlayingListener): Int

    external fun getLanguageList(): ArrayList<Language>

    external fun getDefaultLanguage(): Language?

    external fun getLanguage(): Language?

    external fun setLanguage(value: Language?): Int


    fun canPlayMimeType(type: EMimeType): Boolean {
        return nCanPlayMimeType(type.value)
    }

    fun canPlayMimeTypeAsInt(type: Int): Boolean {
        // Enum values are matched by their numeric string form
        var mimeType: EMimeType? = null
        try {
            // If no constant matches, or the lookup throws, the error is only logged and the `!!`
            // below then throws NullPointerException, so an unknown int never reaches the native
            // call.
            mimeType = EMimeType.values().first { it.toString().toInt() == type }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMimeType::class}, value: $type  !!")
        }
        return canPlayMimeType(mimeType!!)
    }

    fun getTtsSupportLevel(langCode: String, regionCode: String, scriptCode: String): ETtsSupportLevel {
        val value = nGetTtsSupportLevel(langCode, regionCode, scriptCode)
        var level: ETtsSupportLevel? = null
        try {
            // The native result is mapped back to an enum the same way, and an int with no
            // matching constant is logged and then fails on the `!!`.
            level = ETtsSupportLevel.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ETtsSupportLevel::class}, value: $value  !!")
        }
        return level!!
    }

    fun getTtsSupportLevelAsInt(langCode: String, regionCode: String, scriptCode: String): Int {
        // Round-trips through the enum, so the int returned is the constant's value and an
        // unmatched native result throws instead of passing through.
        return getTtsSupportLevel(langCode, regionCode, scriptCode).value
    }

    fun canPlayTtsMimeType(type: EMimeType): Boolean {
        return nCanPlayTtsMimeType(type.value)
    }

    fun canPlayTtsMimeTypeAsInt(type: Int): Boolean {
        var mimeType: EMimeType? = null
        try {
            mimeType = EMimeType.values().first { it.toString().toInt() == type }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMimeType::class}, value: $type  !!")
        }
        return canPlayTtsMimeType(mimeType!!)
    }


    protected external override fun releaseNative(address: Long)

    // Companion object for static methods
    companion object {
        fun produce(mimeType: EMimeType): SoundPlayer? {
            // Returns null when the native side yields no player for that MIME type, and
            // SoundPlayingService checks for this before registering.
            return nProduce(mimeType.value)
        }

        private external fun nProduce(mimeType: Int): SoundPlayer?
    }

    private external fun nCanPlayMimeType(type: Int): Boolean

    private external fun nGetTtsSupportLevel(langCode: String, regionCode: String, scriptCode: String): Int

    private external fun nCanPlayTtsMimeType(type: Int): Boolean
}
