package com.lorvonex.sdk.routesandnavigation

/**
 * Shape type of an abstract geometry item.
 */
enum class EShapeType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
