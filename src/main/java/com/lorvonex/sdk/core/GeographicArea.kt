package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * GEM object class that deals with a geographic area
 *
 * @constructor Create empty Geographic area
 */
@Suppress("KotlinJniMissingFunction")
open class GeographicArea : GemNativeObj {
    /**
     * Protected, so only subclasses can build an area without a native address.
     */
    protected constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)
    /**
     * Clears the current area
     */
    open external fun reset()

    /**
     * Gets the bounding box of the area
     * @return RectangleGeographicArea
     */
    protected open external fun boundingBox(): RectangleGeographicArea?
    fun getBoundingBox(): RectangleGeographicArea? {
        // Public getter over a protected open native accessor, so subclasses can override the
        // accessor while callers keep a stable name.
        return this.boundingBox()
    }

    /**
     * Getting center of this area
     *
     * @return The center point
     */
    protected open external fun centerPoint(): Coordinates
    fun getCenterPoint(): Coordinates {
        // Unlike the bounding box, the center is declared non-null.
        return this.centerPoint()
    }

    /**
     * Convert this area to another area type
     *
     * @param area The region of interest
     * @return Error code
     */
    open external fun convert(area: GeographicArea): Int

    /**
     * Checks if this area is empty
     */
    open external fun isEmpty(): Boolean

    /**
     * Checks if the coordinates are in the area
     * @param value the coordinates
     * @return True if they are in the area.
     */
    open external fun containsCoordinates(value: Coordinates): Boolean

    /**
     * Checks if this area equals the given one
     */
    open external fun equalsTo(value: GeographicArea): Boolean

    /**
     * Is default
     */
    open external fun isDefault(): Boolean

    /**
     * Get type
     * @return EGeographicAreaType
     * @see EGeographicAreaType
     */
    protected open external fun nType(): Int
    fun getType(): EGeographicAreaType {
        // If fromInt cannot map the native code, !! throws NullPointerException instead of
        // returning a type.
        return EnumHelp.fromInt<EGeographicAreaType>(this.nType())!!
    }

    override external fun releaseNative(address: Long)
}
