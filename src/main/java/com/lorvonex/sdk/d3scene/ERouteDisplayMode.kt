package com.lorvonex.sdk.d3scene

/**
 * How the map view is zoomed when centering on routes.
 */
enum class ERouteDisplayMode(val value: Int) {
    Full(0);

    override fun toString(): String = value.toString()
}
