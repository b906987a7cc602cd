package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates

/** Class for representing a circular area definition */
class CircleGeographicArea : GeographicArea {

    /** Set the circle center point */
    external fun setCenterPoint(value: Coordinates)

    /**
     * Both the getter and the setter go to the native object. To change the center and radius in
     * one call, use set.
     */
    var radius: Int
        get() = radius()
        set(value) = nSetRadius(value)

    /**
     * Takes no address, so the native circle comes from nativeAlloc.
     */
    constructor()

    /**
     * Wraps an existing native circle at the given address.
     */
    constructor(objAddr: Long, isRef: Boolean) : super(objAddr, isRef)

    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(objAddr: Long)

    /**
     * Native hooks required by GeographicArea: the area kind, the center and the bounding box.
     */
    protected external override fun nType() : Int
    private external fun radius(): Int
    protected external override fun centerPoint(): Coordinates
    protected external override fun boundingBox(): RectangleGeographicArea
    /**
     * Backs the radius setter.
     */
    private external fun nSetRadius(radius: Int)

    /**
     * Sets the circle features.
     *
     * @param center the center of the circle
     * @param radius radius of the circle
     */
    external fun set(center: Coordinates, radius: Int)

    /**
     * Resets the circle coordinates and radius to default.
     */
    external override fun reset()

    /**
     * Checks whether the circle area is default or not.
     */
    external override fun isDefault(): Boolean

    /**
     * Checks whether the circle area is empty or not.
     */
    external override fun isEmpty(): Boolean

    /**
     * Compares two circle areas.
     */
    override external fun equalsTo(value: GeographicArea): Boolean

    /**
     * Checks if the area contains the given coordinates.
     * @param value The coordinates to check.
     * @return True if the area contains the coordinates, false otherwise.
     */
    override external fun containsCoordinates(value: Coordinates): Boolean

    /**
     * Converts a GeographicArea to this CircleGeographicArea.
     * @param area The GeographicArea to convert.
     * @return An integer representing the result of the conversion (1 is success, 0 is failure).
     */
    override external fun convert(area: GeographicArea): Int
}
