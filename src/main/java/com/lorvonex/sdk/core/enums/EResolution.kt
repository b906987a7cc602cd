/*
 * Lists standard video resolutions with a numeric code and a pixel size; toString() returns the
 * code.
 */
package com.lorvonex.sdk.core.enums

enum class EResolution constructor(val value: Int, val width: Int, val height: Int) {
    Unknown(0, 0, 0),
    SD_480p(1, 720, 480),
    HD_720p(2, 1280, 720),
    FullHD_1080p(3, 1920, 1080),
    WQHD_1440p(4, 2560, 1440),
    UHD_4K_2160p(5, 3840, 2160),
    UHD_8K_4320p(6, 7680, 4320);

    companion object{
        /**
         * Both width and height must match exactly, e.g. (1280, 720) gives HD_720p; a size that
         * matches no entry throws NoSuchElementException.
         */
        fun fromSize(width: Int,height: Int): EResolution = EResolution.values().first { it.width == width && it.height == height }
    }

    override fun toString(): String {
        return value.toString()
    }
}
