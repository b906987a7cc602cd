/*
 * Listener backed by a native object: each callback hands off to an external function. Overloads
 * that take enums pass their integer value on, so native code only sees Ints and Booleans.
 */
package com.lorvonex.sensors.core

import com.lorvonex.datatypes.GPSenseData
import com.lorvonex.internal.GpNativeObj
import com.lorvonex.internal.RunningObject

open class ISensorListener: GpNativeObj
{
    // Wraps an existing native object at the given address.
    constructor(address: Long) : super(address)
    constructor() : super()

    open external fun onNewData(data: GPSenseData)
    open fun onStateChanged(state: RunningObject.EState) { onStateChanged(state.value) }
    private external fun onStateChanged(status: Int)
    open fun onInterruptionEvent(event: EInterruptionReason, ended: Boolean) { onInterruptionEvent(event.value, ended) }
    private external fun onInterruptionEvent(event: Int, ended: Boolean)

    external override fun releaseNative(nativeObj: Long)
}
