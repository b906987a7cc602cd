/*
 * Wraps one magnetometer sample in a native object: the constructor's lambda passes timestamp and
 * axes to nativeAlloc, and external getters read them back.
 */
package com.lorvonex.datatypes

/**
 * A magnetic field reading in microtesla.
 */
class GPMagneticFieldData(timestamp: Long, x: Float, y: Float, z: Float) :
    GPSenseData({ nativeAlloc(timestamp, x, y, z) }) {
    val x: Float
        external get

    val y: Float
        external get

    val z: Float
        external get

    companion object {
        private external fun nativeAlloc(timestamp: Long, x: Float, y: Float, z: Float): Long
    }
}
