package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalMagneticField] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalMagneticField.
 *
 * @param address The memory address of the ExternalMagneticField instance.
 *
 * @see SenseData
 */
class ExternalMagneticField internal constructor(address: Long) : SenseData(address) {
    /**
     * The three components are passed through as given, with no unit conversion or range check on
     * this side. The constructor is internal, so only this factory can create an instance from
     * outside the module.
     */
    companion object {
        /**
         * A static function to produce a new ExternalMagneticField instance.
         *
         * @param acquisitionTimestamp The time when the data were acquired.
         * @param x The X component of the magnetic field.
         * @param y The Y component of the magnetic field.
         * @param z The Z component of the magnetic field.
         *
         * @return A new ExternalMagneticField instance.
         *
         * @see SenseData
         */
        external fun produceExternalMagneticField(acquisitionTimestamp: Long, x: Double, y: Double, z: Double): ExternalMagneticField

    }

    /**
     * Function which releases the memory for the ExternalMagneticField instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)
}
