package com.lorvonex.sdk.routesandnavigation

/**
 * Restriction type of an abstract geometry item.
 */
enum class ERestrictionType(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}
