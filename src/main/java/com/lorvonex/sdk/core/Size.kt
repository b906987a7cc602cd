package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The class holds the size information.
 *
 * @param width (Int) - Width
 * @param height (Int) - Height
 */
class Size : GemNativeObj {
    /**
     * Width
     */
    var width
        get() = width()
        set(value) {
            nSetWidth(value)
        }
    private external fun width(): Int
    private external fun nSetWidth(value: Int)

    /**
     * Height
     */
    var height
        get() = height()
        set(value) {
            nSetHeight(value)
        }
    private external fun height(): Int
    private external fun nSetHeight(value: Int)

    /**
     * Checks if the Size is empty.
     */
    external fun isEmpty(): Boolean

    /**
     * Constructor used internally to create the wrapper for the C++ instance.
     */
    constructor(address: Long) : super(address)

    /**
     * Secondary constructor.
     */
    constructor(width: Number=0, height: Number=0){
        // The implicit no-argument super() runs before these setters, which call into native code.
        // toInt() truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
        this.width = width.toInt()
        this.height = height.toInt()
    }

    /**
     * Constructor used internally to create the wrapper for the C++ instance.
     */
    constructor() : super()

    // Allocates the native C++ instance
    override external fun nativeAlloc(): Long

    // Releases the native C++ instance
    override external fun releaseNative(address: Long)

}
