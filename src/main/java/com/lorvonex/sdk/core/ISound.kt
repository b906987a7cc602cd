/*
 * Wraps a native sound object whose queries are native calls, with the raw MIME type code mapped
 * to EMimeType.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

@Suppress("KotlinJniMissingFunction")
open class ISound : GemNativeObj {
    constructor() : super()
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    private external fun nGetMimeType(): Int
    /**
     * The !! throws NullPointerException when the native code has no EMimeType entry.
     */
    open val mimeType: EMimeType get() = EnumHelp.fromInt<EMimeType>(nGetMimeType())!!

    val mimeTypeAsInt: Int get() = mimeType.value

    open external fun clone_2(): ISound?
    open external fun getAsString(): String?
    open external fun isValid(): Boolean

    override external fun releaseNative(address: Long)
}
