package com.lorvonex.sdk.core

import androidx.annotation.Keep

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.RouteBookmarks
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.GemNativeObj

import java.io.InputStream
import java.util.ArrayList

/**
 * Class that represents a 2D path.
 */
@Keep
class Path : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    companion object {
        /**
         * Produces a path from the given coordinates.
         * @param[coords]
         */
        external fun produceWithCoords(
            coords: ArrayList<Coordinates>
        ): Path?

        /**
         * Produces a path from the given coordinates and their corresponding waypoints (the waypoints list contains
         * the positions inside the path's coordinates list where a waypoint is found)
         * @param[coords]
         * @param[waypoints]
         */
        external fun produceWithWaypoints(
            coords: ArrayList<Coordinates>,
            waypoints: ArrayList<Int>
        ): Path?

        /**
         * Produces a Path from binary data stored in a DataBuffer considering the format passed as parameter.
         * @param[data]
         * @param[format]
         */
        external fun produceWithDataBuffer(data: DataBuffer, format: Int): Path?

        /**
         * Produces a Path from binary data stored in a DataBuffer considering the format passed as parameter.
         * @param[data]
         * @param[format]
         */
        fun produceWithDataBuffer(data: DataBuffer, format: EPathFileFormat): Path? {
            // Forwards the enum's int value to the native overload above.
            return produceWithDataBuffer(data, format.value)
        }

        /**
         * Produces a Path from binary data stored in an inputStream
         * @param[inputStream]
         */
        fun produceWithGpx(inputStream: InputStream): Path? {
            // readBytes loads the whole stream into memory and does not close it, so the caller
            // still owns the stream.
            return produceWithGpx(inputStream.readBytes())
        }

        /**
         * Produces a Path from binary data stored in an array of bytes.
         * @param[data]
         */
        fun produceWithGpx(data: ByteArray): Path? {
            // Empty input returns null without a native call. Anything else is parsed as GPX, and
            // that parse may itself return null.
            return if (data.isEmpty()) null
            else produceWithDataBuffer(DataBuffer(data), EPathFileFormat.Gpx)
        }
    }

    val coordinates: ArrayList<Coordinates>
        get() = coordinates()

    val waypoints: ArrayList<Int>
        get() = waypoints()

    /**
     * Returns the rectangle that encloses the path.
     */
    val area: RectangleGeographicArea
        get() = area()

    var name: String?
        get() = name()
        set(value) {
            // nSetName takes a non-null String, so setting null stores "" instead.
            nSetName(value ?: "")
        }

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    /**
     * Returns the coordinates of the path.
     */
    private external fun coordinates(): ArrayList<Coordinates>

    /**
     * Creates a new Transport Path clone with reverse sense
     */
    external fun cloneReverse(): Path

    /**
     * Creates a new Transport Path clone that starts from the coordinates and ends with the coordinates provided as params.
     * @param[start]
     * @param[end]
     */
    external fun cloneStartEnd(start: Coordinates, end: Coordinates): Path

    /**
     * Returns the coordinates found at the given percent along the coordinates given as parameter.
     * @param[coords]
     * @param[percent]
     */
    external fun getCoordinatesAtPercent(coords: ArrayList<Coordinates>, percent: Double): Coordinates

    /**
     * Returns the indices in the coordinates array given as parameter that belongs to waypoints produced by the engine
     * when it created the path.
     */
    private external fun waypoints(): ArrayList<Int>

    /**
     * Exports the Transport Path to Binary format contained by a DataBuffer object.
     */
    private external fun exportAs(format: Int): DataBuffer

    private external fun name(): String?

    private external fun area(): RectangleGeographicArea

    private external fun nSetName(value: String)

    /**
     * Creates a landmark holding this path as waypoint track data.
     */
    fun toLandmark(): Landmark {
        val ret = Landmark()
        // The new Landmark carries this path as its waypoint track data. Nothing else is set on
        // it.
        RouteBookmarks.setWaypointTrackData(ret, this)
        return ret
    }

    fun exportAs(format: EPathFileFormat): DataBuffer? {
        return GemCall.execute({ exportAs(format.value) })
    }


}
