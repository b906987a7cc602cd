package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemNativeObj

/**
 * These methods are used to manage bookmarks.
 */
class RouteBookmarks internal constructor(address: Long) : GemNativeObj(address) {
    /**
     * These methods are used to manage bookmarks.
     */
    companion object {
        /**
         * Creates a new bookmarks object.
         */
        external fun produce(name: String, dir: String? = null): RouteBookmarks

        /**
         * Saves the track data to be displayed on the map.
         */
        external fun setWaypointTrackData(lmk: Landmark?, track: Path?): Int

        /**
         * Sets the waypoints for the departure and the destination of the track.
         */
        external fun setWaypointTrackDepartureAndDestination(lmk: Landmark?, dep: Coordinates?, dst: Coordinates?): Int

        /**
         * Gets the track data displayed on the map.
         */
        external fun getWaypointTrackData(lmk: Landmark?): Path?

        /**
         * Check if the waypoint contains track data.
         */
        external fun waypointHasTrackData(lmk: Landmark?): Boolean

        /**
         * Reverses the track data direction displayed on the map.
         */
        external fun reverseWaypointTrackData(lmk: Landmark?): Int
    }

    /**
     * Removes all entries.
     */
    external fun clear()

    /**
     * Gets the path and the name of the file that contains this object's tracks.
     */
    private external fun filePath(): String
    /**
     * Has no cached field: each read calls into the native object.
     */
    val filepath get() = filePath()

    /**
     * Gets the name of a track.
     */
    external fun getName(index: Int): String

    /**
     * Gets the preferences for creating a route by a specified index.
     */
    external fun getPreferences(index: Int): RoutePreferences

    /**
     * Gets the time stamp of a track.
     */
    external fun getTimestamp(index: Int): Time

    /**
     * Gets the waypoint list of a track.
     */
    external fun getWaypoints(index: Int): ArrayList<Landmark>

    /**
     * Removes a track.
     */
    external fun remove(index: Int)

    /**
     * Sets the sorting order for the trips list.
     */
    private external fun nSetSortOrder(order: Int)

    /**
     * Sets the sorting order for the trips list.
     */
    fun setSortOrder(order: ERouteBookmarksSortOrder) = nSetSortOrder(order.value)

    /**
     * Updates the waypoint list of a track.
     */
    external fun update(index: Int, name: String? = null, waypoints: ArrayList<Landmark>? = null, preferences: RoutePreferences? = null)

    /**
     * Adds a new track to this object.
     * Set overwrite to true to overwrite existing route with the same name.
     */
    external fun add(name: String, waypoints: ArrayList<Landmark>, preferences: RoutePreferences? = null, overwrite: Boolean = false)

    /**
     * Adds the tracks from the specified .mpkx archive to this object.
     */
    external fun addTrips(filename: String): Int

    /**
     * Exports a track into a file.
     */
    external fun exportToFile(index: Int, path: String): Int

    /**
     * Gets number of items in the trips list.
     */
    private external fun size(): Int
    /**
     * Number of trips, read from the native side on each access. The index arguments of getName,
     * getWaypoints, remove, update and exportToFile are positions in this trips list, ordered by
     * the setSortOrder setting.
     */
    val size get() = size()

    /**
     * Frees the native bookmarks object; there is no nativeAlloc here, so instances come from
     * produce or from internal code.
     */
    protected external override fun releaseNative(address: Long)
}
