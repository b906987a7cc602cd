package com.lorvonex.sdk.d3scene

import android.util.Log

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

/**
 * An ordered list of Marker objects that all share one EMarkerType, set when the collection is
 * built.
 */
class MarkerCollection : GemNativeObj {

    /**
     * Wraps a native collection that already exists at the given address.
     */
    internal constructor(address: Long) : super(address)

    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Initializing this [MarkerCollection], setting also the name and type of this collection.
     *
     * @param type [EMarkerType] - Type of Marker.
     * @param name [String] - The [MarkerCollection.getName] property of this class
     */
    constructor(type: EMarkerType, name: String) : super({ nativeAlloc(type.value, name) })

    /**
     * Gets the [EMarkerType] of this [MarkerCollection].
     *
     * @return [EMarkerType]
     */
    fun getType(): EMarkerType {
        // Same integer-to-entry mapping as elsewhere. An unmatched value is logged and then the !!
        // throws NullPointerException.
        val value = nGetType()
        var result: EMarkerType? = null
        try {
            // The string form of each entry holds its integer value
            result = EMarkerType.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMarkerType::class}, value: $value  !!")
        }
        return result!!
    }

    private external fun nGetType(): Int

    /**
     * Gets the name of this [MarkerCollection].
     *
     * @return [String]
     */
    fun getName() = name()

    private external fun name(): String

    /**
     * Renames this [MarkerCollection].
     *
     * @param value [String] - New name
     */
    fun setName(value: String?) = nSetName(value)

    /**
     * null is passed to native unchanged.
     */
    private external fun nSetName(value: String?)

    /**
     * Adds a [Marker] to this list of [MarkerCollection].
     *
     * @param marker [Marker] - The marker to add. If this is missing, a new [Marker] is added.
     * @param index [Int] - The index of the added marker in the collection. If this is missing, the marker is added at the end of the collection.
     */
    external fun add(marker: Marker = Marker(), index: Int = -1)

    /**
     * Deletes the [Marker] by its [Int] index.
     *
     * @param index [Int] - The index in the collection of the item to be deleted
     */
    external fun del(index: Int)

    /**
     * Gets the [Marker] at index position of this [MarkerCollection].
     *
     * @param index [Int] - Index to get the [Marker].
     * @return [Marker]
     */
    external fun getMarkerAt(index: Int): Marker

    /**
     * Gets the [Marker] that corresponds to the given id.
     *
     * @param id [Long] - ID of [Marker] to get.
     * @return [Marker]
     */
    external fun getMarkerById(id: Long): Marker

    /**
     * Empties this [MarkerCollection] of all its [Marker]s.
     */
    external fun clear()

    /**
     * Saves this collection of markers to a binary buffer.
     *
     * @param buffer [DataBuffer] The buffer to save this collection to
     * @return [Int]
     */
    external fun save(buffer: DataBuffer): Int

    /**
     * Frees the native collection at the given address.
     */
    external override fun releaseNative(address: Long)

    /**
     * Holds load and the allocator the (type, name) constructor uses.
     */
    companion object {
        /**
         * Loads a collection of markers from a binary buffer.
         *
         * @param buffer [DataBuffer] The buffer to load this collection from
         * @return [Pair]<[MarkerCollection], Int>
         */
        external fun load(buffer: DataBuffer): Pair<MarkerCollection, Int>

        // Private; only the public constructor reaches it.
        private external fun nativeAlloc(type: Int, name: String): Long
    }

    /**
     * Returns a [ArrayList]<[MarkerMatch]> containing the markers that match the filter criteria supplied.
     * @param [area] [RectangleGeographicArea] - Filtering Area
     * @param [ignore] An optional [Marker] ignored by the hit test.
     * @return a [ArrayList]<[MarkerMatch]>
     */
    external fun hitTest(area: RectangleGeographicArea, ignore: Marker? = null): ArrayList<MarkerMatch>

    /**
     * Gets the [RectangleGeographicArea] circumscribed to this [MarkerCollection].
     *
     * @return [RectangleGeographicArea]
     */
    fun getArea() = area()

    private external fun area(): RectangleGeographicArea

    /**
     * Gives the position of the marker in this collection, matching the index that getMarkerAt and
     * del take.
     */
    external fun indexOf(value: Marker): Int

    external fun getPointsGroupComponents(groupId: Long): ArrayList<Marker>

    external fun getPointsGroupHead(markerId: Long): Marker

    /**
     * Asked from native on every call; valid indexes run from 0 to this size minus one.
     */
    fun getSize() = size()

    private external fun size(): Int

    fun getMarkers() = markers()

    /**
     * Returns a new list filled from native, holding all markers in the collection.
     */
    private external fun markers(): ArrayList<Marker>
}
