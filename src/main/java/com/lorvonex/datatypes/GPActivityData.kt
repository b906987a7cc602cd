package com.lorvonex.datatypes

/**
 * A detected user activity and the confidence of the detection.
 */
class GPActivityData(timestamp: Long, activity: Int, confidence: Int) :
    GPSenseData({ nativeAlloc(timestamp, activity, confidence) }) {
    val activity: Int
        external get

    val confidence: Int
        external get

    companion object {
        /**
         * Returns the native address that GPSenseData receives through the constructor lambda.
         */
        private external fun nativeAlloc(timestamp: Long, activity: Int, confidence: Int): Long
    }
}
