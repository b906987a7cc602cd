package com.lorvonex.sdk.d3scene

/**
 * Touch event type passed to [Screen.handleTouchEvent].
 */
enum class ETouchEvent(val value: Int) {
    Down(0),
    Move(1),
    Up(2),
    Cancel(3);

    override fun toString(): String = value.toString()
}
