package com.lorvonex.sdk.core

/**
 * Type of the value a Parameter holds.
 */
enum class EValueType(val value: Int) {
    Null(0);

    override fun toString(): String = value.toString()
}
