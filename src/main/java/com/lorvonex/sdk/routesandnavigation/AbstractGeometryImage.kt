/*
 * An Image backed by a native abstract geometry picture whose size, aspect ratio, uid and type
 * come from native code. It can be drawn, or only its current arrow drawn, into an IBitmap.
 * GemUtilImages can also turn it into an Android Bitmap.
 */
package com.lorvonex.sdk.routesandnavigation

import android.graphics.Bitmap
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.core.Size
import com.lorvonex.sdk.core.SizeF
import com.lorvonex.sdk.d3scene.IBitmap
import com.lorvonex.sdk.util.GemUtilImages

//-----------------------------------------------------------------------------
class AbstractGeometryImage(ref: Long, keepRef: Boolean) : Image(ref, keepRef)
//-----------------------------------------------------------------------------
{
    /**
     * Assigning another Image leaves this one unchanged.
     */
    override fun assign(value: Image) {}

    external override fun isValid(): Boolean

    protected external override fun aspectRatio(): SizeF

    protected external override fun size(): Size

    protected external override fun uid(): Long

    protected external override fun type(): Int

    protected external override fun releaseNative(ref: Long)

    /**
     * Reports false for every argument, even this same instance.
     */
    override fun isEqualTo(value: Image): Boolean {
        return false
    }

    // Renders this abstract geometry image into the bitmap interface
    external fun render(bitmap: IBitmap, settings: AbstractGeometryImageRenderSettings? = null)

    // Renders the current arrow of this abstract geometry image into the bitmap interface
    external fun renderArrow(image: IBitmap, settings: AbstractGeometryImageRenderSettings? = null)

    /**
     * Null colors are passed to GemUtilImages.asBitmap as they are, and the result may be null.
     */
    fun asBitmap(width: Int, height: Int, activeInnerColor: Rgba? = null, activeOuterColor: Rgba? = null, inactiveInnerColor: Rgba? = null, inactiveOuterColor: Rgba? = null): Bitmap?
    {
        return GemUtilImages.asBitmap(this, width, height, activeInnerColor, activeOuterColor, inactiveInnerColor, inactiveOuterColor)
    }


}
