package com.lorvonex.sdk.sensordatasource

import java.nio.ByteBuffer

/**
 * The [ExternalCamera] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalCamera.
 *
 * @param address The memory address of the ExternalCamera instance.
 *
 * @see SenseData
 */
class ExternalCamera internal constructor(address: Long) : SenseData(address) {


    /**
     * For a full frame, dataSize is width times height times bytes per pixel. For example, 640 x
     * 480 RGBA is 640 * 480 * 4 = 1,228,800 bytes; RGB888 uses 3 bytes per pixel and RGB565 uses
     * 2. With allowDataRelease false the caller keeps ownership of the buffer, which recording
     * needs so frames are not freed early.
     */
    companion object {
        /**
         * A static function to produce a new ExternalCamera instance.
         *
         * @param acquisitionTimestamp UTC Epoch time (ms) when the data has been aquired.
         * @param data A buffer with all the camera image raw data received from the camera.
         * The format of the data received is set using the format member.
         * @param dataSize The number of valid bytes in the data received.
         * If callback is called from native, it is always dataSize == data.length.
         * @param allowDataRelease When true the SDK is allowed to release the data object.
         * The user should set this to true for showing video.
         * Set to false for recording in order to prevent the SDK to release the data prematurely.
         * @param width Width of the picture received.
         * @param height Height of the picture received.
         * @param format Format of image pixels. The formats supported by the GEM SDK are: RGB565, RGB888, RGBA.
         * @param cameraConfiguration Camera Configuration is a structure which keeps together camera width, camera height,
         * format and allowSDKReleaseCameraData. This parameters are expected to not be changed while listening to camera frames.
         *
         * @return A new ExternalCamera instance.
         *
         * @see SenseData
         */
        external fun produceExternalCamera(
            acquisitionTimestamp: Long,
            data: ByteBuffer,
            dataSize: Int,
            allowDataRelease: Boolean,
            width: Int,
            height: Int,
            format: Int,
            cameraConfiguration: CameraData.CameraConfiguration
        ): ExternalCamera
    }

    /**
     * Function which releases the memory for the ExternalCamera instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)

}
