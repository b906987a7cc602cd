package com.lorvonex.datatypes

/**
 * A compass heading in degrees and the magnetometer's accuracy.
 */
class GPCompassData(timestamp: Long, heading: Float, accuracy: Int) :
    GPSenseData({ nativeAlloc(timestamp, heading, accuracy) }) {
    val heading: Float
        external get

    val accuracy: Int
        external get

    companion object {
        /**
         * Returns the native address that GPSenseData receives through the constructor lambda.
         */
        private external fun nativeAlloc(timestamp: Long, heading: Float, accuracy: Int): Long
    }
}
