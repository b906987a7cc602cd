/*
 * Exposes a native style layer's Int id and optional name as read-write properties backed directly
 * by native getters and setters.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

class StyleLayerInfo : GemNativeObj {

    // CTORS
    constructor() : super()

    constructor(address: Long) : super(address)

    // PROPS
    private external fun id(): Int
    private external fun nSetId(id: Int)

    private external fun name(): String?
    private external fun nSetName(name: String)


    external override fun nativeAlloc(): Long
    external override fun releaseNative(nativeInstance: Long)

    var id: Int
        get() = id()
        set(value) = nSetId(value)

    /**
     * A null name is written as an empty string because the native setter takes a non-null String.
     */
    var name: String?
        get() = name()
        set(value) = nSetName(value ?: "")

}
