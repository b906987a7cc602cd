package com.lorvonex.sdk.routesandnavigation

/**
 * Shape form of an abstract geometry item.
 */
enum class EShapeForm(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
