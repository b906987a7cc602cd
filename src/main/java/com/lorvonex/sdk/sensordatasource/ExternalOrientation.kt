package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalOrientation] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalOrientation.
 *
 * @param address The memory address of the ExternalOrientation instance.
 *
 * @see SenseData
 */
class ExternalOrientation internal constructor(address: Long) : SenseData(address) {
    /**
     * Calls may come from several threads and arrive out of acquisition order. The rotation
     * calculator keeps the last value sent, not the one with the newest timestamp. Sending
     * DISPLAY_ROTATION_UNKNOWN lets it use the accelerometer for the face type. deviceAngle is
     * relative to the base rotation: with base 90, landscape left gives 0 and landscape right
     * gives 180.
     */
    companion object {
        /**
         * A static function to produce a new ExternalOrientation instance.
         *
         * @param acquisitionTimestamp The time when the data was acquired.
         * @param displayRotation The display rotation value. The method could be called from different threads and the order
         * of the external orientations received can be different than the acquisition order.
         * The display rotation calculator uses the latest sent value to adjust the display.
         * The EDisplayRotation::DISPLAY_ROTATION_UNKNOWN value is used by the
         * calculator to decide whether to use the accelerometer in order to compute the face type or not.
         * For possible values refer to [EDisplayRotation].
         * @param deviceAngle The angle of the device relative to the base rotation angle.
         * For example if the base rotation angle is 90 and the device is in LANDSCAPE_LEFT mode the camera_angle should be 0.
         * If the device is in LANDSCAPE_RIGHT mode camera_angle should be 180. If the device is in SIDEWAYS_UNKNOWN mode
         * the camera_angle must be a rough approximation of the actual camera rotation (424 NMEA messages can track the
         * real camera angle or any other solution that returns a value that is not off by more that 10-20 degrees).
         * The camera angle plays an important role when recording.
         *
         * @return A new ExternalOrientation instance.
         *
         * @see SenseData
         */
        external fun produceExternalOrientation(acquisitionTimestamp: Long, displayRotation: Int, deviceAngle: Double): ExternalOrientation
    }

    /**
     * Function which releases the memory for the ExternalOrientation instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)


}
