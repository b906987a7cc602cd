/*
 * Wraps one battery state in a native object: the constructor's lambda passes every value to
 * nativeAlloc, and each external getter reads its value back.
 */
package com.lorvonex.datatypes

/**
 * A battery state change, with BatteryManager's values.
 */
class GPBatteryData(
    timestamp: Long, level: Int, status: Int, health: Int,
    isLow: Boolean, plugged: Int, voltage: Int, temperature: Int
) : GPSenseData({ nativeAlloc(timestamp, level, status, health, isLow, plugged, voltage, temperature) }) {
    val level: Int
        external get

    val status: Int
        external get

    val health: Int
        external get

    val isLow: Boolean
        external get

    val plugged: Int
        external get

    /**
     * Voltage in millivolts.
     */
    val voltage: Int
        external get

    /**
     * Temperature in tenths of a degree Celsius.
     */
    val temperature: Int
        external get

    companion object {
        /**
         * Arguments go by position, so the lambda's order must match this list; six are Int, and
         * swapping two of those would still compile but mislabel fields.
         */
        private external fun nativeAlloc(
            timestamp: Long, level: Int, status: Int, health: Int,
            isLow: Boolean, plugged: Int, voltage: Int, temperature: Int
        ): Long
    }
}
