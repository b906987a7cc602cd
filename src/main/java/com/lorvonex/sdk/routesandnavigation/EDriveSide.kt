package com.lorvonex.sdk.routesandnavigation

/**
 * Side of the road that is driven on.
 */
enum class EDriveSide(val value: Int) {
    Right(0);

    override fun toString(): String = value.toString()
}
