package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 *This interface is to be implemented and attached to the TrafficService to receive
 * notifications when traffic associated to the customised route is being
 * checked for related traffic events.
 */
open class IRouteListener : GemNativeObj {
    constructor() : super()

    /**
     * Binds this listener to an existing native listener instead of creating a new one.
     */
    constructor(address: Long) : super(address)

    /**
     * Frees the native side, given the address being released.
     */
    override external fun releaseNative(address: Long)

    /**
     * Notify the total delay caused by all traffic events along the route
     */
    open external fun onRouteTrafficEventsUpdated(delayDiff: Int): Boolean

    /**
     * Notifies when the system is done checking traffic events along the route.
     */
    open external fun onTrafficEventsAlongRouteChecked()
}
