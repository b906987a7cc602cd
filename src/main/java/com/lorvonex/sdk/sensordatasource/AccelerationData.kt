package com.lorvonex.sdk.sensordatasource

import android.util.Log

/**
 * Class representing the acceleration information.  All acceleration values given by an accelerometer
 * are expressed in the units defined by EUnitOfMeasurement enumeration.
 */
class AccelerationData internal constructor(data: SenseData) : SenseData(data) {
    /**
     * Enumeration representing the possible measurement units for acceleration value.
     */
    enum class EUnitOfMeasurement(val value: Int) {
        /**
         * Acceleration value is measured in term of Earth's average gravity.
         */
        G(0),

        /**
         * Acceleration value is measured in meter per second square.
         */
        MeterPerSecond2(1);

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * The acceleration value along the X axis.
     */
    val x: Double
        get() = this.x()

    /**
     * The acceleration value along the Y axis.
     */
    val y: Double
        get() = this.y()

    /**
     * The acceleration value along the Z axis.
     */
    val z: Double
        get() = this.z()

    /**
     * The measurement unit of the acceleration value.
     */
    val unit: EUnitOfMeasurement
        get() {
            val value = unit()
            // Matches the native value against the enum's string form.
            val result: EUnitOfMeasurement? = try {
                EUnitOfMeasurement.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EUnitOfMeasurement::class}, value: $value  !!")
                null
            }
            return result!!
        }

    private external fun x(): Double
    private external fun y(): Double
    private external fun z(): Double
    private external fun unit(): Int
}
