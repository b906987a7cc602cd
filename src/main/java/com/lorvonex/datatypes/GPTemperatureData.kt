/*
 * Holds a timestamped Celsius reading natively: the GPSenseData constructor receives a lambda that
 * calls nativeAlloc with both values.
 */
package com.lorvonex.datatypes

class GPTemperatureData(timestamp: Long, celsiusValue: Double) :
    GPSenseData({ nativeAlloc(timestamp, celsiusValue) }) {
    /**
     * The temperature reading in degrees Celsius.
     */
    val temperatureDegrees: Double
        external get

    companion object {
        private external fun nativeAlloc(timestamp: Long, celsiusValue: Double): Long
    }
}
