/*
 * An MGRS projection that keeps the zone, the integer easting and northing and the square
 * identifier in a native object. The only writer is set, which takes all four at once.
 */
package com.lorvonex.sdk.projection

class ProjectionMGRS : Projection {
    override val type: EProjectionType = EProjectionType.EPR_Mgrs

    // Default constructor
    constructor() : super()

    // Used internally by the sdk
    constructor(ref: Long) : super(ref)

    /**
     * Passes letters unchanged as the fourth parameter of set.
     */
    constructor(easting: Int , northing: Int, zone: String, letters: String) {
        set(easting, northing, zone, letters)
    }


    val zone: String external get

    val easting: Int external get

    val northing: Int external get

    val sq100kIdentifier: String external get

    external fun set(easting: Int, northing: Int, zone: String, letters: String)

    // Release
    protected external override fun releaseNative(ref: Long)

    // Allocation
    protected external override fun nativeAlloc(): Long
}
