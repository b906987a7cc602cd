package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.GeographicArea
import com.lorvonex.sdk.d3scene.ECommonOverlayId
import com.lorvonex.sdk.d3scene.OverlayMutableCollection
import com.lorvonex.sdk.d3scene.OverlayService
import com.lorvonex.sdk.places.LandmarkStoresCollection
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.PositionData
import com.lorvonex.sdk.util.GemNativeObj

/**
 *  AlarmService is responsible for monitoring and notifying about alarms.
 *
 *  A position source can be used as the tracked position source for the AlarmService instance.
 *
 *  Alarm service is used also for over speed monitoring.
 */
class AlarmService(address: Long) : GemNativeObj(address) {

    companion object {

        /**
         * Creates the service and registers the listener that receives its alarm notifications.
         * setAlarmListener sets a listener after creation.
         */
        external fun produce(listener: AlarmListener): AlarmService
    }

    external fun setAlarmListener(listener: AlarmListener)

    /**
     * Not cached: every read and write goes to the native object.
     */
    var alarmDistance: Double
        get() = alarmDistance()
        set(value) = nSetAlarmDistance(value)

    /**
     * The Boolean selects which of the two over-speed thresholds is read: the one inside or the
     * one outside built-up areas.
     */
    external fun getOverSpeedThreshold(insideCityArea: Boolean): Double

    /**
     * The Boolean selects which over-speed threshold is stored, so each area type is set with its
     * own call.
     */
    external fun setOverSpeedThreshold(threshold: Double, insideBuildUpAreas: Boolean)

    /**
     * The area stays monitored until the same area is passed to unmonitorArea.
     */
    external fun monitorArea(value: GeographicArea)

    external fun unmonitorArea(value: GeographicArea)

    val landmarkStores: LandmarkStoresCollection
        get() = landmarkStores()

    // Get all the overlays currently being monitored.
    val overlays: OverlayMutableCollection?
        get() = overlays()

    /**
     * Returns if alarm service monitors crossing of boundaries while not navigating.
     */
    var monitorWithoutRoute: Boolean
        get() = monitorWithoutRoute()
        set(value) = nSetMonitorWithoutRoute(value)

    // Return the reference position.
    val referencePosition: PositionData
        get() = referencePosition()

    // Return a list of all boundaries crossed by the reference position.
    val crossedBoundaries: ArrayList<GeographicArea>
        get() = crossedBoundaries()

    // Return the landmark alarms.
    val landmarkAlarms: LandmarkAlarmsList
        get() = landmarkAlarms()

    // Return the alarms for the items of the monitored overlays.
    val overlayItemAlarms: OverlayItemAlarmsList
        get() = overlayItemAlarms()

    /**
     * All ids are looked up in one call, and only the first component of the lookup result is
     * added. If overlays is null, nothing is added and no error is raised.
     */
    fun startAlarmForOverlays(overlayIds: ArrayList<ECommonOverlayId>) {
        overlays?.add(OverlayService().getOverlaysById(overlayIds).first)
    }

    /**
     * Wraps the single id in a one-element list.
     */
    fun startAlarmForOverlay(overlayId: ECommonOverlayId) {
        startAlarmForOverlays(arrayListOf(overlayId))
    }

    /**
     * For each id, removes at most one monitored overlay whose uid matches. Ids that are not
     * monitored are ignored. A null overlays collection makes this a no-op.
     */
    fun stopAlarmForOverlays(overlayIds: ArrayList<ECommonOverlayId>) {
        overlays?.apply {
            val monitoredOverlays = overlays ?: return
            overlayIds.forEach { overlayId ->
                for (overlay in monitoredOverlays) {
                    // Matches the overlay's uid against the enum's numeric value, so uids and
                    // ECommonOverlayId values must use the same numbering.
                    if (overlay.uid == overlayId.value) {
                        remove(overlay.uid)
                        // Stops scanning for this id after its first match.
                        break
                    }
                }
            }
        }
    }

    fun stopAlarmForOverlay(overlayId: ECommonOverlayId) {
        stopAlarmForOverlays(arrayListOf(overlayId))
    }

    // Return the overlay item alarms being passed over.
    val overlayItemAlarmsPassedOver: OverlayItemAlarmsList
        get() = overlayItemAlarmsPassedOver()

    // Return the landmark alarms being passed over.
    val landmarkAlarmsPassedOver: LandmarkAlarmsList
        get() = landmarkAlarmsPassedOver()

    // Set or get the tracked position source.
    var trackedPositionSource: DataSource?
        get() = trackedPositionSource()
        set(value) {
            // The Int returned by the native call is not used, so callers get no status from this
            // setter.
            nSetTrackedPositionSource(value)
        }

    private external fun alarmDistance(): Double

    private external fun crossedBoundaries(): ArrayList<GeographicArea>

    private external fun landmarkAlarms(): LandmarkAlarmsList

    private external fun landmarkAlarmsPassedOver(): LandmarkAlarmsList

    private external fun landmarkStores(): LandmarkStoresCollection

    private external fun monitorWithoutRoute(): Boolean

    private external fun nSetAlarmDistance(distance: Double)

    private external fun nSetMonitorWithoutRoute(value: Boolean)

    private external fun nSetTrackedPositionSource(positionSource: DataSource?): Int

    private external fun overlayItemAlarms(): OverlayItemAlarmsList

    private external fun overlayItemAlarmsPassedOver(): OverlayItemAlarmsList

    private external fun overlays(): OverlayMutableCollection?

    private external fun referencePosition(): PositionData

    private external fun trackedPositionSource(): DataSource?

    external override fun releaseNative(address: Long)
}
