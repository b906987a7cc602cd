package com.lorvonex.sdk.core

/**
 * Compression method of DataBuffer.deflate and inflate.
 */
enum class EArchiveMethod(val value: Int) {
    Default(0);

    override fun toString(): String = value.toString()
}
