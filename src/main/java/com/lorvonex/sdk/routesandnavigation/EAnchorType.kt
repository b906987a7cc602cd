package com.lorvonex.sdk.routesandnavigation

/**
 * Anchor type of an abstract geometry.
 */
enum class EAnchorType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
