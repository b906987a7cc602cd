package com.lorvonex.sdk.content

/**
 * Download state of a content store item.
 */
enum class EContentStoreItemStatus(val value: Int) {
    Unavailable(0);

    override fun toString(): String = value.toString()
}
