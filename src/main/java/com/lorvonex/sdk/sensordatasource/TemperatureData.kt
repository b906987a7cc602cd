/*
 * Views a SenseData sample as temperature, with degrees and a severity level read natively.
 */
package com.lorvonex.sdk.sensordatasource

import com.lorvonex.sdk.util.EnumHelp

class TemperatureData(data: SenseData): SenseData(data) {
    enum class ELevel(val value: Int){
        Unknown(0),
        Normal(1),
        Fair(2),
        Serious(3),
        Critical(4),
        ShuttingDown(5);
        /**
         * Returns the numeric code so EnumHelp.fromInt can match it, e.g. 3 decodes to Serious.
         */
        override fun toString(): String{
            return value.toString()
        }
    }
    /**
     * No fallback is given, so a code outside 0 to 5 throws.
     */
    val temperatureLevel: ELevel get() = EnumHelp.fromInt(nGetTemperatureLevel())
    private external fun nGetTemperatureLevel(): Int

    val temperatureDegrees: Double get() = temperatureDegrees()
    private external fun temperatureDegrees(): Double
}
