/*
 * Wraps a byte buffer that lives on the native side. Each property and method forwards to an
 * external call, and the Kotlin object holds only the native handle. Constructors can allocate an
 * empty buffer, copy in an array, reserve capacity, or adopt an existing native address.
 * Compression takes enum options, converts them to their integer values, and returns the outcome
 * as a DataBuffer.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

class DataBuffer : GemNativeObj {
    /** Get the number of elements */
    @Suppress("MemberVisibilityCanBePrivate")
    val size: Int
        get() = size()

    /** Get whether the object holds no elements */
    @Suppress("MemberVisibilityCanBePrivate")
    val isEmpty: Boolean
        get() = empty()

    /** Get or set the bytes of the data buffer */
    @Suppress("ArrayInDataClass", "EqualsOrHashCode")
    var bytes: ByteArray?
        get() = bytes()
        set(value) {
            // A null array is passed with size 0, and a 5-byte array is passed with size 5.
            nSetBytes(value, value?.size ?: 0)
        }

    constructor()
    /**
     * Goes through the bytes setter, so the array's length is sent along with it.
     */
    constructor(byteArray: ByteArray) {
        bytes = byteArray
    }

    constructor(size: Int) {
        reserve(size)
    }

    constructor(objAddr: Long) : super(objAddr)

    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(objAddr: Long)

    external fun reserve(size: Int): Int
    private external fun size(): Int
    private external fun empty(): Boolean
    external fun toStr(): GemString
    external fun fromStr(str: GemString)
    private external fun bytes(): ByteArray?
    private external fun nSetBytes(byteArray: ByteArray?, size: Int)
    private external fun deflate(level: Int, method: Int): DataBuffer
    private external fun inflate(method: Int): DataBuffer

    /**
     * Compress data using the zlib library
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun deflate(
        level: EArchiveLevel = EArchiveLevel.Balanced,
        method: EArchiveMethod = EArchiveMethod.Default,
    ): DataBuffer = deflate(level.value, method.value)

    /**
     * Decompress using the zlib library
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun inflate(method: EArchiveMethod = EArchiveMethod.Default): DataBuffer = inflate(method.value)
}
