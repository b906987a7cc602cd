package com.lorvonex.datatypes

/**
 * A motion sensor event: its first three values, yaw, pitch and roll, the extra components of
 * six-value events, the Android sensor type and its accuracies.
 */
class GPAttitudeData(
    timestamp: Long, x: Float, y: Float, z: Float,
    yaw: Double, pitch: Double, roll: Double,
    compX: Float, compY: Float, compZ: Float,
    sensorType: Int, lastAccuracy: Int, eventAccuracy: Int
) : GPSenseData({ nativeAlloc(timestamp, x, y, z, yaw, pitch, roll, compX, compY, compZ, sensorType, lastAccuracy, eventAccuracy) }) {
    val x: Float
        external get

    val y: Float
        external get

    val z: Float
        external get

    val yaw: Double
        external get

    val pitch: Double
        external get

    val roll: Double
        external get

    val compX: Float
        external get

    val compY: Float
        external get

    val compZ: Float
        external get

    val sensorType: Int
        external get

    /**
     * The accuracy last reported for this sensor type.
     */
    val lastAccuracy: Int
        external get

    /**
     * The accuracy carried by the event.
     */
    val eventAccuracy: Int
        external get

    companion object {
        /**
         * Returns the native address that GPSenseData receives through the constructor lambda.
         */
        private external fun nativeAlloc(
            timestamp: Long, x: Float, y: Float, z: Float,
            yaw: Double, pitch: Double, roll: Double,
            compX: Float, compY: Float, compZ: Float,
            sensorType: Int, lastAccuracy: Int, eventAccuracy: Int
        ): Long
    }
}
