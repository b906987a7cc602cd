package com.lorvonex.sdk.core

/**
 * Why the worldwide road map support was disabled.
 */
enum class EOffboardListenerReason(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
