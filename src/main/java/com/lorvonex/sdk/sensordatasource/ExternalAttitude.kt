package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalAttitude] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalAttitude.
 *
 * @param address The memory address of the ExternalAttitude instance.
 *
 * @see SenseData
 */
class ExternalAttitude internal constructor(address: Long) : SenseData(address) {
    /**
     * All three angles are in radians, not degrees, so a device yawed 90 degrees passes about
     * 1.5708 (Pi/2). Pitch covers only half the range of yaw and roll, [-Pi/2, Pi/2]. The
     * constructor is internal, so this factory is the only way to create one from outside the
     * module.
     */
    companion object {
        /**
         * A static function to produce a new ExternalAttitude instance.
         *
         * @param acquisitionTimestamp The time when the data was acquired.
         * @param yaw The yaw angle, in radians. We call yaw the rotation around the Z axis of the device. (Yaw: Value in range [-Pi:Pi])
         * @param pitch The pitch angle, in radians. We call pitch the rotation around the X axis of the device. (Pitch: Value in range [-Pi/2:Pi/2])
         * @param roll The roll angle, in radians. We call roll the rotation around the Y axis of the device. (Roll: Value in range [-Pi:Pi])
         * @param yawNoise The yaw noise, in radians.
         * @param pitchNoise The pitch noise, in radians.
         * @param rollNoise The roll noise, in radians.
         *
         * @return A new ExternalAttitude instance.
         *
         * @see SenseData
         */
        external fun produceExternalAttitude(acquisitionTimestamp: Long, yaw: Double, pitch: Double, roll: Double, yawNoise: Double, pitchNoise: Double, rollNoise: Double): ExternalAttitude
    }

    /**
     * Function which releases the memory for the ExternalAttitude instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)
}
