package com.lorvonex.sdk.core

import com.lorvonex.sdk.d3scene.OverlayItem
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

/**
 * Listener notified when a social overlay item is updated.
 */
open class SocialOverlayItemListener : GemNativeObj {
    constructor() {}
    /**
     * Wraps an existing native object at this address instead of allocating a new one.
     */
    internal constructor(address: Long) : super(address) {}

    // region native functions

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    // endregion

    // region callback function

    /**
     * Callback that will be raised once the overlay item is updated.
     */
    open fun onOverlayItemUpdated(overlayItem: OverlayItem) {}

    // endregion

    // region static functions

    companion object {

        /**
         * Function that creates an instance of this class using a lambda.
         *
         * @param onOverlayItemUpdated lambda that will be called when the item is updated.
         * @param postOnMain whether the lambda is posted on the main thread.
         * @return an instance of this class.
         */
        fun create(onOverlayItemUpdated: ((overlayItem: OverlayItem) -> Unit)? = null, postOnMain: Boolean = true): SocialOverlayItemListener {
            // With postOnMain true, the lambda runs later on the main thread. Otherwise it runs
            // synchronously on whichever thread raises the callback.
            return if (postOnMain) {
                object : SocialOverlayItemListener() {
                    override fun onOverlayItemUpdated(overlayItem: OverlayItem) {
                        // A null lambda makes the listener a no-op, yet it can still be
                        // registered.
                        onOverlayItemUpdated?.let {
                            Util.postOnMain { it(overlayItem) }
                        }
                    }
                }
            } else {
                object : SocialOverlayItemListener() {
                    override fun onOverlayItemUpdated(overlayItem: OverlayItem) {
                        onOverlayItemUpdated?.let { it(overlayItem) }
                    }
                }
            }
        }

        // endregion

    }
}
