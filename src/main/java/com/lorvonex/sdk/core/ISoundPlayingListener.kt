/*
 * Declares a native-backed sound playing listener whose progress settings, start, progress,
 * status, completion and key-driven volume notifications are all external calls into native code.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

@Suppress("KotlinJniMissingFunction")
open class ISoundPlayingListener : GemNativeObj {
    constructor() : super()
    /**
     * Both the address and isRef flag go unchanged to the GemNativeObj constructor.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    open external fun getNotifyProgressInterval(): Int
    open external fun getProgressMultiplier(): Int
    open external fun notifyComplete(errorCode: Int, hint: String?)
    open external fun notifyProgress(progress: Int)
    open external fun notifyStart(hasProgress: Boolean)
    open external fun notifyStatusChanged(status: Int)
    open external fun onVolumeChangedByKeys(newVolume: Int)

    override external fun releaseNative(address: Long)
}
