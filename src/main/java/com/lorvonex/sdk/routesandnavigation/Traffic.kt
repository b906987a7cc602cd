package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

/**
 * Traffic class provides traffic info.
 */
class Traffic : GemNativeObj() {
    /**
     * Get traffic preferences.
     */
    val preferences: TrafficPreferences
        get() = preferences()

    /**
     * Get data transfer statistics for receiving traffic updates.
     */
    val transferStatistics: TransferStatistics
        get() = transferStatistics()

    /**
     * Get all specified persistent roadblocks.
     */
    val persistentRoadblocks: ArrayList<RouteTrafficEvent>
        get() = persistentRoadblocks()

    /**
     * Get any online service restrictions at given coordinates.
     * @param position The position to check.
     * @return [Int] the service restrictions.
     */
    external fun getOnlineServiceRestrictions(position: Coordinates): Int

    /**
     * Use this method to clear all user roadblocks specified by coordinates in the current route. To report roadblocks please use the Navigation.checkUserAction method.
     * @param ev TrafficEvent
     */
    external fun removeUserRoadblock(ev: TrafficEvent)

    /**
     * Use this method to add a persistent roadblock specified by coordinates.
     * @param coords [ArrayList] of [Coordinates] to be avoided in routing.
     * @param startUTC [Time] when this roadblock is in effect.
     * @param expireUTC [Time] when this roadblock can be removed automatically.
     * @param transportMode [Int] this roadblock is applicable for, currently only COMMERCIAL_TRUCK is supported.
     */
    external fun addPersistentRoadblock(
        coords: ArrayList<Coordinates>,
        startUTC: Time,
        expireUTC: Time,
        transportMode: Int
    ): TrafficEvent

    /**
     * Use this method to remove a persistent roadblock specified by coordinates in all routes.
     * @param coords The coordinates of the roadblock.
     */
    external fun removePersistentRoadblock(coords: Coordinates)

    /**
     * Use this method to remove all persistent roadblocks in all routes.
     */
    external fun removeAllPersistentRoadblocks()

    /**
     * Set a [PersistentRoadblockListener] to be called when persistent roadblock is added or removed.
     * @param listener [PersistentRoadblockListener] to be called when persistent roadblock is added or removed.
     */
    external fun setPersistentRoadblockListener(listener: PersistentRoadblockListener)

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)

    /**
     * Backs persistentRoadblocks. The property keeps no Kotlin copy, so every read makes this
     * native call again, including after addPersistentRoadblock, removePersistentRoadblock or
     * removeAllPersistentRoadblocks.
     */
    private external fun persistentRoadblocks(): ArrayList<RouteTrafficEvent>
    /**
     * Backs preferences. Each read asks native again; setting useTraffic on the result writes
     * through to native.
     */
    private external fun preferences(): TrafficPreferences
    /**
     * Backs transferStatistics, the data-transfer figures for receiving traffic updates.
     */
    private external fun transferStatistics(): TransferStatistics
}
