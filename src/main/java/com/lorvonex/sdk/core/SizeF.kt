package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The class holds the size information based on floating point data.
 *
 * @param width (Float) - Width.
 * @param height (Float) - Height.
 */
class SizeF : GemNativeObj {
    /**
     * Width
     */
    var width
        get() = width()
        set(value) {
            nSetWidth(value)
        }
    private external fun width(): Float
    private external fun nSetWidth(value: Float)

    /**
     * Height
     */
    var height
        get() = height()
        set(value) {
            nSetHeight(value)
        }
    private external fun height(): Float
    private external fun nSetHeight(value: Float)

    /**
     * Checks if the SizeF is empty.
     */
    external fun isEmpty(): Boolean

    /**
     * Constructor.
     */
    constructor(width: Number = 0f, height: Number = 0f){
        // The implicit super() runs first. With the defaults this gives a zero size. toFloat() may
        // round: a Double 0.1, or a Long above 2^24, loses precision.
        this.width = width.toFloat()
        this.height = height.toFloat()
    }

    /**
     * Constructor used internally to create the wrapper for the C++ instance.
     */
    constructor(address: Long) : super(address)


    // Allocates the native C++ instance
    override external fun nativeAlloc(): Long

    // Releases the native C++ instance
    override external fun releaseNative(address: Long)

}
