package com.lorvonex.sdk.routesandnavigation

/**
 * Type of a signpost item.
 */
enum class ESignpostItemType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
