/*
 * A Lambert projection that keeps x and y in a native object. The two values are read through
 * external getters and written together by set.
 */
package com.lorvonex.sdk.projection

//-----------------------------------------------------------------------------
//Projection LAM
//-----------------------------------------------------------------------------
class ProjectionLAM : Projection {
    override val type: EProjectionType = EProjectionType.EPR_Lam

    // Default constructor
    constructor() : super()

    // Used internally by the sdk
    constructor(ref: Long) : super(ref)

    /**
     * This delegates implicitly to the no-argument superclass constructor, then stores both values
     * in one native call.
     */
    constructor(x: Double , y: Double) {
        set(x,y)
    }


    val x: Double external get

    val y: Double external get

    external fun set(x: Double, y: Double)

    // Release
    protected external override fun releaseNative(ref: Long)

    // Allocation
    protected external override fun nativeAlloc(): Long
}
