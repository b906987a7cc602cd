package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.XyF
import com.lorvonex.sdk.sensordatasource.CameraData
import com.lorvonex.sdk.sensordatasource.OrientationData
import com.lorvonex.sdk.util.GemNativeObj

/**
 * CanvasBufferRenderer allows to pipeline external frames onto a [Canvas] object.
 * For more information see \ref EFrameFit
 */
class CanvasBufferRenderer(address: Long) :
    GemNativeObj(address) {


    /**
     * Gets or Sets the frame fitting mode. @ref EFrameFit enum description
     *
     * @return frame fit mode
     */
    var frameFit: EFrameFit
        get() {
            // Read once so the same number is matched and, on failure, logged.
            val frameFitValue = frameFit()
            return try {
                // The native int is matched against each constant's toString parsed as Int.
                EFrameFit.values().first { it.toString().toInt() == frameFitValue }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EFrameFit::class}, value: $frameFitValue  !!")
                // An unmatched native value is logged, then a NullPointerException is thrown.
                null!!
            }
        }
        set(value) = nSetFrameFit(value.value)

    private external fun frameFit(): Int

    private external fun nSetFrameFit(value: Int)

    /**
     * Gets the scale factor added to frame for correct fitting with canvas. Refer to @ref EFrameFit
     *
     * @return scale factors.
     */
    val scaleFactor: XyF
        get() = scaleFactor()

    /**
     * Read from native code on every access. Renderers that draw extra shapes can pass it to
     * BasicShapeDrawer.renderShapes.
     */
    private external fun scaleFactor(): XyF

    /**
     * Gets the translate factor added to frame for correct fitting with canvas. Refer to @ref EFrameFit
     *
     * @return translate factors.
     */
    val translateFactor: XyF
        get() = translateFactor()

    /**
     * Read from native code on every access, like scaleFactor.
     */
    private external fun translateFactor(): XyF

    /**
     * Gets the canvas object that links to this renderer
     *
     * @return The canvas.
     */
    val canvas: Canvas
        get() = canvas()

    /**
     * A new wrapper is returned from native code on each read.
     */
    private external fun canvas(): Canvas

    /**
     * Updates the buffer that will be renderer on the canvas. The buffer must be provided in ABGR format
     * Note: The content of the frame is rendered during the next call to @ref renderFrame.
     *
     * @param value The new buffer in ABGR format.
     * @param orientation Orientation of the source image, applied before fitting it on the screen
     */
    fun updateImage(value: IBitmap, orientation: OrientationData.EOrientationType) {
        // The orientation reaches native code as its value int, in the rotationHint parameter.
        // Nothing shows until renderFrame is called.
        this.updateImage(value, orientation.value)
    }

    /**
     * Updates the buffer that will be renderer on the canvas. The buffer must be provided in ABGR format
     * Note: The content of the frame is rendered during the next call to \ref renderFrame
     *
     * @param value The new buffer in ABGR format.
     * @param rotationHint Rotate the source image for this amount of degrees before fitting it on the screen
     */
    private external fun updateImage(value: IBitmap, rotationHint: Int)

    /**
     * Frees the native renderer at this address.
     */
    protected external override fun releaseNative(address: Long)

    /**
     * Renders the last updated frame. \ref updateImage for details
     */
    external fun renderFrame()

    /**
     * Updates the camera data
     */
    external fun updateCameraData(value: CameraData?)


    /**
     * produce can return null, so check the result before updating images.
     */
    companion object{
        /**
         * CanvasBufferRenderer producer
         * @param canvas The canvas object for which we want to create a renderer
         */
        external fun produce(canvas: Canvas): CanvasBufferRenderer?
    }
}
