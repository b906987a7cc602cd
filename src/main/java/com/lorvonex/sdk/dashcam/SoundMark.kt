/*
 * Pairs a millisecond offset with optional coordinates in a native object. The object is either
 * built with the no-argument constructor or wrapped from an existing address. The class overrides
 * nativeAlloc and releaseNative, and both properties pass straight through to external accessors.
 */
package com.lorvonex.sdk.dashcam

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

class SoundMark : GemNativeObj {
    constructor() : super()

    constructor(address: Long) : super(address)

    var offsetMillis: Long
        get() = offsetMillis()
        set(newValue) {
            nSetOffsetMillis(newValue)
        }

    var coordinates: Coordinates?
        get() = coordinates()
        set(value) {
            nSetCoordinates(value)
        }

    private external fun offsetMillis(): Long

    private external fun nSetOffsetMillis(value: Long)

    private external fun coordinates(): Coordinates?

    private external fun nSetCoordinates(value: Coordinates?)

    protected external override fun nativeAlloc(): Long

    protected external override fun releaseNative(address: Long)
}
