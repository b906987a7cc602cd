/*
 * Checks ImageConverter's conversions between Android Images, raw pixel buffers and Bitmaps.
 * `FrameImage` and `FramePlane` wrap plain ByteBuffers with explicit row and pixel strides, so the
 * converter meets padded and interleaved layouts. The `bytes` and `all` helpers write and read
 * exact byte arrays. The tests take YUV frames to packed NV12 (unrotated and rotated), read packed
 * RGB orders and YUV layouts into Bitmaps, and turn Bitmaps back into BGR and alpha buffers.
 */
package com.lorvonex.sdk.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ImageConverterTest {
    /** A camera or decoder frame over plain buffers. */
    private class FrameImage(
        private val w: Int, private val h: Int, private val planes: Array<Plane>,
        private val format: Int = ImageFormat.YUV_420_888
    ) : Image() {
        override fun getFormat() = format
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        /**
         * The buffers are plain heap arrays, so closing has nothing to free.
         */
        override fun close() {}
    }

    /**
     * Row stride is the number of bytes between the starts of two rows. Pixel stride is the number
     * of bytes between neighbouring samples in a row.
     */
    private class FramePlane(private val buffer: ByteBuffer, private val row: Int, private val pixel: Int) : Image.Plane() {
        override fun getRowStride() = row
        override fun getPixelStride() = pixel
        override fun getBuffer() = buffer
    }

    /**
     * The helper takes Ints so values above 127 can be written. `toByte` wraps them, so 255 is
     * stored as -1.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    /**
     * This reads from the current position to the limit and moves the position, so a buffer can be
     * read only once this way.
     */
    private fun ByteBuffer.all() = ByteArray(remaining()).also { get(it) }

    /**
     * 4x2 luma 0..7 in rows padded to 5 bytes, and the 2x1 chroma as a device gives it: U and V
     * interleaved in one buffer, the V plane starting one byte in, pixel stride 2.
     */
    private fun yuvFrame(format: Int = ImageFormat.YUV_420_888): Image {
        // The 99 closing each row is padding that the row stride of 5 skips. A converter that
        // copied the raw buffer would let a 99 into its output.
        val y = ByteBuffer.wrap(bytes(0, 1, 2, 3, 99, 4, 5, 6, 7, 99))
        val uv = bytes(10, 20, 11, 21)
        // Both slices share one array. U sees 10, 20, 11, and with pixel stride 2 its samples are
        // 10 and 11. V starts one byte later, sees 20, 11, 21, and its samples are 20 and 21. Each
        // slice is 3 bytes long, so it ends on its last sample.
        val u = ByteBuffer.wrap(uv, 0, 3).slice()
        val v = ByteBuffer.wrap(uv, 1, 3).slice()
        // The chroma row stride of 4 is two samples at pixel stride 2.
        return FrameImage(4, 2, arrayOf(FramePlane(y, 5, 1), FramePlane(u, 4, 2), FramePlane(v, 4, 2)), format)
    }

    @Test
    fun yuvFramesBecomePackedNv12UnrotatedOrRotatedClockwise() {
        // Padding is dropped and luma 0..7 comes first. The chroma follows as U,V pairs taken from
        // the two planes: 10,20 then 11,21.
        assertArrayEquals(bytes(0, 1, 2, 3, 4, 5, 6, 7, 10, 20, 11, 21), ImageConverter.toByteBuffer(yuvFrame())!!.all())
        // At 180 degrees the luma order is reversed and the two chroma pairs trade places, while
        // each pair keeps U before V.
        assertArrayEquals(
            bytes(7, 6, 5, 4, 3, 2, 1, 0, 11, 21, 10, 20),
            ImageConverter.nativeRotateYUV420Degree180(yuvFrame()).all()
        )
        // 90 degrees: 2 wide and 4 high, the bottom-left pixel first.
        assertArrayEquals(
            bytes(4, 0, 5, 1, 6, 2, 7, 3, 10, 20, 11, 21),
            ImageConverter.nativeRotateYUV420Degree90(yuvFrame()).all()
        )
        // A frame whose format is not YUV_420_888 gives null.
        assertNull(ImageConverter.toByteBuffer(yuvFrame(ImageFormat.JPEG)))
    }

    @Test
    fun packedPixelFormatsAreReadInTheirByteOrder() {
        // RGB_888 is read as 3 bytes per pixel in R,G,B order, row after row.
        val rgb = ImageConverter.asBitmap(EImagePixelFormat.RGB_888, bytes(1, 2, 3, 4, 5, 6), 2, 1)!!
        assertEquals(Color.rgb(1, 2, 3), rgb.getPixel(0, 0))
        assertEquals(Color.rgb(4, 5, 6), rgb.getPixel(1, 0))
        // BGR_888 reverses the order, so bytes 1,2,3 become red 3, green 2, blue 1.
        val bgr = ImageConverter.asBitmap(EImagePixelFormat.BGR_888, bytes(1, 2, 3), 1, 1)!!
        assertEquals(Color.rgb(3, 2, 1), bgr.getPixel(0, 0))
        // ABGR_8888 is read with alpha first and then B,G,R. The leading 255 makes the pixel
        // opaque, which is why it equals `Color.rgb`.
        val abgr = ImageConverter.asBitmap(EImagePixelFormat.ABGR_8888, bytes(255, 1, 2, 3), 1, 1)!!
        assertEquals(Color.rgb(3, 2, 1), abgr.getPixel(0, 0))
        // An Unknown format and null data both give null instead of throwing.
        assertNull(ImageConverter.asBitmap(EImagePixelFormat.Unknown, bytes(1), 1, 1))
        assertNull(ImageConverter.asBitmap(EImagePixelFormat.RGB_888, null as ByteArray?, 1, 1))
    }

    @Test
    fun yuvLayoutsTakeTheirChromaFromTheirOwnPlaces() {
        val red = Color.rgb(254, 0, 0)
        // Luma 81 with U 90 and V 240 is red; a reader that swaps U and V gets blue.
        assertEquals(red, ImageConverter.asBitmap(EImagePixelFormat.NV12, bytes(81, 81, 81, 81, 90, 240), 2, 2)!!.getPixel(1, 1))
        // NV21 stores V before U, so the same red needs the chroma bytes in the order 240, 90.
        assertEquals(red, ImageConverter.asBitmap(EImagePixelFormat.NV21, bytes(81, 81, 81, 81, 240, 90), 2, 2)!!.getPixel(1, 1))
        // YV12 puts the V plane before the U plane. For a 2x2 image each plane is one byte, so the
        // bytes match NV21's.
        assertEquals(red, ImageConverter.asBitmap(EImagePixelFormat.YV12, bytes(81, 81, 81, 81, 240, 90), 2, 2)!!.getPixel(1, 1))
        // Each 2x2 block has its own chroma pair; the camera's buffer is read from its position on.
        val frame = ByteBuffer.wrap(bytes(7, 81, 81, 81, 81, 81, 81, 81, 81, 90, 240, 128, 128))
        frame.position(1)
        val bitmap = ImageConverter.asBitmap(EImagePixelFormat.YUV_420_888, frame, 4, 2)!!
        // `asBitmap` leaves the caller's position where it was.
        assertEquals(1, frame.position())
        assertEquals(red, bitmap.getPixel(1, 1))
        // The right block's 128,128 chroma turns luma 81 into this gray.
        assertEquals(Color.rgb(75, 75, 75), bitmap.getPixel(3, 1))
    }

    @Test
    fun bitmapsBecomeBgrAndAlphaBuffersForTheEngine() {
        // The two pixels are an opaque rgb(1,2,3) and a black with alpha 64.
        val bitmap = Bitmap.createBitmap(intArrayOf(Color.argb(255, 1, 2, 3), Color.argb(64, 0, 0, 0)), 2, 1, Bitmap.Config.ARGB_8888)
        // BGR888 drops alpha and writes 3 bytes per pixel in B,G,R order.
        assertArrayEquals(bytes(3, 2, 1, 0, 0, 0), ImageConverter.toByteBufferBgr888(bitmap)!!.all())
        // Alpha8 writes one byte per pixel. The expected 255 is stored as -1 by `bytes`, as is the
        // buffer's first byte.
        assertArrayEquals(bytes(255, 64), ImageConverter.toByteBufferAlpha8(bitmap)!!.all())
        // After `recycle`, both conversions give null instead of reading freed pixels.
        bitmap.recycle()
        assertNull(ImageConverter.toByteBufferBgr888(bitmap))
        assertNull(ImageConverter.toByteBufferAlpha8(bitmap))
    }
}
