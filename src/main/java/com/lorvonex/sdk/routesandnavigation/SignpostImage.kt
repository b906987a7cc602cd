package com.lorvonex.sdk.routesandnavigation

import android.graphics.Bitmap

import com.lorvonex.sdk.d3scene.IAdjustableBitmap
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.GemUtilImages

/**
 * Encapsulates image data for an Extended Advanced Guidance sign.
 */
class SignpostImage(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {
    /**
     * Renders sign items into the given image object.
     *
     * @param bitmap The image to render the sign items into.
     * @param settings Additional settings to change the output image.
     * @param blend Whether to blend native images with the colors of the signpost details or not.
     * @return An error code.
     */
    external fun render(
        bitmap: IAdjustableBitmap,
        settings: SignpostImageRenderSettings? = null,
        blend: Boolean = true
    ): Int

    /**
     * Converts sign items to bitmap.
     * @param width The width of the resulted bitmap.
     * @param height The height of the resulted bitmap.
     * @return Pair<Int, Bitmap?> An error code and the resulted bitmap.
     */
    fun asBitmap(width: Int, height: Int): Pair<Int, Bitmap?> = GemUtilImages.asBitmap(this, width, height)

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long);
}
