package com.lorvonex.sdk.core

/**
 * Quality of an external (wiki) image.
 */
enum class EExternalImageQuality(val value: Int) {
    Low(0);

    override fun toString(): String = value.toString()
}
