package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The truck profile.
 */
class TruckProfile : GemNativeObj {
    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * Units differ per property: mass and axle load in kg; height, length and width in cm;
     * maxSpeed in m/s. For example, 90 km/h is 25.0. Values pass to native with no conversion or
     * range check here.
     */
    var mass: Int
        /**
         * Get the mass of the truck in kg.
         * @return Returns the mass of the truck in kg.
         */
        get() = mass()

        /**
         * The mass of the truck in kg.
         * @param value the mass of the truck in kg.
         */
        set(value) = nSetMass(value)

    /**
     * Get the height of the truck in cm.
     * @return Returns the height of the truck in cm.
     */
    var height: Int
        get() = height()

        /**
         * The height of the truck in cm.
         * @param value the height of the truck in cm.
         */
        set(value) = nSetHeight(value)

    /**
     * Get the length of the truck in cm.
     * @return Returns the length of the truck in cm.
     */
    var length: Int
        get() = length()

        /**
         * The truck length in cm.
         * @param value the length of the truck in cm.
         */
        set(value) = nSetLength(value)

    /**
     * Get the width of the truck in cm.
     * @return Returns the width of the truck in cm.
     */
    var width: Int
        get() = width()

        /**
         * The truck width in cm.
         * @param value the width of the truck in cm.
         */
        set(value) = nSetWidth(value)

    /**
     * Get the axle load of the truck in kg.
     * @return Returns the axle load of the truck in kg.
     */
    var axleLoad: Int
        get() = axleLoad()

        /**
         * The axle load in kg.
         * @param value the axle load of the truck in kg.
         */
        set(value) = nSetAxleLoad(value)

    /**
     * The maximum speed of the truck in m/s.
     * @return Returns the maximum speed of the truck in m/s.
     */
    var maxSpeed: Double
        get() = maxSpeed()

        /**
         * The truck maximum speed in m/s.
         * @param value The speed value in m/s.
         */
        set(value) = nSetMaxSpeed(value)

    /**
     * Creates the profile with the given values; values left null are not set.
     * @param massKg the mass of the truck in kg.
     * @param heightCm the height of the truck in cm.
     * @param lengthCm the length of the truck in cm.
     * @param widthCm the width of the truck in cm.
     * @param axleLoadKg the axle load of the truck, in kg.
     * @param maxSpeedMs The maximum speed of the truck, in m/s.
     */
    constructor(
        massKg: Int? = null,
        heightCm: Int? = null,
        lengthCm: Int? = null,
        widthCm: Int? = null,
        axleLoadKg: Int? = null,
        maxSpeedMs: Double? = null
    ) : super() {
        // super() runs first, so these setters write into the native object it creates. Only
        // non-null arguments are written; an omitted one keeps whatever that new profile already
        // holds. For example, TruckProfile(massKg = 18000) sets only the mass.
        massKg?.let { mass = it }
        heightCm?.let { height = it }
        lengthCm?.let { length = it }
        widthCm?.let { width = it }
        axleLoadKg?.let { axleLoad = it }
        maxSpeedMs?.let { maxSpeed = it }
    }

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)

    /**
     * Wraps an existing native profile by address. No value is written, unlike the
     * nullable-argument constructor.
     */
    constructor(address: Long) : super(address)

    /**
     * Each getter and setter pair goes straight to native. The Kotlin properties hold no state of
     * their own.
     */
    private external fun mass(): Int
    private external fun nSetMass(value: Int)

    private external fun height(): Int
    private external fun nSetHeight(value: Int)

    private external fun length(): Int
    private external fun nSetLength(value: Int)

    private external fun width(): Int
    private external fun nSetWidth(value: Int)

    private external fun axleLoad(): Int
    private external fun nSetAxleLoad(value: Int)

    private external fun maxSpeed(): Double
    private external fun nSetMaxSpeed(value: Double)
}
