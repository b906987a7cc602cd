package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/** An EV car model from the SDK.
 * */
class EVCarModel : GemNativeObj {

    constructor() : super()

    constructor(address: Long) : super(address)

    /**
     * Read-only. Each property and the public function of the same name both call into native on
     * every access.
     */
    val id: Int
        get() = id()

    val name: String
        get() = name()

    /**
     * Float here, while EVProfile.batteryCapacity is an Int. Copying across needs a conversion,
     * and toInt() truncates 77.4 to 77.
     */
    val batteryCapacity: Float
        get() = batteryCapacity()

    val towbarPossible: Int
        get() = towbarPossible()

    /**
     * Bit mask of EEVChargingConnector values. Test one connector with ports and Type2.value != 0.
     * Type2 together with CSS2 gives 0x104, which is 260.
     */
    val ports: Int
        get() = ports()

    val vehicleRange: Int
        get() = vehicleRange()

    val efficiency: Int
        get() = efficiency()

    val fastCharge: Int
        get() = fastCharge()

    // get EV car model id.
    external fun id(): Int

    // get model name.
    external fun name(): String

    // get battery capacity in kWh.
    external fun batteryCapacity(): Float

    // get the type of vehicles which can be towed by this vehicle.
    external fun towbarPossible(): Int

    // get charging ports. Returned value is computed from EEVChargingConnector enumeration flags.
    external fun ports(): Int

    // get vehicle range.
    external fun vehicleRange(): Int

    // get typical energy consumption in Wh/km.
    external fun efficiency(): Int

    // get maximum fast charge power in Watts.
    external fun fastCharge(): Int

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
