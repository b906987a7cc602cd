package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.XyF
import com.lorvonex.sdk.routesandnavigation.EImageFileFormat
import com.lorvonex.sdk.util.GemNativeObj
import java.nio.ByteBuffer

/**
 * Datatype responsible for drawing basic shapes on a [Canvas]
 */
class BasicShapeDrawer(address: Long) : GemNativeObj(address) {

    /**
     * Render the shapes defined since the last rendering call
     */
    external fun renderShapes(
        translationFactor: XyF? = null,
        scaleFactor: XyF? = null
    )

    /**
     * Draw a line
     * @param xStart OpenGL X-coordinate for the start point, between  [-1, 1]
     * @param yStart OpenGL Y-coordinate for the start point, between  [-1, 1]
     * @param xEnd OpenGL X-coordinate for the end point, between  [-1, 1]
     * @param yEnd OpenGL Y-coordinate for the end point, between  [-1, 1]
     * @param color The line color
     * @param thickness The line thickness
     */
    external fun drawLine(
        xStart: Float,
        yStart: Float,
        xEnd: Float,
        yEnd: Float,
        color: Int = 0,
        thickness: Float = 1.0f
    )

    /**
     * Draw rectangle
     * @param left OpenGL more left point X-coordinate, between  [-1, 1]
     * @param top OpenGL more top point Y-coordinate, between  [-1, 1]
     * @param right OpenGL more right point X-coordinate, between  [-1, 1]
     * @param bottom OpenGL more bottom point Y-coordinate, between  [-1, 1]
     * @param color The line color
     * @param filled true if the rectangle must be filled, false otherwise
     * @param thickness The line thickness
     */
    external fun drawRectangle(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        color: Int = 0,
        filled: Boolean = false,
        thickness: Float = 1.0f
    )

    /**
     * Draw circle
     * @param xCenter OpenGL X-coordinate for the circle center, between  [-1, 1]
     * @param yCenter OpenGL Y-coordinate for the circle center, between  [-1, 1]
     * @param radius The circle radius, in OpenGL normalized units
     * @param color The line color
     * @param filled true if the circle must be filled, false otherwise
     */
    external fun drawCircle(
        xCenter: Float,
        yCenter: Float,
        radius: Float,
        color: Int,
        filled: Boolean = false
    )

    /**
     * Create texture from bitmap
     * @param image ByteBuffer with image pixels as ARGB data
     * @param width Image width
     * @param height Image height
     * @param format Image pixels color format
     */
    fun createTexture(
        image: ByteBuffer,
        width: Int,
        height: Int,
        format: EColorFormat
    ): Int = nCreateTexture(image, width, height, format.value)

    /**
     * Create texture from bitmap
     * @param image ByteBuffer with image pixels as ARGB data
     * @param width Image width
     * @param height Image height
     * @param format Image pixels color format
     */
    private external fun nCreateTexture(
        image: ByteBuffer,
        width: Int,
        height: Int,
        format: Int
    ): Int

    /**
     * Create texture from bitmap
     * @param image ByteBuffer with image pixels as ARGB data
     * @param width Image width
     * @param height Image height
     * @param format Image pixels color format
     */
    fun createTexture(
        image: ByteArray,
        width: Int,
        height: Int,
        format: EColorFormat

    ): Int {
        // A direct buffer is allocated to the exact array size and the bytes are copied into it,
        // so later changes to the array do not reach the texture.
        val buffer = ByteBuffer.allocateDirect(image.size)
        // After put the buffer position equals image.size. It is passed on without rewind or flip.
        buffer.put(image)
        // Width, height and format must describe these bytes. The enum goes to native as its value
        // int.
        return nCreateTexture(buffer, width, height, format.value)
    }

    /**
     * Create texture
     * @param image Image
     * @param width Image width
     * @param height Image height
     */
    external fun createTexture(
        image: Image,
        width: Int,
        height: Int
    ): Int

    /**
     * Create texture
     * @param filepath Path to the image file
     * @param fileFormat Image file format
     * @param format Image pixel format
     */
    fun createTextureByFile(filepath: String, fileFormat: EImageFileFormat, format: EColorFormat): Int {
        // Both enums are passed to native code as their value ints, not ordinals. The returned int
        // is the texture identifier used by deleteTexture and drawTexturedRectangle.
        return nCreateTextureByFile(filepath, fileFormat.value, format.value)
    }

    /**
     * Create texture
     * @param filepath Path to the image file
     * @param fileFormat Image file format
     * @param format Image pixel format
     */
    private external fun nCreateTextureByFile(filepath: String, fileFormat: Int, format: Int): Int

    /**
     * Delete texture
     * @param textureId The texture identifier
     */
    external fun deleteTexture(textureId: Int)

    /**
     * Draw texture rectangle
     * @param textureId Texture identifier
     * @param left: OpenGL more left point X-coordinate, between  [-1, 1]
     * @param top OpenGL more top point Y-coordinate, between  [-1, 1]
     * @param right OpenGL more right point X-coordinate, between  [-1, 1]
     * @param bottom OpenGL more bottom point Y-coordinate, between  [-1, 1]
     * @param color The rectangle color
     * @param filled true if the rectangle must be filled, false otherwise
     * @param thickness Line thickness
     */
    external fun drawTexturedRectangle(
        textureId: Int,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        color: Int = 0,
        filled: Boolean = false,
        thickness: Float = 1.0f
    )

    /**
     * Draw text
     * @param text The text to be drawn
     * @param xPos OpenGL X-coordinate for the text, between  [-1, 1]
     * @param yPos OpenGL Y-coordinate for the text, between  [-1, 1]
     * @param style Text style
     */
    external fun drawText(text: String, xPos: Float, yPos: Float, style: TextState)

    /**
     * Frees the native drawer at this address. This class allocates nothing itself and only wraps
     * an address produced natively.
     */
    protected external override fun releaseNative(address: Long)

    /**
     * produce can return null, so callers must check before drawing. A drawer belongs to the
     * canvas passed in here.
     */
    companion object {
        /**
         * Drawer producer function
         * @param canvas The canvas where the drawer will be attached to
         */
        external fun produce(canvas: Canvas): BasicShapeDrawer?
    }
}
