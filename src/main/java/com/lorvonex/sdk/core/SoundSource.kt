/*
 * Provides a do-nothing ISoundSource whose queries return 0, None or null. read reports 0 bytes,
 * tell and seek report 0, and assign ignores its argument; only nativeAlloc reaches native code.
 * Because the class is open, subclasses can override just the members they need.
 */
package com.lorvonex.sdk.core

open class SoundSource : ISoundSource() {
    override fun getId(): Int {
        return 0
    }

    override fun getSize(): Int {
        return 0
    }

    override fun mimeType(): EMimeType {
        return EMimeType.None
    }

    override fun ttsMimeType(): ETtsMimeType {
        return ETtsMimeType.None
    }

    override fun getLanguageCode(): String? {
        return null
    }

    override fun getScriptCode(): String? {
        return null
    }


    override fun getRegionCode(): String? {
        return null
    }

    override fun read(buffer: ByteArray): Int {
        return 0
    }

    override fun tell(): Int {
        return 0
    }

    override fun seek(offset: Int, whence: Int): Int {
        return 0
    }

    override fun assign(value: ISoundSource) {

    }

    external override fun nativeAlloc(): Long

}
