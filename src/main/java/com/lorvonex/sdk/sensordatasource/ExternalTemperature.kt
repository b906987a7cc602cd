package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalTemperature] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalTemperature.
 *
 * @param address The memory address of the ExternalTemperature instance.
 *
 * @see SenseData
 */
class ExternalTemperature internal constructor(address: Long) : SenseData(address) {
    /**
     * tempLevel is a plain integer matching TemperatureData.TemperatureLevel: 0 normal, 1
     * critical, 2 emergency. tempCelsius is in whole degrees, not tenths as in ExternalBattery.
     * Samples may be pushed before all core components exist.
     */
    companion object {
        /**
         * A static function to produce a new ExternalTemperature instance.
         *
         * @param acquisitionTimestamp The time when the data were acquired. The method could be called with
         * temperature data before all the components are properly created.
         * @param tempCelsius The temperature value, in Celsius degrees.
         * @param tempLevel The temperature level. (0 normal, 1 critical, 2 emergency) For better representation refer to [TemperatureData.TemperatureLevel].
         *
         * @return A new ExternalTemperature instance.
         *
         * @see SenseData
         */
        external fun produceExternalTemperature(acquisitionTimestamp: Long, tempCelsius: Double, tempLevel: Int): ExternalTemperature

    }

    /**
     * Function which releases the memory for the ExternalTemperature instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)
}
