/*
 * Offers overridable timer hooks on a native object: register and unregister a listener, and start
 * or stop a timer with an interval in milliseconds. By default every hook does nothing, and the
 * Int-returning hooks return 0.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

open class TimerService : GemNativeObj {
    constructor() : super()

    constructor(address: Long) : super(address)

    open fun onRegisterListener(listener: ITimerListener): Int {
        return 0
    }

    open fun onUnregisterListener() {
    }

    open fun onStartTimer(intervalMs: Int): Int {
        return 0
    }

    open fun onStopTimer(): Int {
        return 0
    }

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
