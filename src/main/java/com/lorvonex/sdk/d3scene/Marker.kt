package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

/**
 * A marker holds one or more parts, each its own list of Coordinates. Every per-part method
 * defaults to part 0.
 */
class Marker : GemNativeObj {

    /**
     * Creates an empty marker; MarkerCollection.add uses it as its default argument.
     */
    internal constructor() : super()

    /**
     * Wraps a native marker that already exists at the given address.
     */
    internal constructor(address: Long) : super(address)

    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Allocates the native marker when this class creates its own object.
     */
    override protected external fun nativeAlloc(): Long

    /**
     * Frees the native marker at the given address.
     */
    override protected external fun releaseNative(address: Long)

    /**
     * Gets the identifier of this [Marker].
     *
     * @return [Long]
     */
    fun getId() = id()

    /**
     * This id is what MarkerCollection.getMarkerById looks up.
     */
    private external fun id(): Long

    /**
     * Gets the number of parts (each parts being a list of [Coordinates]) that this [Marker] contains.
     *
     * @return [Int]
     */
    fun getPartCount() = partCount()

    /**
     * Valid part indexes run from 0 to this count minus one.
     */
    private external fun partCount(): Int

    /**
     * Gets the [Coordinates] for a specific part(list of [Coordinates]).
     *
     * @param part [Int] - The index of the part. Default index is 0.
     */
    external fun getCoordinates(part: Int = 0): ArrayList<Coordinates>

    /**
     * Gets the [RectangleGeographicArea] of this [Marker], which is the geographical area circumscribed to this [Marker].
     *
     * @return [RectangleGeographicArea]
     */
    fun getArea() = area()

    /**
     * Covers all parts; getPartArea gives the area of one part.
     */
    private external fun area(): RectangleGeographicArea

    /**
     * Gets the [RectangleGeographicArea] of a part of this [Marker], which is the geographical area circumscribed to this [Marker] for that specific part.
     *
     * @param part [Int] - The index of the part.
     */
    external fun getPartArea(part: Int): RectangleGeographicArea

    /**
     * Replaces the list of coordinates of the specified part of this marker.
     *
     * @param coords [ArrayList] - coordinates list
     * @param part [Int] - The index of the part. Default index is 0.
     */
    external fun setCoordinates(coords: ArrayList<Coordinates>, part: Int = 0)

    /**
     * Adds the specified [Coordinates] to a specific part of this [Marker].
     *
     * @param coord [Coordinates] - The new coordinate to add
     * @param index [Int] - The location on which the new coordinate is added, default index is -1. <br></br>
     * If index is -1, coordinate is added at the end of the list.
     * @param part [Int] - The index of the part. Default index is 0.
     */
    external fun add(coord: Coordinates, index: Int = -1, part: Int = 0)

    /**
     * Adds a [Coordinates] given the latitude and longitude to a specific part of this [Marker].
     *
     * @param latitude [Double] value of the latitude - the latitude of the WGS coordinate
     * @param longitude [Double] value of the longitude - the longitude of the WGS coordinate
     * @param index [Int] - The location on which the new coordinate is added, default index is -1. <br></br>
     * If index is -1, coordinate is added at the end of the list.
     * @param part [Int] - The index of the part. Default index is 0.
     */
    fun add(latitude: Double, longitude: Double, index: Int = -1, part: Int = 0) {
        // Latitude comes first. For example, add(45.0, 25.0) appends (45.0, 25.0) to the end of
        // part 0, because index -1 appends.
        // Forwards to the native overload with the same index and part rules.
        add(Coordinates(latitude, longitude), index, part)
    }

    /**
     * Deletes the [Coordinates] that is located at the index position from a specific part of this [Marker].
     *
     * @param index [Int] - The location of the coordinate to delete. <br></br>
     * @param part [Int] - The index of the part. Default index is 0.
     */
    external fun del(index: Int, part: Int = 0)

    /**
     * Deletes a part from this [Marker].
     *
     * @param part [Int] - The index of the part.
     */
    external fun delPart(part: Int)

    /**
     * Updates the [Coordinates] that is located at a specific position of this [Marker].
     *
     * @param coord [Coordinates] - The new modified [Coordinates]
     * @param index [Int] - The index of the existing [Coordinates] that will be modified.
     * @param part [Int] - The index of the part. Default index is 0.
     */
    external fun update(coord: Coordinates, index: Int, part: Int = 0)

    /**
     * Updates a [Coordinates] given the latitude and longitude for a [Coordinates] that is located at a specific position of this [Marker].
     *
     * @param latitude [Double] value of the latitude
     * @param longitude [Double] value of the longitude
     * @param index [Int] - The index of the existing [Coordinates] that will be modified.
     * @param part [Int] - The index of the part. Default index is 0.
     */
    fun update(latitude: Double, longitude: Double, index: Int, part: Int = 0) {
        // Changes an existing point in place; the index must already exist, unlike add's -1.
        // update returns Unit, so this return passes along no value.
        return update(Coordinates(latitude, longitude), index, part)
    }

    /**
     * Gets the name of this [Marker].
     *
     * @return [String]
     */
    fun getName() = name()

    private external fun name(): String

    /**
     * Renames this [Marker].
     *
     * @param value [String] - New name
     */
    fun setName(value: String) = nSetName(value)

    /**
     * Native takes the new name as given.
     */
    private external fun nSetName(name: String)
}
