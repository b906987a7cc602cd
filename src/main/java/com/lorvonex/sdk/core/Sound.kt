/*
 * Binds a sound object to native allocation and release. Its text, MIME type, clone and validity
 * members answer with null, None, null and false.
 */
package com.lorvonex.sdk.core

open class Sound : ISound() {
    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    override fun getAsString(): String? {
        return null
    }

    override val mimeType: EMimeType get() {
        return EMimeType.None
    }

    override fun clone_2(): ISound? {
        return null
    }

    override fun isValid(): Boolean {
        return false
    }
}
