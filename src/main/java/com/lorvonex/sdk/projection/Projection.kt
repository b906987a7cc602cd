package com.lorvonex.sdk.projection

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Base of every projection. Each subclass fixes its type and allocates and releases its own native
 * object.
 */
abstract class Projection : GemNativeObj {

    constructor() : super()

    constructor(ref: Long) : super(ref)

    /**
     * Each subclass overrides this with one constant, so the type can be read without checking the
     * class.
     */
    abstract val type: EProjectionType

    /**
     * Returns true/false depending on whether the object has been constructed
     */
    external fun isDefault(): Boolean

    /**
     * Returns true/false depending on whether the object has something set
     */
    external fun isEmpty(): Boolean

    /**
     * Resets the projection object
     */
    external fun reset()

    /**
     * Compares this projection with another one
     */
    external fun equals(other: Projection): Boolean

}
