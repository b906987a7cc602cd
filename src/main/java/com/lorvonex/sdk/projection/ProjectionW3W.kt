/*
 * A three-word address projection whose words and token are both properties with external
 * accessors.
 */
package com.lorvonex.sdk.projection

class ProjectionW3W : Projection {

    override val type: EProjectionType = EProjectionType.EPR_WhatThreeWords

    // Default constructor
    constructor() : super()

    // Used internally by the sdk
    constructor(ref: Long) : super(ref)

    constructor(token: String) {
        // Only token is written here; this constructor never sets words.
        this.token = token
    }

    var words: String external set external get

    var token: String external set external get

    // Release
    protected external override fun releaseNative(ref: Long)

    // Allocation
    protected external override fun nativeAlloc(): Long
}
