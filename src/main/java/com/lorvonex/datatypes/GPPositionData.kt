package com.lorvonex.datatypes

/**
 * A location fix; a sample without a position has MAX_VALUE in every field and provider -1.
 */
class GPPositionData(
    sysTimeMs: Long, fixTime: Long, provider: Int,
    lat: Double, lon: Double, alt: Double,
    bearing: Double, speed: Double, accuracy: Double,
    vertAcc: Double, speedAcc: Double, bearingAcc: Double
) : GPSenseData({ nativeAlloc(sysTimeMs, fixTime, provider, lat, lon, alt, bearing, speed, accuracy, vertAcc, speedAcc, bearingAcc) }) {
    /**
     * The fix time of the location in milliseconds.
     */
    val fixTime: Long
        external get

    /**
     * The provider code: 1 network, 2 gps, 3 passive, 4 fused, -1 unknown.
     */
    val provider: Int
        external get

    val latitude: Double
        external get

    val longitude: Double
        external get

    /**
     * Altitude in metres.
     */
    val altitude: Double
        external get

    /**
     * Bearing in degrees.
     */
    val bearing: Double
        external get

    /**
     * Speed in m/s.
     */
    val speed: Double
        external get

    /**
     * Horizontal accuracy in metres.
     */
    val accuracy: Double
        external get

    /**
     * Vertical accuracy in metres.
     */
    val verticalAccuracy: Double
        external get

    /**
     * Speed accuracy in m/s.
     */
    val speedAccuracy: Double
        external get

    /**
     * Bearing accuracy in degrees.
     */
    val bearingAccuracy: Double
        external get

    companion object {
        /**
         * Returns the native address that GPSenseData receives through the constructor lambda.
         */
        private external fun nativeAlloc(
            sysTimeMs: Long, fixTime: Long, provider: Int,
            lat: Double, lon: Double, alt: Double,
            bearing: Double, speed: Double, accuracy: Double,
            vertAcc: Double, speedAcc: Double, bearingAcc: Double
        ): Long
    }
}
