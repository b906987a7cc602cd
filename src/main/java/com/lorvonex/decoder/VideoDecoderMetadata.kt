/*
 * Keeps width, height, rotation, bitrate and frame rate in a native object through JNI.
 * nativeAlloc and releaseNative override GpNativeObj hooks that create and free that object, and
 * the Long constructor wraps an existing native pointer.
 */
package com.lorvonex.decoder

import com.lorvonex.internal.GpNativeObj

/**
 * Video decoder metadata
 */
class VideoDecoderMetadata : GpNativeObj {

    constructor() : super()

    constructor(nativePtr: Long) : super(nativePtr)

    external override fun nativeAlloc(): Long

    external override fun releaseNative(nativePtr: Long)

    external fun width(): Int

    external fun height(): Int

    external fun rotation(): Int

    external fun bitrate(): Int

    external fun fps(): Double

    external fun setWidth(width: Int)

    external fun setHeight(height: Int)

    external fun setRotation(rotation: Int)

    external fun setBitrate(bitrate: Int)

    external fun setFps(fps: Double)
}
