package com.lorvonex.sdk

/**
 * Day light flag of weather conditions.
 */
enum class EDaylight(val value: Int) {
    Day(0),
    Night(1);

    override fun toString(): String = value.toString()
}
