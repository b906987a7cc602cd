package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemNativeObj

/**
 * A list of landmark alarms generated for a given route.
 */
class LandmarkAlarmsList(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {

    /**
     * Entries are read by position. getItem and getDistance take the same index, so the distance
     * at index i belongs to the landmark at index i. Valid indexes run from 0 to size - 1.
     */
    override external fun releaseNative(address: Long)

    /**
     * The landmark alarm at the given index.
     */
    external fun getItem(index: Int): Landmark

    /**
     * The distance at which the alarm with the given index should be triggered
     */
    external fun getDistance(index: Int): Float

    /**
     * The number of landmark alarms in this list.
     */
    val size: Int
        get() = size()

    /*get*/private external fun size(): Int

    /**
     * The coordinates used as a reference when generating this landmark list.
     */
    val referenceCoordinates: Coordinates
        get() = referenceCoordinates()

    /*get*/private external fun referenceCoordinates(): Coordinates
}
