package com.lorvonex.sdk.sensordatasource

/**
 *  The [ExternalPosition] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalPosition.
 *
 * @param address The memory address of the ExternalPosition instance.
 *
 * @see SenseData
 */
class ExternalPosition internal constructor(address: Long) : SenseData(address) {
    /**
     * Only latitude and longitude are required. Every other argument defaults to -1.0, the marker
     * for missing data, so produceExternalPosition(t, 45.0, 25.0) sends seven -1.0 values. The
     * defaults apply to Kotlin callers only, because there is no JvmOverloads, so Java callers
     * must pass every argument. course is measured from magnetic north.
     */
    companion object {
        /**
         * A static function to produce a new ExternalPosition instance.
         *
         * @param acquisitionTimestamp The time when the data were acquired.
         * @param latitudeInDegrees The latitude value in degrees.
         * @param longitudeInDegrees The longitude value in degrees.
         * @param altitudeInMeters The altitude value, in meters. -1 if the information is missing.
         * @param courseInDegrees The course in degrees, where 0 represents magnetic north. -1 if the information is missing.
         * @param speedInMpS The speed value in m/s. -1 if the information is missing.
         * @param speedAccuracyInMpS The speed accuracy value in m/s. -1 if the information is missing.
         * @param horizontalAccuracyInMeters The horizontal accuracy, in meters. -1 if the information is missing.
         * @param verticalAccuracyInMeters The vertical accuracy, in meters. -1 if the information is missing.
         * @param courseAccuracyInDegrees The heading accuracy value. -1 if the information is missing.
         *
         * @return A new ExternalPosition instance.
         *
         * @see SenseData
         */
        external fun produceExternalPosition(
            acquisitionTimestamp: Long,
            latitudeInDegrees: Double,
            longitudeInDegrees: Double,
            altitudeInMeters: Double = -1.0,
            courseInDegrees: Double = -1.0,
            speedInMpS: Double = -1.0,
            speedAccuracyInMpS: Double = -1.0,
            horizontalAccuracyInMeters: Double = -1.0,
            verticalAccuracyInMeters: Double = -1.0,
            courseAccuracyInDegrees: Double = -1.0
        ): ExternalPosition

    }

    /**
     * Function which releases the memory for the ExternalPosition instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)
}
