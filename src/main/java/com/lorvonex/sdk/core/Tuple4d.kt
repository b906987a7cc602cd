/*
 * Wraps a native 4-tuple of doubles. Each of x, y, z and w is read and written only through native
 * calls, with no Kotlin-side copy of the values.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that defines a 4-tuple of 8-byte floating point values.
 */
class Tuple4d : GemNativeObj {
    internal constructor() : super()
    internal constructor(address: Long) : super(address)
    internal constructor(x: Number = 0.0, y: Number = 0.0, z: Number = 0.0, w: Number = 0.0) {
        this.x = x.toDouble()
        this.y = y.toDouble()
        this.z = z.toDouble()
        this.w = w.toDouble()
    }

    var x: Double
        get() = x()
        set(value) = nSetX(value)

    var y: Double
        get() = y()
        set(value) = nSetY(value)

    var z: Double
        get() = z()
        set(value) = nSetZ(value)

    var w: Double
        get() = w()
        set(value) = nSetW(value)

    private external fun x(): Double

    private external fun y(): Double

    private external fun z(): Double

    private external fun w(): Double

    private external fun nSetX(x: Double)

    private external fun nSetY(y: Double)

    private external fun nSetZ(z: Double)

    private external fun nSetW(w: Double)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
