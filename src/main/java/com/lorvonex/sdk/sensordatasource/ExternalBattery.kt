package com.lorvonex.sdk.sensordatasource

/**
 * Battery sample built outside the core and fed to ExternalDataSource. Only produceExternalBattery
 * creates one from outside the module.
 */
class ExternalBattery internal constructor(address: Long) : SenseData(address) {
    /**
     * Units are fixed: voltage is in millivolts and temperature in tenths of a degree, so 3850
     * means 3.85 V and 315 means 31.5 °C. A negative level, voltage or temperature marks that
     * value as missing.
     */
    companion object {
        /**
         * Creates an ExternalBattery object.
         *
         * @param acquisitionTimestamp The time when the data were acquired.
         * @param batteryLevel Battery level (percentage). Negative values mean that the information is missing.
         * @param batteryState Battery state. For possible values refer to [BatteryData.BatteryState].
         * @param batteryHealth Battery health. For possible values refer to [BatteryData.BatteryHealth].
         * @param lowBatteryNoticed If a low battery condition was noticed.
         * @param pluggedType Power plugged type. For possible values refer to [BatteryData.PluggedType].
         * @param voltage Battery voltage (mV). Negative values mean that the information is missing.
         * @param temperature Battery temperature (tenths of a degree Celsius). Negative values mean that the information is missing.
         *
         * @return an ExternalBattery object.
         */
        external fun produceExternalBattery(
            acquisitionTimestamp: Long,
            batteryLevel: Int,
            batteryState: Int,
            batteryHealth: Int,
            lowBatteryNoticed: Boolean,
            pluggedType: Int,
            voltage: Int,
            temperature: Int
        ): ExternalBattery

    }

    /**
     * Release the memory for the current instance.
     * Should always be called in the close() method.
     */
    override external fun releaseNative(address: Long)


}
