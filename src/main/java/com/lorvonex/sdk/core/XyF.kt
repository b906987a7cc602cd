/*
 * Wraps a native pair of Floats, each read and written through native calls with no Kotlin backing
 * field.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that defines a tuple of float values.
 */
class XyF : GemNativeObj {
    internal constructor() : super()
    internal constructor(address: Long) : super(address)
    /**
     * Arguments pass through toFloat, so a Double narrows to the nearest Float and the Int default
     * 0 becomes 0.0f.
     */
    internal constructor(x: Number = 0, y: Number = 0) {
        this.x = x.toFloat()
        this.y = y.toFloat()
    }

    var x: Float
        get() = x()
        set(value) = nSetX(value)

    var y: Float
        get() = y()
        set(value) = nSetY(value)

    private external fun x(): Float

    private external fun y(): Float

    private external fun nSetX(x: Float)

    private external fun nSetY(y: Float)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
