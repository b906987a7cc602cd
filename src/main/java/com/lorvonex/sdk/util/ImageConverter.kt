package com.lorvonex.sdk.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import java.nio.ByteBuffer

/**
 * Pixel conversions between camera/decoder frames, raw buffers and Bitmaps.
 *
 * YUV_420_888 frames are handed on as NV12 (Y plane, then interleaved U and V at half
 * resolution), the layout EImagePixelFormat.YUV_420_888 / NV12 names.
 */
object ImageConverter {
    /**
     * Copies a YUV_420_888 image rotated by 90 degrees clockwise into a direct NV12 buffer of
     * height x width.
     */
    fun nativeRotateYUV420Degree90(image: Image): ByteBuffer = toNv12(image, 90)

    /**
     * Copies a YUV_420_888 image rotated by 180 degrees into a direct NV12 buffer.
     */
    fun nativeRotateYUV420Degree180(image: Image): ByteBuffer = toNv12(image, 180)

    /**
     * Copies a YUV_420_888 image into a direct NV12 buffer; null for other image formats.
     */
    fun toByteBuffer(image: Image): ByteBuffer? =
        if (image.format == ImageFormat.YUV_420_888) toNv12(image, 0) else null

    /**
     * The bytes must hold the pixels in the config's own layout, rows packed.
     */
    fun asBitmap(config: Bitmap.Config, buffer: ByteArray, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, config).apply {
            copyPixelsFromBuffer(ByteBuffer.wrap(buffer))
        }

    /**
     * Reads packed rows of the given format; null without bytes or for Unknown.
     * YUV_420_888 (= NV12) and NV21 are semi-planar, YV12 is planar with V before U.
     */
    fun asBitmap(format: EImagePixelFormat, buffer: ByteArray?, width: Int, height: Int): Bitmap? {
        buffer ?: return null
        format.bitmapFormat?.let { return asBitmap(it, buffer, width, height) }

        val b = buffer
        val frame = width * height
        val quarter = (width / 2) * (height / 2)
        val pixels = when (format) {
            EImagePixelFormat.Unknown -> return null
            EImagePixelFormat.RGB_888 -> IntArray(frame) { Color.rgb(b.u(3 * it), b.u(3 * it + 1), b.u(3 * it + 2)) }
            EImagePixelFormat.BGR_888 -> IntArray(frame) { Color.rgb(b.u(3 * it + 2), b.u(3 * it + 1), b.u(3 * it)) }
            EImagePixelFormat.ABGR_8888 ->
                IntArray(frame) { Color.argb(b.u(4 * it), b.u(4 * it + 3), b.u(4 * it + 2), b.u(4 * it + 1)) }
            else -> IntArray(frame) {
                val x = it % width
                val y = it / width
                // Semi-planar chroma pair, or the sample in the quarter-size planes.
                val uv = frame + (y / 2) * width + (x / 2) * 2
                val p = (y / 2) * (width / 2) + x / 2
                val u = when (format) {
                    EImagePixelFormat.NV21 -> uv + 1
                    EImagePixelFormat.YV12 -> frame + quarter + p
                    else -> uv
                }
                val v = when (format) {
                    EImagePixelFormat.NV21 -> uv
                    EImagePixelFormat.YV12 -> frame + p
                    else -> uv + 1
                }
                yuvToColor(b.u(it), b.u(u), b.u(v))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Reads the buffer from its position on, leaving the position as it is.
     */
    fun asBitmap(format: EImagePixelFormat, buffer: ByteBuffer?, width: Int, height: Int): Bitmap? =
        asBitmap(format, buffer?.let { ByteArray(it.remaining()).apply { it.duplicate().get(this) } }, width, height)

    /**
     * Packed B, G, R bytes for each pixel in a direct buffer; null for a recycled bitmap.
     */
    fun toByteBufferBgr888(bitmap: Bitmap): ByteBuffer? {
        if (bitmap.isRecycled) return null
        val out = ByteBuffer.allocateDirect(bitmap.width * bitmap.height * 3)
        pixelsOf(bitmap).forEach {
            out.put(Color.blue(it).toByte()).put(Color.green(it).toByte()).put(Color.red(it).toByte())
        }
        return out.apply { rewind() }
    }

    /**
     * One alpha byte for each pixel in a direct buffer; null for a recycled bitmap.
     */
    fun toByteBufferAlpha8(bitmap: Bitmap): ByteBuffer? {
        if (bitmap.isRecycled) return null
        val out = ByteBuffer.allocateDirect(bitmap.width * bitmap.height)
        pixelsOf(bitmap).forEach { out.put(Color.alpha(it).toByte()) }
        return out.apply { rewind() }
    }

    private fun pixelsOf(bitmap: Bitmap): IntArray =
        IntArray(bitmap.width * bitmap.height).also {
            bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }

    private fun ByteArray.u(i: Int) = this[i].toInt() and 0xFF

    /**
     * BT.601 video range to an opaque color.
     */
    private fun yuvToColor(y: Int, u: Int, v: Int): Int {
        val c = 1192 * maxOf(y - 16, 0)
        val d = u - 128
        val e = v - 128
        val r = ((c + 1634 * e) shr 10).coerceIn(0, 255)
        val g = ((c - 833 * e - 400 * d) shr 10).coerceIn(0, 255)
        val b = ((c + 2066 * d) shr 10).coerceIn(0, 255)
        return Color.rgb(r, g, b)
    }

    /**
     * Writes the Y plane and then U, V pairs, each read through its row and pixel strides and
     * rotated clockwise by degrees (0, 90 or 180).
     */
    private fun toNv12(image: Image, degrees: Int): ByteBuffer {
        val w = image.width
        val h = image.height
        val planes = image.planes
        val out = ByteBuffer.allocateDirect(w * h + 2 * (w / 2) * (h / 2))
        putRotated(out, w, h, degrees, planes[0])
        putRotated(out, w / 2, h / 2, degrees, planes[1], planes[2])
        return out.apply { rewind() }
    }

    private fun putRotated(out: ByteBuffer, w: Int, h: Int, degrees: Int, vararg planes: Image.Plane) {
        val outW = if (degrees == 90) h else w
        val outH = if (degrees == 90) w else h
        val buffers = planes.map { it.buffer }
        val rowStrides = IntArray(planes.size) { planes[it].rowStride }
        val pixelStrides = IntArray(planes.size) { planes[it].pixelStride }
        for (oy in 0 until outH) {
            for (ox in 0 until outW) {
                val x = when (degrees) { 90 -> oy; 180 -> w - 1 - ox; else -> ox }
                val y = when (degrees) { 90 -> h - 1 - ox; 180 -> h - 1 - oy; else -> oy }
                for (i in planes.indices) out.put(buffers[i].get(y * rowStrides[i] + x * pixelStrides[i]))
            }
        }
    }
}
