package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class is a listener for changes in persistent roadblocks.
 * This class needs to be subclassed and overridden to intercept the events.
 */
open class PersistentRoadblockListener : GemNativeObj() {

    /**
     * Called when the roadblocks from the specified list become active.
     */
    open fun onRoadblocksActivated(list: ArrayList<TrafficEvent>) {}

    /**
     * Called when the roadblocks from the specified list expire.
     */
    open fun onRoadblocksExpired(list: ArrayList<TrafficEvent>) {}

    /**
     * Allocated natively with no address argument, so a subclass can be created directly and
     * passed to the SDK.
     */
    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(address: Long)
}
