package com.lorvonex.sdk.routesandnavigation

import android.graphics.Bitmap
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.d3scene.IAdjustableBitmap
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.GemUtilImages

/**
 * This object holds the necessary information for rendering a specific lane details image.
 */
class LaneImage(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {

    /**
     * Instances are only built from an existing native address. isRef is handed to the base class
     * unchanged.
     */
    override external fun releaseNative(address: Long)

    /**
     * Renders the lane image into the provided bitmap with the given render settings.
     *
     * @param bitmap The target bitmap to draw the lane image into.
     * @param settings The render settings to apply during the rendering process.
     * @return The status of the render.
     */
    external fun render(bitmap: IAdjustableBitmap, settings: LaneImageRenderSettings) : Int

    /**
     * Gets the lane image as a bitmap with the specified dimensions,
     * background color, active color, and inactive color.
     *
     * @param width The width of the bitmap.
     * @param height The height of the bitmap.
     * @param backgroundColor The background color of the bitmap. Defaults to null.
     * @param activeColor The color representing active lanes in the image. Defaults to null.
     * @param inactiveColor The color representing inactive lanes in the image. Defaults to null.
     * @return A pair containing the result code of the operation and the generated bitmap.
     */
    fun asBitmap(width: Int, height: Int, backgroundColor : Rgba? = null,
                        activeColor: Rgba? = null, inactiveColor : Rgba? = null) : Pair<Int, Bitmap?> {

        // Null colors are passed through as null. The first value of the pair is the result code,
        // and the bitmap may be null, so callers should check both before drawing.
        return GemUtilImages.asBitmap(this, width, height, backgroundColor, activeColor, inactiveColor)
    }
}
