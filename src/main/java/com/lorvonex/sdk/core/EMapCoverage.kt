package com.lorvonex.sdk.core

/**
 * Map coverage of a position or country.
 */
enum class EMapCoverage(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
