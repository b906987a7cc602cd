package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Electric vehicle related preferences.
 */
class EVProfile : GemNativeObj {

    /**
     * Creates a new native profile. The address constructor wraps an existing native profile
     * instead.
     */
    constructor() : super()

    constructor(address: Long) : super(address)

    //  Sets/gets EV car name [read/write].
    var name: String?
        get() = name()
        set(value) = nSetName(value)

    // Sets/gets towbar possible (bit-mask) [read/write].
    var towbarPossible: Int
        get() = towbarPossible()
        set(value) = nSetTowbarPossible(value)

    // Sets/gets vehicle EV charging ports (bit-mask) [read/write].
    var ports: Int
        get() = ports()
        set(value) = nSetPorts(value)

    // Sets/gets departure state of charge [read/write].
    var departureSoc: Float
        get() = departureSoc()
        set(value) = nSetDepartureSoc(value)

    // Sets/gets destination state of charge [read/write].
    var destinationSoc: Float
        get() = destinationSoc()
        set(value) = nSetDestinationSoc(value)

    // Sets/gets state of charge to reach at charge stations [read/write].
    var chargerDestSoc: Float
        get() = chargerDestSoc()
        set(value) = nSetChargerDestSoc(value)

    // Sets/gets charger departure state of charge [read/write].
    var chargerDepSoc: Float
        get() = chargerDepSoc()
        set(value) = nSetChargerDepSoc(value)

    // Sets/gets charger overhead in minutes [read/write].
    var chargerOverheadMins: Int
        get() = chargerOverheadMins()
        set(value) = nSetChargerOverheadMins(value)

    // Sets/gets battery health [read/write].
    var batteryHealth: Float
        get() = batteryHealth()
        set(value) = nSetBatteryHealth(value)

    // Sets/gets battery capacity [read/write].
    var batteryCapacity: Int
        get() = batteryCapacity()
        set(value) = nSetBatteryCapacity(value)

    // Sets/gets vehicle range.
    var vehicleRange: Int
        get() = vehicleRange()
        set(value) = nSetVehicleRange(value)

    //  Sets/gets typical energy consumption [read/write].
    var efficiency: Int
        get() = efficiency()
        set(value) = nSetEfficiency(value)

    // Sets/gets maximum fast charge power [read/write].
    var fastCharge: Int
        get() = fastCharge()
        set(value) = nSetFastCharge(value)

    /**
     * Int, unlike EVCarModel.batteryCapacity, which is a Float.
     */
    private external fun batteryCapacity(): Int

    private external fun nSetBatteryCapacity(value: Int)

    /**
     * The four state-of-charge values are Floats passed to native as given, with no range check on
     * this side.
     */
    private external fun chargerDestSoc(): Float

    private external fun chargerDepSoc(): Float

    private external fun nSetChargerDepSoc(value: Float)

    private external fun nSetChargerDestSoc(value: Float)

    private external fun nSetDepartureSoc(value: Float)

    private external fun nSetDestinationSoc(value: Float)

    private external fun nSetEfficiency(value: Int)

    private external fun nSetFastCharge(value: Int)

    /**
     * Null is accepted and handed to native unchanged.
     */
    private external fun nSetName(value: String?)

    /**
     * Same bit mask as EVCarModel.ports, built from EEVChargingConnector values. For example,
     * Type2 or CSS2 gives 0x104.
     */
    private external fun nSetPorts(value: Int)

    private external fun nSetTowbarPossible(value: Int)

    private external fun nSetBatteryHealth(value: Float)

    /**
     * The value is in whole minutes.
     */
    private external fun nSetChargerOverheadMins(value: Int)

    private external fun nSetVehicleRange(value: Int)

    private external fun departureSoc(): Float

    private external fun destinationSoc(): Float

    private external fun efficiency(): Int

    private external fun fastCharge(): Int

    /**
     * May return null, so the name property is nullable.
     */
    private external fun name(): String?

    private external fun ports(): Int

    private external fun batteryHealth(): Float

    private external fun chargerOverheadMins(): Int

    private external fun vehicleRange(): Int

    private external fun towbarPossible(): Int

    /**
     * Every property in this class reads or writes this native object directly, with no
     * Kotlin-side caching.
     */
    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
