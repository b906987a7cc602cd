/*
 * Wraps a native list of overlay items, each with a distance, plus one reference coordinate;
 * getItem and getDistance take an index, and size is queried natively on every read.
 */
package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.d3scene.OverlayItem
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

class OverlayItemAlarmsList(address: Long, isRef: Boolean) :
    GemNativeObj(address, isRef) {

    @Throws
    external fun getItem(index: Int): OverlayItem

    @Throws
    external fun getDistance(index: Int): Float

    val referenceCoordinates: Coordinates
        get() = referenceCoordinates()

    val size: Int
        get() = size()

    private external fun size(): Int

    private external fun referenceCoordinates(): Coordinates

    override external fun releaseNative(address: Long)

}
