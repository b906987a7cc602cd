package com.lorvonex.datatypes

import com.lorvonex.internal.GpNativeObj

/**
 * A sensor sample handed to ISensorListener.onNewData; the native sample is made by the
 * subclass's nativeAlloc.
 */
open class GPSenseData(allocator: () -> Long) : GpNativeObj(allocator) {
    /**
     * The system time of the sample in milliseconds.
     */
    val timestamp: Long
        external get

    external override fun releaseNative(address: Long)
}
