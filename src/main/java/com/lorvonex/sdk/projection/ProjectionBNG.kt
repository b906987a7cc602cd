/*
 * A British National Grid projection held in a native object. Its coordinates are either an
 * easting and northing pair or a grid reference string. Each value is read and written through
 * native calls, not Kotlin fields.
 */
package com.lorvonex.sdk.projection

class ProjectionBNG : Projection {

    override val type: EProjectionType = EProjectionType.EPR_Bng

    // Default constructor
    constructor() : super()

    // Used internally by the sdk
    constructor(ref: Long) : super(ref)

    constructor(easting: Double , northing: Double) {
        set(easting, northing)
    }

    constructor(reference: String) {
        // This goes through the property setter, so the string reaches nSetGridReference. The
        // superclass no-argument constructor runs implicitly before it.
        this.gridReference = reference
    }

    val easting: Double external get

    val northing: Double external get

    external fun set(easting: Double, northing: Double)

    var gridReference: String
        get() = nGetGridReference()
        set(value) = nSetGridReference(value)

    private external fun nGetGridReference(): String

    private external fun nSetGridReference(gridReference: String): Unit

    // Release
    protected external override fun releaseNative(ref: Long)

    // Allocation
    protected external override fun nativeAlloc(): Long
}
