package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates

/**
 * Class representing a rectangular geographic area.
 */
class RectangleGeographicArea : GeographicArea {
    /**
     * Constructor
     *
     * @param minLat min Latitude
     * @param maxLat max Latitude
     * @param minLon min Longitude
     * @param maxLon max Longitude
     */
    constructor(minLat: Double, maxLat: Double, minLon: Double, maxLon: Double) : super() {
        set(minLat, maxLat, minLon, maxLon)
    }

    /**
     * Constructor
     *
     * @param topLeft top left corner
     * @param bottomRight bottom right corner
     */
    constructor(topLeft: Coordinates, bottomRight: Coordinates) : super() {
        // The corners are written one after the other on the native area allocated by super(), so
        // the area is only complete after both calls.
        setTopLeft(topLeft)
        setBottomRight(bottomRight)
    }

    /**
     * Constructor
     *
     * @param coords      center coordinates
     * @param horizRadius radius on horizontal axis
     *                    (longitude)
     * @param vertRadius  radius on vertical axis
     *                    (latitude)
     */
    constructor(coords: Coordinates, horizRadius: Double, vertRadius: Double) : super() {
        set(coords, horizRadius, vertRadius)
    }

    /**
     * Constructor
     *
     * @param address native address.
     */
    constructor(address: Long) : super(address)


    /**
     * Top left corner of the area.
     *
     * @return top left coordinates
     */
    external private fun topLeft(): Coordinates
    external private fun nSetTopLeft(value: Coordinates?)
    fun getTopLeft(): Coordinates? {
        return topLeft()
    }

    /**
     * The value is forwarded unchanged, including null. What null does is decided natively.
     */
    fun setTopLeft(value: Coordinates?) {
        nSetTopLeft(value)
    }

    /**
     * Bottom right corner of the area.
     *
     * @return bottom right coordinates
     */
    external private fun bottomRight(): Coordinates
    external private fun nSetBottomRight(value: Coordinates?)
    fun getBottomRight(): Coordinates? {
        return bottomRight()
    }

    /**
     * Like setTopLeft, this replaces only this corner and leaves the other corner as it was.
     */
    fun setBottomRight(value: Coordinates?) {
        nSetBottomRight(value)
    }

    /**
     * Allocates the native area that the corner, min/max and center-radius constructors then fill
     * in.
     */
    external override fun nativeAlloc(): Long

    /**
     * Reports this area's kind to code that works through the GeographicArea base type.
     */
    override external fun nType(): Int

    /**
     * Sets this area as the intersection of this area and the one provided as a parameter.
     *
     * @param value Another RectangleGeographicArea.
     */
    external fun setIntersection(value: RectangleGeographicArea?)

    /**
     * Retrieves the intersection area between this area and the one provided as a parameter.
     *
     * @param area Another RectangleGeographicArea.
     * @return RectangleGeographicArea representation of the common area.
     */
    external fun makeIntersection(area: RectangleGeographicArea?): RectangleGeographicArea

    /**
     * Sets this area as the union of this area and the one provided as a parameter.
     *
     * @param value Another RectangleGeographicArea.
     */
    external fun setUnion(value: RectangleGeographicArea?)

    /**
     * Retrieves the union area between this area and the one provided as a parameter.
     *
     * @param area Another RectangleGeographicArea.
     * @return RectangleGeographicArea representation of the union area.
     */
    external fun makeUnion(area: RectangleGeographicArea?): RectangleGeographicArea
    override external fun isEmpty(): Boolean

    /**
     * This is a separate native check from isEmpty, so one cannot stand in for the other.
     */
    override external fun isDefault(): Boolean

    /**
     * Rectangle border coordinates setter
     *
     * @param minLat min Latitude
     * @param maxLat max Latitude
     * @param minLon min Longitude
     * @param maxLon max Longitude
     */
    external fun set(minLat: Double, maxLat: Double, minLon: Double, maxLon: Double)

    /**
     * Setter for real coordinates
     *
     * @param coords           center coordinates
     * @param horizontalRadius radius on horizontal axis
     *                         (longitude)
     * @param verticalRadius   radius on vertical axis
     *                         (latitude)
     */
    external operator fun set(coords: Coordinates?, horizontalRadius: Double, verticalRadius: Double)
    /**
     * Accepts any GeographicArea, not only rectangles, so the comparison is not limited to other
     * RectangleGeographicArea values.
     */
    override external fun equalsTo(value: GeographicArea): Boolean

    /**
     * This checks single points. The contains operator below only takes another
     * RectangleGeographicArea, so `rect in area` works for rectangles, and points need this
     * method.
     */
    override external fun containsCoordinates(value: Coordinates): Boolean

    /**
     * This method verifies if the current geographic area include entirely the other rectangular
     * geographic area.
     *
     * @param value Other geographic area to check if there are comprised by this one.
     * @return true or false.
     */
    external operator fun contains(value: RectangleGeographicArea?): Boolean

    /**
     * Verifies if the current and other areas overlap.
     *
     * @param value Other rectangular geographic area to check for overlapping.
     * @return true if the 2 geographic areas overlap, false otherwise.
     */
    external fun intersects(value: RectangleGeographicArea?): Boolean

    /**
     * For a rectangle the bounding box has the same kind, RectangleGeographicArea, as the area
     * itself.
     */
    external override fun boundingBox(): RectangleGeographicArea
    external override fun centerPoint(): Coordinates
    /**
     * Clears the area in place on the same native object, so existing references see the reset
     * value.
     */
    override external fun reset()

    /**
     * Converts the given geographic area.
     *
     * @param area Geographic area to convert.
     * @return native result.
     */
    override external fun convert(area: GeographicArea): Int

    /**
     * Frees the native area at the given address. The object must not be used afterwards.
     */
    external override fun releaseNative(address: Long)
}
