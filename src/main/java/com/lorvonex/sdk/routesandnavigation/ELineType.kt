package com.lorvonex.sdk.routesandnavigation

/**
 * Line type of route rendering.
 */
enum class ELineType(val value: Int) {
    Solid(0);

    override fun toString(): String = value.toString()
}
