/*
 * Edits a native collection of overlays identified by Int ids, optionally narrowed by a category
 * id. Reads go through size, the overlays list, or lookup by index or uid, and the list-based add
 * and remove loop over the single-id externals.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

class OverlayMutableCollection(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {

    private external fun size(): Int

    private external fun overlays(): ArrayList<OverlayInfo>

    external fun add(overlayId: Int)

    external fun addByCategory(overlayId: Int, categoryId: Int)

    external fun remove(overlayId: Int): Int

    external fun removeAt(index: Int): Int

    external fun removeByCategory(overlayId: Int, categoryId: Int): Int

    external fun contains(overlayId: Int): Boolean

    external fun containsByCategory(overlayId: Int, categoryId: Int): Boolean

    external fun getOverlayByUid(overlayUid: Int): OverlayInfo

    external fun getOverlayAt(index: Int): OverlayInfo

    external override fun releaseNative(nativeInstance: Long)

    /**
     * Unwraps the enum to its Int value and calls the Int overload.
     */
    fun getOverlayByUid(overlayUid: ECommonOverlayId) = getOverlayByUid(overlayUid.value)

    fun add(info: ArrayList<OverlayInfo>) {
        info.iterator().forEach { add(it.uid) }
    }

    fun remove(info: ArrayList<OverlayInfo>) {
        info.iterator().forEach { remove(it.uid) }
    }

    val overlays
        get() = overlays()

    val size
        get() = size()
}
