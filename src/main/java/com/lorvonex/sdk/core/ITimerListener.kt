package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Timer listener interface
 *
 * @param address The memory address of the native object
 */
@Suppress("KotlinJniMissingFunction")
open class ITimerListener(address: Long) : GemNativeObj(address) {
    /**
     * Not open, so subclasses cannot replace the timer callback and it always goes to the native
     * implementation.
     */
    external fun onTimer()

    /**
     * Release native performs clean up of the native objects
     *
     * @param address The memory address of the native object managed by GEM
     */
    override external fun releaseNative(address: Long)
}
