package com.lorvonex.sdk.content

/**
 * Type of content store content.
 */
enum class EContentType(val value: Int) {
    RoadMap(0);

    override fun toString(): String = value.toString()
}
