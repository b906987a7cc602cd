/*
 * Holds one native flag as a read-write property whose getter and setter each call straight into
 * native code, with nothing stored on the Kotlin side.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

class OverlayRenderSettings : GemNativeObj {

    // CTORS
    constructor() : super()

    constructor(address: Long) : super(address)

    private external fun externalRendering(): Boolean

    private external fun nSetExternalRendering(value: Boolean)

    external override fun nativeAlloc(): Long

    external override fun releaseNative(nativeInstance: Long)

    var externalRendering
        get() = externalRendering()
        set(value) = nSetExternalRendering(value)
}
