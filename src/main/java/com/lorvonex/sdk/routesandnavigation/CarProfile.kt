/*
 * Holds car preferences in a native object; every property forwards to a private external
 * function, so no value sits in a Kotlin field, and the fuel type crosses as its Int code.
 */
package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Car related preferences.
 */
class CarProfile : GemNativeObj {

    constructor() : super()

    constructor(address: Long) : super(address)

    /**
     * A bare CarProfile() picks the no-argument constructor, since Kotlin prefers an overload that
     * needs no default values; these defaults apply only when at least one argument is passed.
     */
    constructor(
        fuelType: EFuelType = EFuelType.Petrol,
        mass: Int = 0,
        maxSpeed: Double = 0.0
    ) : super() {
        this.fuelType = fuelType
        this.mass = mass
        this.maxSpeed = maxSpeed
    }

    var maxSpeed: Double
        get() = maxSpeed()
        set(value) = nSetMaxSpeed(value)

    var mass: Int
        get() = mass()
        set(value) = nSetMass(value)

    var fuelType: EFuelType
        get() = EnumHelp.fromInt(fuelType())
        set(value) = nSetFuelType(value.value)

    private external fun fuelType(): Int

    private external fun nSetFuelType(type: Int)

    private external fun nSetMaxSpeed(value: Double)

    private external fun nSetMass(value: Int)

    private external fun maxSpeed(): Double

    private external fun mass(): Int

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
