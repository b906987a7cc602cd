/*
 * A WGS84 projection that keeps a Coordinates value in a native object and exposes it as one
 * read-write property.
 */
package com.lorvonex.sdk.projection

import com.lorvonex.sdk.places.Coordinates

class ProjectionWGS84 : Projection {

    override val type: EProjectionType = EProjectionType.EPR_Wgs84

    // Default constructor
    constructor() : super()

    // Used internally by the sdk
    constructor(ref: Long) : super(ref)


    constructor(coordinates: Coordinates) {
        set(coordinates)
    }

    /**
     * In the setter, set(value) resolves to the private external function rather than the property
     * setter, so an assignment makes one native call and no recursion.
     */
    var coordinates: Coordinates
    get() = nGetCoordinates()
    set(value) = set(value)

    private external fun nGetCoordinates(): Coordinates

    private external fun set(coordinates: Coordinates)

    // Release
    protected external override fun releaseNative(ref: Long)

    // Allocation
    protected external override fun nativeAlloc(): Long

}
