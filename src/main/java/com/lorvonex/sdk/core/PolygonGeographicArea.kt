/*
 * Exposes a native polygon area to Kotlin. The coordinates property reads and writes the vertex
 * list through private external calls. Every GeographicArea operation, from containment tests to
 * the bounding box and center point, is implemented natively.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates

import java.util.ArrayList

class PolygonGeographicArea : GeographicArea {
    constructor() : super()
    constructor(address: Long) : super(address)

    /**
     * No Kotlin field backs this property: each read fetches the list again, and each assignment
     * passes the whole list to nSetCoordinates.
     */
    var coordinates: ArrayList<Coordinates>
        get() = coordinates()
        set(v) {
            nSetCoordinates(v)
        }

    private external fun coordinates(): ArrayList<Coordinates>
    private external fun nSetCoordinates(value: ArrayList<Coordinates>)

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    external override fun nType(): Int

    external override fun equalsTo(value: GeographicArea): Boolean

    external override fun isEmpty(): Boolean

    external override fun containsCoordinates(value: Coordinates): Boolean

    external override fun isDefault(): Boolean

    external override fun convert(area: GeographicArea): Int

    public external override fun reset()

    external override fun boundingBox(): RectangleGeographicArea

    external override fun centerPoint(): Coordinates
}
