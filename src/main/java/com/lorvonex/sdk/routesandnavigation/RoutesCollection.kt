package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Needs an address and isRef; there is no no-argument constructor or nativeAlloc override, so a
 * collection only wraps an existing native one.
 */
class RoutesCollection(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {
    private external fun mainRoute(): Route?

    private external fun nSetMainRoute(route: Route?)

    private external fun size(): Int

    /**
     * Gets the main route.
     */
    fun getMainRoute(): Route? {
        return mainRoute()
    }

    /**
     * Sets the route as main route.
     * @param route The main route to set.
     */
    fun setMainRoute(route: Route?) {
        // The signature allows null, which is passed to native as is.
        nSetMainRoute(route)
    }

    /**
     * The Kotlin side does no bounds check on index, and the result is nullable.
     */
    external fun getRoute(index: Int): Route?

    /**
     * Adds a `Route` to the collection.
     * @param route The route to be added.
     * @param mainRoute `Boolean` value that indicates if the route will be added as the main route or as a regular alternative route.
     */
    external fun add(route: Route, mainRoute: Boolean)

    external fun indexOf(route: Route): Int

    external fun contains(route: Route): Boolean

    external fun remove(route: Route)

    external fun clear()

    external fun isMainRoute(route: Route): Boolean

    protected external override fun releaseNative(address: Long)

    /**
     * Returns the number of routes in the collection including the main route.
     */
    val size get() = size()
}
