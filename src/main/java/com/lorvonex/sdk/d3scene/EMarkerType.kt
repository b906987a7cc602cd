/*
 * Enumerates marker geometries with numeric codes 0 to 2; toString() returns the code.
 */
package com.lorvonex.sdk.d3scene

/**
 * Marker type
 */

enum class EMarkerType constructor(val value: Int) {
    Point(0),
    Polyline(1),
    Polygon(2);

    override fun toString(): String = value.toString()
}
