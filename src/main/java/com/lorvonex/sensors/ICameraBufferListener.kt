package com.lorvonex.sensors

import com.lorvonex.datatypes.EsmCameraConfiguration
import com.lorvonex.internal.GpNativeObj
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import java.nio.ByteBuffer

/**
 * Kotlin wrapper around a native listener. The address identifies the native object that receives
 * the frames.
 */
open class ICameraBufferListener(address: Long) : GpNativeObj(address) {

    /**
     * Forwards a new camera frame buffer to the native side.
     * @param timestamp provide the time when the buffer was fetched
     * @param cameraConfiguration provide camera configuration
     * @param data frame buffer
     * @param width width of the frame buffer provided by the camera
     * @param height height of the frame buffer provided by the camera
     * @param format format of the frame buffer provided by the camera
     */
    open fun onNewCameraBuffer(
        timestamp: Long,
        data: ByteBuffer,
        width: Int,
        height: Int,
        format: EImagePixelFormat,
        cameraConfiguration: EsmCameraConfiguration
    ) = nOnNewCameraBuffer(timestamp, data, width, height, format.value, cameraConfiguration)

    /**
     * The pixel format crosses to native as its Int value, not as the enum.
     */
    private external fun nOnNewCameraBuffer(
        timestamp: Long,
        data: ByteBuffer,
        width: Int,
        height: Int,
        format: Int,
        cameraConfiguration: EsmCameraConfiguration
    )

    /**
     * Frees the native object at the given address.
     */
    override external fun releaseNative(address: Long)
}
