package com.lorvonex.sdk.core

/**
 * Compression level of DataBuffer.deflate.
 */
enum class EArchiveLevel(val value: Int) {
    Balanced(0);

    override fun toString(): String = value.toString()
}
