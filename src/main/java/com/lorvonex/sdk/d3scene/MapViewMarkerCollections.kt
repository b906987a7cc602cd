/*
 * Exposes a native list of marker collections to Kotlin. Every member is an external JNI call on
 * the object at the address given to GemNativeObj, so nothing is cached on the Kotlin side.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.util.GemNativeObj

public class MapViewMarkerCollections(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {
    /**
     * Each read calls the native collections() again instead of caching a list.
     */
    public val collections: ArrayList<MarkerCollection> get() = collections()
    private external fun collections(): ArrayList<MarkerCollection>
    public val size: Int get() = size()
    private external fun size(): Int
    external fun add(value: MarkerCollection, settings: MarkerCollectionRenderSettings? = null): Unit
    external fun clear(): Unit
    external fun contains(value: MarkerCollection): Boolean
    external fun getCollectionAt(index: Int): MarkerCollection
    external fun hitTest(area: RectangleGeographicArea, ignore: Marker? = null): ArrayList<MarkerMatch>
    external fun indexOf(value: MarkerCollection): Int
    override external fun releaseNative(address: Long): Unit
    external fun remove(index: Int): Unit
    external fun removeCollection(value: MarkerCollection): Unit
}
