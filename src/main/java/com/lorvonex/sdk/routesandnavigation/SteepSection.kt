package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Defines a steep section of the route.
 */
class SteepSection : GemNativeObj {
    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * Distance in meters at which the section begins. The start and end may lie on different lines
     * of the trip, so do not assume one segment.
     */
    var startDistanceM: Int
        /**
         * Gets the distance where the SteepSection starts.
         * The start position and the end position of a SteepSection are not guaranteed to be on the same line of the trip.
         * @return The distance where the SteepSection starts.
         */
        get() = startDistanceM()
        /**
         * Sets the distance where the SteepSection starts.
         * The start and end SteepSection positions are not guaranteed to be on the same line of the trip.
         * @param value The distance where the SteepSection starts, in meters.
         */
        set(value) = nSetStartDistanceM(value)

    /**
     * category is a raw Int passed straight to native. No range is checked on this side.
     */
    var category: Int
        /**
         * Gets the category of the steep section.
         * @return The category of the steep section.
         */
        get() = category()
        /**
         * Sets the category of the steep section.
         * @param value The category of the steep section.
         */
        set(value) = nSetCategory(value)

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)

    /**
     * Wraps the native object at the given address.
     */
    constructor(address: Long) : super(address)

    private external fun nSetStartDistanceM(value: Int)
    private external fun startDistanceM(): Int
    private external fun nSetCategory(value: Int)
    private external fun category(): Int
}
