package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.EKey
import com.lorvonex.sdk.core.EKeyAction
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.RectF
import com.lorvonex.sdk.util.GemNativeObj

/**
 *Used to display 3D scenes.
 */

open class Canvas(address: Long) : GemNativeObj(address) {

    /**
     * Gets the screen object associated with the canvas.
     * NOTE: This function can be called only after canvas is ready.
     */
    val screen: Screen
        get() = screen()

    /**
     * Every read of screen calls native code with no caching, and it is only valid once the canvas
     * is ready.
     */
    private external fun screen(): Screen

    /**
     * Gets the viewport object associated with the canvas.<br>
     * NOTE: This function can be called only after canvas is ready.
     */
    val viewport: Rect
        get() = viewport()

    /**
     * Integer viewport. Read viewportF when fractional sizes matter.
     */
    private external fun viewport(): Rect

    /**
     * Gets the viewport object having width and height as Real values associated with the canvas<br>.
     * NOTE: This function can be called only after canvas is ready.
     */
    val viewportF: RectF
        get() = viewportF()

    /**
     * Same area as viewport, with Real width and height.
     */
    private external fun viewportF(): RectF

    /**
     * Pass keyboard events to the map
     * @param key The key pressed or released
     * @param action Key action type
     * @return true if the event is captured as a shortcut, false otherwise
     */
    fun handleKeyboardEvent(key: EKey, action: EKeyAction): Boolean =
        nHandleKeyboardEvent(key.value, action.value)


    /**
     * Key and action reach native code as their value ints.
     */
    private external fun nHandleKeyboardEvent(key: Int, action: Int): Boolean


    /**
     * Capture and save as file the current canvas content.
     * @param filePath File path of saved image.
     * @param rect Capture area.
     * @return Error code.
     */
    external fun captureAsImage(filePath: String, rect: Rect): Int

    /**
     * Capture and return the current canvas content as image.
     * @param rect Capture area.
     * @return The captured image.
     */
    external fun captureAsImage(rect: Rect): Image?

    /**
     * Capture the current canvas content into the given buffer.
     * @param buffer The buffer receiving the captured content.
     * @param rect Capture area.
     * @return Error code.
     */
    external fun captureAsImage(
        buffer: DataBuffer,
        rect: Rect
    ): Int

    /**
     * Used to resize canvas
     */
    external fun resize(screenRatio: RectF)

    /**
     * Removes it from parent
     */
    external fun detach()

    /**
     * Checks whether the canvas is a map view
     * @return True if the canvas is a map view.
     */
    external fun isMapView(): Boolean

    /**
     * Frees the native canvas at this address.
     */
    protected external override fun releaseNative(address: Long)

    /**
     * produce returns null when no canvas can be made. The listener passed in receives this
     * canvas's events.
     */
    companion object{
        /**
         * Canvas producer function
         * @param screen The screen that will be linked to the Canvas
         * @param screenRatio The viewport that will be linked to the Canvas
         * @param listener The custom [CanvasListener] that will be attached to the Canvas
         */
        external fun produce(screen: Screen, screenRatio: RectF, listener: CanvasListener): Canvas?
    }
}
