/*
 * Wraps a native triple of doubles; x, y and z have no Kotlin backing field, so every get and set
 * is a native call on this object's native side.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that defines a triplet of double values.
 */
class Tuple3d : GemNativeObj {
    internal constructor() : super()
    internal constructor(address: Long) : super(address)
    /**
     * Implicitly runs the superclass no-arg constructor, then stores each argument through its
     * setter, so an Int 3 becomes 3.0.
     */
    internal constructor(x: Number = 0.0, y: Number = 0.0, z: Number = 0.0) {
        this.x = x.toDouble()
        this.y = y.toDouble()
        this.z = z.toDouble()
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

    private external fun x(): Double

    private external fun y(): Double

    private external fun z(): Double

    private external fun nSetX(x: Double)

    private external fun nSetY(y: Double)

    private external fun nSetZ(z: Double)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
