/*
 * Each perspective carries an integer code, and toString returns that code.
 */
package com.lorvonex.sdk.d3scene

/**
 * Map view perspective.
 */
enum class EMapViewPerspective(val value: Int) {
    TwoDimensional(0);

    override fun toString(): String = value.toString()
}
