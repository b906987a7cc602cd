package com.lorvonex.sdk.core

/**
 * Type of a geographic area.
 */
enum class EGeographicAreaType(val value: Int) {
    Undefined(0);

    override fun toString(): String = value.toString()
}
