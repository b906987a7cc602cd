package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalRotationRate] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalRotationRate.
 *
 * @param address The memory address of the ExternalRotationRate instance.
 *
 * @see SenseData
 */
class ExternalRotationRate internal constructor(address: Long) : SenseData (address) {
    /**
     * Rates are in degrees per second, not radians. A component that cannot be measured is sent as
     * 0, so a zero cannot be told apart from a device that is truly not rotating about that axis.
     */
    companion object {
        /**
         * A static function to produce a new ExternalRotationRate instance.
         *
         * @param acquisitionTimestamp The time when the data was acquired.
         * @param rotationRateAroundXAxis The rotation rate around x-axis, in degrees/s. If you can not provide any of the parameters just send 0.
         * @param rotationRateAroundYAxis The rotation rate around y-axis, in degrees/s. If you can not provide any of the parameters just send 0.
         * @param rotationRateAroundZAxis The rotation rate around z-axis, in degrees/s. If you can not provide any of the parameters just send 0.
         *
         * @return A new ExternalRotationRate instance.
         *
         * @see SenseData
         */
        external fun produceExternalRotationRate(acquisitionTimestamp: Long, rotationRateAroundXAxis: Double, rotationRateAroundYAxis: Double, rotationRateAroundZAxis: Double): ExternalRotationRate

    }

    /**
     * Function which releases the memory for the ExternalRotationRate instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)
}
