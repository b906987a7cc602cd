package com.lorvonex.sdk.routesandnavigation

/**
 * Arrow type of an abstract geometry item.
 */
enum class EArrowType(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}
