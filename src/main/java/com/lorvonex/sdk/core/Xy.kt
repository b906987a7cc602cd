/*
 * Wraps a native pair of Ints, each read and written through native calls with no Kotlin backing
 * field.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that defines a tuple of integer values.
 */
class Xy : GemNativeObj {
    internal constructor() : super()
    internal constructor(address: Long) : super(address)
    /**
     * Each Number is truncated by toInt, so 2.7 is stored as 2 and -2.7 as -2.
     */
    internal constructor(x: Number = 0, y: Number = 0) {
        this.x = x.toInt()
        this.y = y.toInt()
    }

    var x: Int
        get() = x()
        set(value) = nSetX(value)

    var y: Int
        get() = y()
        set(value) = nSetY(value)

    private external fun x(): Int

    private external fun y(): Int

    private external fun nSetX(x: Int)

    private external fun nSetY(y: Int)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
