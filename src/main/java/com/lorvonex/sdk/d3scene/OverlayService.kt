package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.util.GemNativeObj

class OverlayService : GemNativeObj() {

    /** Retrieves a list of supported overlays. */
    external fun getAvailableOverlays(progressListener: ProgressListener? = null): Pair<ArrayList<OverlayInfo>, Boolean>

    /** Retrieves a list of supported overlays. On complete [onCompleted] will be notified. */
    fun getAvailableOverlays(
        onCompleted: (percentage: Int, error: String) -> Unit,
    ): Pair<ArrayList<OverlayInfo>, Boolean> {

        // Only the completion callback is wired into the listener.
        return getAvailableOverlays(ProgressListener.create(onCompleted = onCompleted))
    }

    /** Retrieves a list of specified overlays. On complete [onCompleted] will be notified. */
    fun getOverlaysById(
        ids: ArrayList<ECommonOverlayId>,
        onCompleted: ((percentage: Int, error: String) -> Unit)? = null
    ): Pair<ArrayList<OverlayInfo>, Boolean> {

        // The native result may still be null despite its declared type. A null pair or null list
        // yields an empty list with false.
        val res = (if (onCompleted != null) getAvailableOverlays(onCompleted) else getAvailableOverlays())
            ?: return Pair(arrayListOf(), false)
        val overlays = res.first ?: return Pair(arrayListOf(), false)

        val list = arrayListOf<OverlayInfo>()

        // Output follows the order of ids, not the available list. Each id takes only its first
        // match, ids with no match are dropped, and duplicate ids give duplicate entries. For
        // example, ids [B, A] against available [A, B] yields [B, A].
        ids.iterator().forEach { id ->
            for (info in overlays) {
                if (info.uid == id.value) {
                    list.add(info)
                    break
                }
            }
        }
        // The flag is passed through unchanged from the available-overlays call.
        return Pair(list, res.second)
    }

    /** Retrieves the specified overlay. On complete [onCompleted] will be notified. */
    fun getOverlayById(
        id: ECommonOverlayId,
        onCompleted: ((percentage: Int, error: String) -> Unit)? = null
    ): Pair<OverlayInfo?, Boolean> {
        getOverlaysById(arrayListOf(id), onCompleted).apply {
            return if (first.size > 0) {
                Pair(first[0], second)
            } else {
                // No match reports false, even when the lookup itself returned true.
                Pair(null, false)
            }
        }
    }

    /**
     * Enables overlay object with the specified id.
     *
     * @param uid overlay id
     * @param categoryId optional category id
     */
    external fun enableOverlay(uid: Int, categoryId: Int = -1): Int

    /**
     * Enables offline data grabber for the overlay specified by id.
     *
     * @param uid overlay id
     */
    external fun enableOverlayOfflineDataGrabber(uid: Int): Int

    /**
     * Returns true if specified overlay is enabled.
     *
     * @param uid overlay id
     * @param categoryId optional category id
     */
    external fun isOverlayEnabled(uid: Int, categoryId: Int = -1): Boolean

    /**
     * Returns true if offline data grabber is enabled for the specified overlay.
     *
     * @param uid overlay id
     */
    external fun isOverlayOfflineDataGrabberEnabled(uid: Int): Boolean

    /**
     * Disables overlay object with the specified id
     *
     * @param uid overlay id
     * @param categoryId optional category id
     */
    external fun disableOverlay(uid: Int, categoryId: Int = -1): Int

    /**
     * Disables offline data grabber for the overlay specified by id.
     *
     * @param uid overlay id
     */
    external fun disableOverlayOfflineDataGrabber(uid: Int): Int

    /**
     * Is offline data grabber supported for the overlay
     *
     * @param uid overlay id
     */
    external fun isOverlayOfflineDataGrabberSupported(uid: Int): Boolean

    external override fun nativeAlloc(): Long

    external override fun releaseNative(nativeInstance: Long)
}
