package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Represent two values of type double.
 */
class Tuple2d : GemNativeObj {
    /**
     * Creates a default [Tuple2d].
     */
    constructor() : super()

    /**
     * Constructor which allows to set the first (x) and second (y) values.
     * By default, both values are set to 0.
     *
     * @param x Value for x
     * @param y Value for y
     */
    constructor(x: Number = 0.0, y: Number = 0.0) : super() {
        this.x = x.toDouble()
        this.y = y.toDouble()
    }

    /**
     * Creates a [Tuple2d] based on a reference.
     */
    constructor(address: Long) : super(address)

    /**
     * Returns x value from Tuple2d
     *
     * Assigning to this property will set the x value,
     * same as [nSetX]
     */
    var x: Double
        get() = x()
        set(value) {
            nSetX(value)
        }

    /**
     * Returns y value from Tuple2d
     *
     * Assigning to this property will set the y value,
     * same as [nSetY]
     */
    var y: Double
        get() = y()
        set(value) {
            nSetY(value)
        }

    /**
     * The n prefix avoids a JVM clash with setX and setY, which var x and var y already generate.
     */
    private external fun nSetX(value: Double)

    private external fun nSetY(value: Double)

    private external fun x(): Double

    private external fun y(): Double

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

}
