package com.lorvonex.sdk.projection

/**
 * Gauss-Kruger point. Easting, northing and zone are read from native code on each access.
 */
class ProjectionGK : Projection {

    override val type: EProjectionType = EProjectionType.EPR_Gk

    // Default constructor
    constructor() : super()

    // Used internally by the sdk
    constructor(ref: Long) : super(ref)


    /**
     * The arguments go to set unchanged. The zone is not range-checked here.
     */
    constructor(x: Double , y: Double, zone: Int) {
        set(x, y, zone)
    }

    // The easting
    val easting: Double external get

    // The zone
    val zone: Int external get

    // The northing
    val northing: Double external get

    // Sets the coordinates
    external fun set(x: Double, y: Double, zone: Int)

    // Release
    protected external override fun releaseNative(ref: Long)

    // Allocation
    protected external override fun nativeAlloc(): Long
}
