package com.lorvonex.sdk.core

/**
 * Keyboard key passed to the map.
 */
enum class EKey(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
