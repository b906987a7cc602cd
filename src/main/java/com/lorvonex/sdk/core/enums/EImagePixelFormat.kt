/*
 * Maps each pixel format to a numeric code, an ImageFormat constant and, where a Bitmap can hold
 * it, a Bitmap.Config; toString() returns the code.
 */
package com.lorvonex.sdk.core.enums

import android.graphics.Bitmap
import android.graphics.ImageFormat

enum class EImagePixelFormat constructor(val value: Int, val imageFormat: Int, val bitmapFormat: Bitmap.Config? = null) {
    Unknown(0, 0),
    RGB_888(1, ImageFormat.UNKNOWN),
    BGR_888(2, ImageFormat.UNKNOWN),
    ABGR_8888(3, ImageFormat.UNKNOWN),
    ALPHA_8(4, ImageFormat.UNKNOWN, Bitmap.Config.ALPHA_8),
    RGB_565(5, ImageFormat.RGB_565, Bitmap.Config.RGB_565),
    ARGB_8888(6, ImageFormat.UNKNOWN, Bitmap.Config.ARGB_8888),
    YUV_420_888(7, ImageFormat.YUV_420_888),
    YV12(8, ImageFormat.YV12),
    NV21(9, ImageFormat.NV21),
    /**
     * NV12 copies all three fields from YUV_420_888, so both report code 7.
     */
    NV12(YUV_420_888.value, YUV_420_888.imageFormat, YUV_420_888.bitmapFormat);

    override fun toString(): String {
        return value.toString()
    }

}
