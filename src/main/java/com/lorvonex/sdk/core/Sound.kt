package com.lorvonex.sdk.core

/**
 * An empty sound: isValid is always false and it has no MIME type.
 */
open class Sound : ISound() {
    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    override fun getAsString(): String? {
        return null
    }

    override fun getMimeType(): EMimeType {
        return EMimeType.None
    }

    /**
     * Cloning always yields null, never a copy.
     */
    override fun clone(): ISound? {
        return null
    }

    override val isValid: Boolean
        get() = false
}
