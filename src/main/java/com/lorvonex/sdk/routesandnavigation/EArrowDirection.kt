package com.lorvonex.sdk.routesandnavigation

/**
 * Arrow direction at the begin or end of an abstract geometry item.
 */
enum class EArrowDirection(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}
