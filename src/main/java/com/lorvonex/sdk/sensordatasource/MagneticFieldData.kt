package com.lorvonex.sdk.sensordatasource

/**
 * Wraps an existing SenseData. x, y and z are read from native code on every access and are never
 * cached.
 */
class MagneticFieldData(data: SenseData) : SenseData(data) {

    /**
     * The X component of the magnetic field.
     *
     */
    val x: Double
        get() = x()

    /**
     * The Y component of the magnetic field.
     *
     */
    val y: Double
        get() = y()

    /**
     * The Z component of the magnetic field.
     *
     */
    val z: Double
        get() = z()

    private external fun x(): Double

    private external fun y(): Double

    private external fun z(): Double
}
