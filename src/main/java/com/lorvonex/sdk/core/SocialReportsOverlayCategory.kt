/*
 * Wraps a native report category. Each public property calls its private native getter on every
 * read, so values are never cached in Kotlin. Subcategories come back as further instances of this
 * same class.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

class SocialReportsOverlayCategory : GemNativeObj {
    constructor() {}
    internal constructor(address: Long) : super(address) {}

    private external fun uid(): Int

    private external fun overlayUid(): Int

    private external fun name(): String

    private external fun image(): Image?

    private external fun parameters(): ArrayList<Parameter>

    private external fun country(): String?

    private external fun subcategories(): ArrayList<SocialReportsOverlayCategory>

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    val uid: Int
        get() = uid()
    val overlayUid: Int
        get() = overlayUid()
    val name: String
        get() = name()
    val image: Image?
        get() = image()
    val parameters: ArrayList<Parameter>
        get() = parameters()
    /**
     * A null native country is mapped to an empty string, so this property is never null.
     */
    val country: String
        get() = country() ?: ""
    val subcategories: ArrayList<SocialReportsOverlayCategory>
        get() = subcategories()

    external fun hasSubcategories(): Boolean
}
