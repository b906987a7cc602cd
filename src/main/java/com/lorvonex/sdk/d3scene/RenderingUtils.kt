/*
 * Draws text onto an IBitmap and measures text size, both in native code.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.core.Size
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.util.GemNativeObj

class RenderingUtils : GemNativeObj() {
    /**
     * Only bitmap, text and fontSize are required; the anchor and colours default to null, the
     * outline width to zero and the angle to zero degrees.
     */
    external fun drawText(
        bitmap: IBitmap,
        text: String,
        fontSize: Int,
        anchorPoint: Xy? = null,
        fontColor: Rgba? = null,
        outlineWidth: Int = 0,
        outlineColor: Rgba? = null,
        textAngleDegrees: Float = 0f,
    )

    external fun getTextSize(text: String, fontSize: Int): Size?

    external override fun nativeAlloc(): Long

    external override fun releaseNative(nativeInstance: Long)

}
