package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Store electric bike profile parameters.
 *
 * @param bikeType The type of electric bike
 * @param bikeMassKg Bike mass (Kg)
 * @param bikerMassKg Bike rider mass (Kg)
 * @param auxConsDayW Power consumption during day time (watts)
 * @param auxConsNightW Power consumption during night time (watts)
 *
 */
class ElectricBikeProfile : GemNativeObj {
    /**
     * Wraps a native profile that already exists at this address; none of the profile values are
     * applied here.
     */
    constructor(address: Long) : super(address)

    /**
     * Every argument defaults to null, so callers can set any subset by name and leave the rest
     * alone.
     */
    constructor(
        bikeType: EEBikeType? = null,
        bikeMassKg: Float? = null,
        bikerMassKg: Float? = null,
        auxConsDayW: Float? = null,
        auxConsNightW: Float? = null
    ) : super() {
        // The superclass constructor has finished before this body runs, so each setter writes to
        // a live native object. A null argument skips its setter and keeps the native default.
        bikeType?.let { type = it }
        bikeMassKg?.let { bikeMass = it }
        bikerMassKg?.let { bikerMass = it }
        auxConsDayW?.let { auxConsumptionDay = it }
        auxConsNightW?.let { auxConsumptionNight = it }
    }

    override external fun releaseNative(address: Long)

    override external fun nativeAlloc(): Long

    /*get*/private external fun bikeMass(): Float

    /*set*/private external fun nSetBikeMass(value: Float)

    /*get*/private external fun bikerMass(): Float

    /*set*/private external fun nSetBikerMass(value: Float)

    /*get*/private external fun auxConsumptionDay(): Float

    /*set*/private external fun nSetAuxConsumptionDay(value: Float)

    /*get*/private external fun auxConsumptionNight(): Float

    /*set*/private external fun nSetAuxConsumptionNight(value: Float)

    /*get*/private external fun nType(): Int

    /*set*/private external fun nSetType(value: Int)

    /**
     * The type of electric bike.
     */
    var type
        get() = EnumHelp.fromInt<EEBikeType>(nType())
        set(value) = nSetType(value.value)

    /**
     * Bike mass.
     */
    var bikeMass
        get() = bikeMass()
        set(value) = nSetBikeMass(value)


    /**
     * Bike rider mass.
     */
    var bikerMass
        get() = bikerMass()
        set(value) = nSetBikerMass(value)


    /**
     * Power consumption during day time.
     */
    var auxConsumptionDay
        get() = auxConsumptionDay()
        set(value) = nSetAuxConsumptionDay(value)


    /**
     * Power consumption during night time.
     */
    var auxConsumptionNight
        get() = auxConsumptionNight()
        set(value) = nSetAuxConsumptionNight(value)


}
