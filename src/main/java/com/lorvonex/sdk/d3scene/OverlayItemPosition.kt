/*
 * Exposes a native overlay item and its Int distance as read-only properties; each read calls the
 * private external getter again instead of returning a stored value.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

class OverlayItemPosition : GemNativeObj {

    // CTORS
    constructor() : super()

    constructor(address: Long) : super(address)

    // PROPS
    private external fun overlayItem(): OverlayItem

    private external fun distance(): Int

    external fun assign(other: OverlayItemPosition)

    external override fun nativeAlloc(): Long

    external override fun releaseNative(nativeInstance: Long)

    val overlayItem
        get() = overlayItem()

    val distance
        get() = distance()
}
