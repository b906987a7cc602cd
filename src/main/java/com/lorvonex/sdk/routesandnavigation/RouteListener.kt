package com.lorvonex.sdk.routesandnavigation

/**
 * Provide information about an event that happened while calculating a route along the way
 */
abstract class RouteListener : IRouteListener() {
    /**
     * Allocation is native. onRouteTrafficEventsUpdated must be overridden, while
     * onTrafficEventsAlongRouteChecked does nothing unless overridden.
     */
    external override fun nativeAlloc(): Long

    /**
     * Called when traffic information along the route has been updated.
     * delayDiff represents the difference to the old travel time in seconds.
     */
    override abstract fun onRouteTrafficEventsUpdated(delayDiff: Int): Boolean

    /**
     * Called when the traffic events along the route have been checked.
     */
    override fun onTrafficEventsAlongRouteChecked() {}
}
