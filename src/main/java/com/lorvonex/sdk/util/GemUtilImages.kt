/*
 * Turns SDK image objects into Android Bitmaps in two stages. A toByteBuffer overload first
 * renders the image natively into a ByteBuffer. An asBitmap overload then copies that buffer into
 * an ARGB_8888 Bitmap. A null image yields null without reaching the native call. Every native
 * render call holds one shared lock, so no two run at once. The signpost, road-info and lane
 * renderers return a pair. Its first value becomes the width of the bitmap, and it is handed back
 * to the caller together with the bitmap.
 */
package com.lorvonex.sdk.util

import android.graphics.Bitmap
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ImageDatabase
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import com.lorvonex.sdk.d3scene.IBitmap
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.AbstractGeometryImage
import com.lorvonex.sdk.routesandnavigation.LaneImage
import com.lorvonex.sdk.routesandnavigation.RoadInfoImage
import com.lorvonex.sdk.routesandnavigation.SignpostImage
import java.nio.ByteBuffer

internal object GemUtilImages {
    external fun setDpi(dpi: Int)

    /**
     * Shared by every toByteBuffer overload, so a render in one overload blocks renders in all the
     * others.
     */
    private val lockReusableBitmap = Any()

    private external fun nImageToBitmap(image: Image, width: Int, height: Int): ByteBuffer
    fun toByteBuffer(image: Image, width: Int, height: Int): ByteBuffer = synchronized(lockReusableBitmap) {
        nImageToBitmap(image, width, height)
    }

    private external fun nAbstractImageToBitmap(
        image: AbstractGeometryImage,
        width: Int, height: Int,
        activeInnerColor: Rgba?,
        activeOuterColor: Rgba?,
        inactiveInnerColor: Rgba?,
        inactiveOuterColor: Rgba?
    ): ByteBuffer

    fun toByteBuffer(
        image: AbstractGeometryImage?,
        width: Int, height: Int,
        activeInnerColor: Rgba? = null,
        activeOuterColor: Rgba? = null,
        inactiveInnerColor: Rgba? = null,
        inactiveOuterColor: Rgba? = null
    ): ByteBuffer? = if (image == null) null else synchronized(lockReusableBitmap) {
        nAbstractImageToBitmap(
            image,
            width,
            height,
            activeInnerColor,
            activeOuterColor,
            inactiveInnerColor,
            inactiveOuterColor
        )
    }

    private external fun nSignpostImageToBitmap(
        image: SignpostImage, width: Int, height: Int,
        borderSizeInPx: Int,
        roundCorners: Boolean, maxRows: Int,
        smallMode: Boolean
    ): Pair<Int, ByteBuffer>

    /**
     * By default the signpost has a 10 px border, rounded corners, at most 3 rows and normal size.
     */
    fun toByteBuffer(
        image: SignpostImage?, width: Int, height: Int,
        borderSizeInPx: Int = 10,
        roundCorners: Boolean = true, maxRows: Int = 3,
        smallMode: Boolean = false
    ): Pair<Int, ByteBuffer>? = if (image == null) null else synchronized(lockReusableBitmap) {
        nSignpostImageToBitmap(image, width, height, borderSizeInPx, roundCorners, maxRows, smallMode)
    }

    private external fun nRoadInfoImageToBitmap(image: RoadInfoImage, width: Int, height: Int, backgroundColor: Rgba?): Pair<Int, ByteBuffer>
    fun toByteBuffer(image: RoadInfoImage?, width: Int, height: Int, backgroundColor: Rgba? = null): Pair<Int, ByteBuffer>? =
        if (image == null) null else synchronized(lockReusableBitmap) { nRoadInfoImageToBitmap(image, width, height, backgroundColor) }

    private external fun nLaneImageToBitmap(
        image: LaneImage, width: Int, height: Int, backgroundColor: Rgba?, activeColor: Rgba?, inactiveColor: Rgba?
    ): Pair<Int, ByteBuffer>

    fun toByteBuffer(
        image: LaneImage?, width: Int, height: Int,
        backgroundColor: Rgba? = null, activeColor: Rgba? = null, inactiveColor: Rgba? = null
    ): Pair<Int, ByteBuffer>? = if (image == null) null else synchronized(lockReusableBitmap) {
        nLaneImageToBitmap(
            image,
            width,
            height,
            backgroundColor,
            activeColor,
            inactiveColor
        )
    }

    /**
     * Treats the raw bytes as ARGB_8888 and leaves the conversion to ImageConverter.
     */
    fun asBitmap(img: ByteArray, width: Int, height: Int): Bitmap = ImageConverter.asBitmap(Bitmap.Config.ARGB_8888, img, width, height)

    fun asBitmap(format: EImagePixelFormat, buffer: ByteArray?, width: Int, height: Int): Bitmap? =
        ImageConverter.asBitmap(format, buffer, width, height)

    /**
     * Missing buffers and non-positive sizes give null, so a renderer that reports width 0
     * produces no bitmap.
     */
    fun asBitmap(byteBuffer: ByteBuffer?, width: Int, height: Int): Bitmap? = if(byteBuffer != null && width > 0 && height > 0) {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            // The buffer needs at least width × height × 4 bytes, for example 16000 bytes for a
            // 100×40 bitmap, or the copy throws.
            copyPixelsFromBuffer(byteBuffer)
            // Marks the bitmap as baseline 160 dpi, so it is scaled relative to that density when
            // drawn.
            density = 160
        }
    } else null

    /**
     * Needs both a size and a systemContext. The systemContext is the pixel data, and the encoding
     * is its format.
     */
    fun asBitmap(iBitmap: IBitmap): Bitmap? = iBitmap.size?.let {
        iBitmap.systemContext?.let {buffer ->
            ImageConverter.asBitmap(iBitmap.encoding, buffer, it.width, it.height)
        }
    }

    /**
     * Renders a square landmark image of side imgSizes, or returns null for size 0 or when the
     * landmark has no image.
     */
    fun landmarkImageAsBitmap(value: Landmark?, imgSizes: Int): Bitmap? {
        return when {
            imgSizes == 0 -> null
            value?.image != null -> {
                // Only for the favourite push-pin image, the landmark's extraInfo can substitute
                // another icon.
                if (value.image!!.getUid().toInt() == SdkImages.Engine_Misc.LocationDetails_FavouritePushPin.value) {
                    val pattern = "original_icon_id="
                    value.extraInfo?.forEach{
                        if (it.startsWith(pattern)) {
                            // For an entry like original_icon_id=42, image 42 is rendered instead.
                            // The first positive id returns from the whole method. A non-numeric
                            // suffix makes toInt throw.
                            it.substring(pattern.length).toInt().let { iconId ->
                                if (iconId > 0) return asBitmap(iconId, imgSizes, imgSizes)
                            }
                        }
                    }
                }
                // Reached when no substitute id applies.
                return asBitmap(value.image!!, imgSizes, imgSizes)
            }

            else -> null
        }
    }


    /**
     * A fresh ImageDatabase performs the lookup, and a missing id yields null.
     */
    fun asBitmap(imageId: Int, width: Int, height: Int): Bitmap? = asBitmap(ImageDatabase().getImageById(imageId), width, height)

    fun asBitmap(img: Image?, width: Int, height: Int): Bitmap? = if (img == null) null else {
        asBitmap(toByteBuffer(img, width, height), width, height)
    }

    fun asBitmap(
        img: AbstractGeometryImage?,
        width: Int, height: Int,
        activeInnerColor: Rgba? = null,
        activeOuterColor: Rgba? = null,
        inactiveInnerColor: Rgba? = null,
        inactiveOuterColor: Rgba? = null
    ): Bitmap? = asBitmap(
        toByteBuffer(
            img,
            width,
            height,
            activeInnerColor,
            activeOuterColor,
            inactiveInnerColor,
            inactiveOuterColor
        ), width, height
    )

    /**
     * Width 0 means the width is derived from the height, so height 40 asks the renderer for width
     * 100. The bitmap then uses the width the renderer returns, not the requested one.
     */
    fun asBitmap(image: SignpostImage?, width: Int, height: Int): Pair<Int, Bitmap?> =
        toByteBuffer(image, if(width == 0) (height * 2.5).toInt() else width, height).let { pair ->
            if (pair == null) Pair(0, null)
            else Pair(pair.first, asBitmap(pair.second, pair.first, height))
        }
    /**
     * When the image is null, the width falls back to 0, which makes the bitmap null and the
     * result (0, null).
     */
    fun asBitmap(image: RoadInfoImage?, width: Int, height: Int): Pair<Int, Bitmap?> =
        toByteBuffer(image, width, height).let { pair ->
            Pair(pair?.first ?: 0, asBitmap(pair?.second, pair?.first ?: 0, height))
        }
    /**
     * Follows the same rule as road info: the returned width sizes the bitmap, and a null image
     * gives (0, null).
     */
    fun asBitmap(
        image: LaneImage?, width: Int, height: Int,
        bkColor: Rgba? = null, activeColor: Rgba? = null, inactiveColor: Rgba? = null
    ): Pair<Int, Bitmap?> =
        toByteBuffer(image, width, height, bkColor, activeColor, inactiveColor).let { pair ->
            Pair(pair?.first ?: 0, asBitmap(pair?.second, pair?.first ?: 0, height))
        }
}
