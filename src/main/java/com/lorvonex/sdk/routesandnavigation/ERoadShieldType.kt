package com.lorvonex.sdk.routesandnavigation

/**
 * Type of a road shield.
 */
enum class ERoadShieldType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
