package com.lorvonex.sdk.driverbehaviour

/**
 * Type of a driving event.
 */
enum class EDrivingEvent(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}
