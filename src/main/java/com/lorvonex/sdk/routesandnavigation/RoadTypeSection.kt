package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * The class contains the route section information of different road types.
 */
class RoadTypeSection : GemNativeObj {
    constructor() : super()

    /**
     * Get the route type.
     */
    fun getType(): ERoadType = EnumHelp.fromInt(nType())
    private external fun nType(): Int
    /**
     * Passes the enum's numeric value to the native side; getType converts it back through
     * EnumHelp.
     */
    fun setType(value: ERoadType) { nSetType(value.value) }
    private external fun nSetType(value: Int)
    /**
     * Get the start distance of this type from the beginning of the route (in meters).
     */
    fun getStartDistanceM(): Int = startDistanceM()
    /**
     * Whole metres from the start of the route; for example 1500 means 1.5 km in.
     */
    private external fun startDistanceM(): Int
    fun setStartDistanceM(value: Int) { nSetStartDistanceM(value) }
    private external fun nSetStartDistanceM(value: Int)

    internal constructor(address: Long) : super(address)
    external override fun nativeAlloc(): Long
    protected external override fun releaseNative(address: Long)
}
