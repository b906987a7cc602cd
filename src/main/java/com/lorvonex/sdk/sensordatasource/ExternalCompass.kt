package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalCompass] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalCompass.
 *
 * @param address The memory address of the ExternalCompass instance.
 *
 * @see SenseData
 */
class ExternalCompass internal constructor(address: Long) : SenseData(address) {
    /**
     * heading is in degrees within [0, 360], unlike the radians used by ExternalAttitude. A
     * negative compassAccuracy marks the accuracy as invalid rather than being an error, so pass
     * -1 when the sensor reports none.
     */
    companion object {
        /**
         * A static function to produce a new ExternalCompass instance.
         *
         * @param acquisitionTimestamp The time when the data was acquired.
         * @param heading The heading, in degrees. heading must measure the direction in which the device is pointing, measured as a degree of rotation around the Z axis. (Heading: Value in range [0:360]).
         * @param compassAccuracy The compass accuracy. (negative values represent invalid compass accuracy; [0:360])
         *
         * @return A new ExternalCompass instance.
         *
         * @see SenseData
         */
        external fun produceExternalCompass(acquisitionTimestamp: Long, heading: Double, compassAccuracy: Int): ExternalCompass

    }

    /**
     * Function which releases the memory for the ExternalCompass instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)
}
