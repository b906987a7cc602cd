/*
 * SenseData holding one acceleration sample, built by the native factory from a timestamp, three
 * axis values and an integer unit code.
 */
package com.lorvonex.sdk.sensordatasource

class ExternalAcceleration internal constructor(address: Long) : SenseData(address) {
    companion object {
        external fun produceExternalAcceleration(
            acquisitionTimestamp: Long,
            x: Double,
            y: Double,
            z: Double,
            unitOfMeasurement: Int
        ): ExternalAcceleration
    }

    external override fun releaseNative(address: Long)
}
