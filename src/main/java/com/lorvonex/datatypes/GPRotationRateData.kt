/*
 * Wraps one gyroscope sample in a native object, with Double axes: the constructor's lambda passes
 * them to nativeAlloc, and external getters read them back.
 */
package com.lorvonex.datatypes

/**
 * A gyroscope reading in rad/s per axis.
 */
class GPRotationRateData(timestamp: Long, x: Double, y: Double, z: Double) :
    GPSenseData({ nativeAlloc(timestamp, x, y, z) }) {
    val x: Double
        external get

    val y: Double
        external get

    val z: Double
        external get

    companion object {
        private external fun nativeAlloc(timestamp: Long, x: Double, y: Double, z: Double): Long
    }
}
