package com.lorvonex.sdk.routesandnavigation

import android.graphics.Bitmap
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.d3scene.IAdjustableBitmap
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.GemUtilImages

/**
 * Creates a bitmap based on data
 */
class RoadInfoImage internal constructor(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {
    /**
     * Renders the drawing into the bitmap.
     */
    external fun render(bitmap: IAdjustableBitmap?, backgroundColor: Rgba? = null): Int

    /**
     * Renders the image into a bitmap; a zero width is derived from the height.
     */
    fun asBitmap(width: Int, height: Int): Pair<Int, Bitmap?> {
        // A zero width becomes 2.5 times the height, cut down to an Int. A height of 40 gives a
        // width of 100, and a height of 33 gives 82.
        return if (width == 0)
             GemUtilImages.asBitmap(
                image = this, width = (2.5 * height).toInt(), height = height
            )
        else GemUtilImages.asBitmap(
            image = this, width = width, height = height
        )
    }

    protected external override fun releaseNative(address: Long)
}
