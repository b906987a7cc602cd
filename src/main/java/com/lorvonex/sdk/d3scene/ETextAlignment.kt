package com.lorvonex.sdk.d3scene

/**
 * Text alignment of a [TextState].
 */
enum class ETextAlignment(val value: Int) {
    Left(0);

    override fun toString(): String = value.toString()
}
