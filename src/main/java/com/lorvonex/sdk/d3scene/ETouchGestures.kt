/*
 * Lists touch gestures, each with its own single-bit value from 0x100 to 0x800000, so gestures
 * combine into one integer mask without overlap.
 */
package com.lorvonex.sdk.d3scene

/**
 * Enumeration of touch gestures
 */
enum class ETouchGestures(val value: Int) {
    OnTouch(0x100),
    OnLongDown(0x200),
    OnDoubleTouch(0x400),
    OnTwoPointersTouch(0x800),
    OnTwoPointersDoubleTouch(0x1000),
    OnMove(0x2000),
    OnTouchMove(0x4000),
    OnSwipe(0x8000),
    OnPinchSwipe(0x10000),
    OnPinch(0x20000),
    OnRotate(0x40000),
    OnShove(0x80000),
    OnTouchPinch(0x100000),
    OnTouchRotate(0x200000),
    OnTouchShove(0x400000),
    OnRotatingSwipe(0x800000);

    /**
     * Prints the decimal number, not the name: OnTouch gives "256".
     */
    override fun toString(): String {
        return "$value"
    }
}
