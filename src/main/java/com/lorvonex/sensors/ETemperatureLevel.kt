/*
 * Ranks device temperature into six levels, each with an integer code, and maps a Celsius reading
 * onto a level.
 */
package com.lorvonex.sensors

enum class ETemperatureLevel(val value: Int) {
    Unknown(0),
    Normal(1),
    Fair(2),
    Serious(3),
    Critical(4),
    ShuttingDown(5);

    /**
     * Prints the numeric code instead of the name, so Critical prints as "4".
     */
    override fun toString(): String {
        return "$value"
    }

    companion object {
        /**
         * Upper bounds are inclusive: 35.0 gives Normal, 35.1 gives Fair, 65.0 gives Critical and
         * 70.0 gives ShuttingDown; only NaN, which fails every comparison, reaches Unknown.
         */
        fun getFromCelsiusDegree(celsius: Double): ETemperatureLevel {
            return when {
                celsius <= 35.0 -> Normal
                celsius <= 45.0 -> Fair
                celsius <= 55.0 -> Serious
                celsius <= 65.0 -> Critical
                celsius > 65.0 -> ShuttingDown
                else -> Unknown
            }
        }
    }
}
