package com.lorvonex.sdk.routesandnavigation

/**
 * Sort order of the route bookmarks list.
 */
enum class ERouteBookmarksSortOrder(val value: Int) {
    Name(0);

    override fun toString(): String = value.toString()
}
