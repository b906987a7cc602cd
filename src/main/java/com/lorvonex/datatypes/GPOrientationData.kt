package com.lorvonex.datatypes

/**
 * The display rotation (Surface.ROTATION_*), the device roll in degrees and the UI angle.
 */
class GPOrientationData(timestamp: Long, displayRotation: Int, rollDeg: Double, uiAngle: Int) :
    GPSenseData({ nativeAlloc(timestamp, displayRotation, rollDeg, uiAngle) }) {
    val displayRotation: Int
        external get

    val rollDegrees: Double
        external get

    val uiAngle: Int
        external get

    companion object {
        /**
         * Returns the native address that GPSenseData receives through the constructor lambda.
         */
        private external fun nativeAlloc(timestamp: Long, displayRotation: Int, rollDeg: Double, uiAngle: Int): Long
    }
}
