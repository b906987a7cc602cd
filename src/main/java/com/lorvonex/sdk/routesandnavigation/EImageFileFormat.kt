package com.lorvonex.sdk.routesandnavigation

/**
 * File format of an image.
 */
enum class EImageFileFormat(val value: Int) {
    Png(0);

    override fun toString(): String = value.toString()
}
