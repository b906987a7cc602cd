package com.lorvonex.sdk.d3scene

/**
 * Text style of a [TextState].
 */
enum class ETextStyle(val value: Int) {
    Normal(0);

    override fun toString(): String = value.toString()
}
