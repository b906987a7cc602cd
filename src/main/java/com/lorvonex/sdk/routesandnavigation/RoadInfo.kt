package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * The class stores information about a road segment.
 */
class RoadInfo : GemNativeObj {
    /**
     * The no-argument constructor passes no address, and this class overrides nativeAlloc. The
     * internal constructor wraps an existing native object.
     */
    constructor() : super()
    internal constructor(address: Long) : super(address)
    /**
     * Get the shield type of the current road.
     */
    fun getShieldType(): ERoadShieldType = EnumHelp.fromInt(nGetShieldType())
    /**
     * The raw Int is converted to ERoadShieldType by EnumHelp in getShieldType.
     */
    private external fun nGetShieldType(): Int
    /**
     * Get the name of the current road.
     */
    private external fun roadName(): String
    fun getRoadName(): String = roadName()
    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(address: Long)
}
