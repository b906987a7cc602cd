/*
 * Wraps a native pairing of a landmark with an integer distance, both read-only and fetched from
 * native code on each access; assign takes another LandmarkPosition.
 */
package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class representing a landmark position.
 *
 */
class LandmarkPosition : GemNativeObj {
    constructor() : super()

    internal constructor(address: Long) : super(address)

    val landmark: Landmark get() = landmark()
    val distance: Int get() = distance()

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    private external fun distance(): Int

    private external fun landmark(): Landmark

    /** Assigns a new LandmarkPosition. */
    external fun assign(landmark: LandmarkPosition)
}
