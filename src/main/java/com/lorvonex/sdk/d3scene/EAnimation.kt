package com.lorvonex.sdk.d3scene

/**
 * Animation type of an [Animation].
 */
enum class EAnimation(val value: Int) {
    Linear(0);

    override fun toString(): String = value.toString()
}
