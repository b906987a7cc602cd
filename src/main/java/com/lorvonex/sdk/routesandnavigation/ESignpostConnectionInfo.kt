package com.lorvonex.sdk.routesandnavigation

/**
 * Connection information of a signpost item.
 */
enum class ESignpostConnectionInfo(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}
