package com.lorvonex.sdk.d3scene

/**
 * Rendering rule of a [Screen].
 */
enum class ERenderRule(val value: Int) {
    OnDemand(0);

    override fun toString(): String = value.toString()
}
