/*
 * A UTM projection that keeps x, y, zone and hemisphere natively, all written in one set call.
 */
package com.lorvonex.sdk.projection

//projection UTM
class ProjectionUTM : Projection {
    override val type: EProjectionType = EProjectionType.EPR_Utm

    // Default constructor
    constructor() : super()

    // Used internally by the sdk
    constructor(ref: Long) : super(ref)

    constructor(x: Double , y: Double , zone: Int , hemisphere: EHemisphere) : super() {
        set(x, y, zone, hemisphere.value)
    }

    val x: Double external get

    val y: Double external get

    val zone: Int external get

    /**
     * This is a raw Int in the form set receives, so compare it with EHemisphere.value, for
     * example 1 for HEM_North.
     */
    val hemisphere: Int external get

    external fun set(x: Double, y: Double, zone: Int, hemisphere: Int)

    // Release
    protected external override fun releaseNative(ref: Long)

    // Allocation
    protected external override fun nativeAlloc(): Long
}
