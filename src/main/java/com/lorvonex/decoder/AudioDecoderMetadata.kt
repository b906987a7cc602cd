/*
 * Exposes audio format fields (channel count, encoding, sample rate, max buffer size) as native
 * getters and setters on a GpNativeObj, created either with no argument or around an existing
 * native address.
 */
package com.lorvonex.decoder

import com.lorvonex.internal.GpNativeObj

class AudioDecoderMetadata : GpNativeObj {

    external fun channelsCount(): Int

    external fun setChannelsCount(value: Int)

    external fun encoding(): Int

    external fun setEncoding(value: Int)

    external fun sampleRate(): Int

    external fun setSampleRate(value: Int)

    external fun maxBufferSize(): Int

    external fun setMaxBufferSize(value: Int)

    protected external override fun nativeAlloc(): Long

    protected external override fun releaseNative(address: Long)

    constructor() : super()

    constructor(gpObjectAddress: Long) : super(gpObjectAddress)
}
