package com.lorvonex.sdk.core

/**
 * Keyboard key action: the key pressed or released.
 */
enum class EKeyAction(val value: Int) {
    Press(0),
    Release(1);

    override fun toString(): String = value.toString()
}
