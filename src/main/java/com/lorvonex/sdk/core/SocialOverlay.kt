/*
 * A single native-backed object handles social reports and labels. It searches for reports around
 * a position, near points of interest or along a route, and it prepares, submits, confirms,
 * denies, updates or deletes reports. It also adds labels. Most operations are external calls that
 * return an Int error code, fill caller-supplied GemList results and take a ProgressListener. The
 * three info properties query native code each time they are read. refreshReports is the only
 * Kotlin-side adapter, and the onStarted and onCompleted callbacks are relayed through
 * Util.postOnMain by an internal progress listener.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.d3scene.OverlayItem
import com.lorvonex.sdk.d3scene.OverlayItemPosition
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.places.LandmarkPosition
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

/**
 * Social overlay: reporting, searching and labelling of social reports.
 */
object SocialOverlay : GemNativeObj() {

    // region Properties

    /** Property that returns the statistics related to the reports transfer. */
    val transferStatistics: TransferStatistics
        get() = transferStatistics()

    /** Property that returns info about the Reports overlay. */
    val reportsOverlayInfo: SocialReportsOverlayInfo
        get() = reportsOverlayInfo()

    /** Property that returns info about the Labels overlay. */
    val labelsOverlayInfo: SocialLabelsOverlayInfo
        get() = labelsOverlayInfo()

    // endregion

    // region Callbacks

    private val listener = object : ProgressListener() {
        // onStarted is read at each notification rather than captured once. A null callback posts
        // nothing, and a callback assigned later takes effect on the next notice.
        override fun notifyStart(hasProgress: Boolean) {
            onStarted?.let {
                Util.postOnMain { it(hasProgress) }
            }
        }

        // errorCode and hint are captured in the lambda handed to Util.postOnMain, so onCompleted
        // receives exactly the values reported here.
        override fun notifyComplete(errorCode: Int, hint: String) {
            onCompleted?.let {
                Util.postOnMain { it(errorCode, hint) }
            }
        }
    }

    /**
     * Assign these before starting an operation, because the listener reads them only at the
     * moment it is notified.
     */
    var onStarted: ((hasProgress: Boolean) -> Unit)? = null
    var onCompleted: ((error: Int, hint: String) -> Unit)? = null

    // endregion

    // region external functions

    /**
     * Function that would refresh the reports.
     * Both lists are cleared and then filled with the refreshed results.
     * @param landmarks List that receives the landmarks.
     * @param itemsList List that receives the reports.
     * @return Error Code
     */
    fun refreshReports(landmarks: ArrayList<Landmark>, itemsList: ArrayList<OverlayItem>): Int {
        // Both caller lists are emptied before the native call, so their previous contents are
        // lost even when the returned code signals an error.
        landmarks.clear()
        itemsList.clear()
        // The native overload fills GemList containers rather than ArrayLists, so temporary lists
        // are created and copied out afterward.
        val landmarksResult = GemList(Landmark::class)
        val itemsResult = GemList(OverlayItem::class)
        // This resolves to the private overload because of the GemList argument types. The code is
        // returned only after copying, so 2 landmarks and 4 items filled natively give caller
        // lists of sizes 2 and 4 whatever the code is.
        val result = refreshReports(landmarksResult, itemsResult)
        landmarks.addAll(landmarksResult.asArrayList())
        itemsList.addAll(itemsResult.asArrayList())
        return result
    }

    external fun searchReportsForPOIs(landmarks: GemList<Landmark>, result: GemList<OverlayItem>, listener: ProgressListener): Int

    /**
     * filterCategoriesIds has no default here, unlike in the route and label searches.
     */
    external fun searchReportsAround(result: GemList<OverlayItemPosition>, position: Coordinates, maxResults: Int, listener: ProgressListener, filterCategoriesIds: ArrayList<Int>): Int

    external fun searchReportsAlongRoute(
        result: GemList<OverlayItemPosition>, route: Route, maxResults: Int, listener: ProgressListener,
        filterCategoriesIds: ArrayList<Int> = arrayListOf()
    ): Int

    external fun searchAroundPOIAndReports(
        lmkResult: GemList<LandmarkPosition>, result: GemList<OverlayItemPosition>,
        filterCategoryId: Int, position: Coordinates, maxResults: Int, listener: ProgressListener
    ): Int

    external fun searchLabelsAround(
        result: GemList<OverlayItemPosition>, position: Coordinates, maxResults: Int, listener: ProgressListener,
        labelCategoryId: Int = -1, filterCategoriesIds: ArrayList<Int> = arrayListOf()
    ): Int


    external fun prepareReportingWithCoordinates(coordinates: Coordinates, categoryId: Int = 0): Int

    /**
     * The default argument runs PositionService.dataSource!! on each call. Calling without a
     * dataSource while none is available throws NullPointerException before the native call.
     */
    external fun prepareReporting(categoryId: Int = 0, dataSource: DataSource = PositionService.dataSource!!): Int

    external fun confirmReport(item: OverlayItem, listener: ProgressListener): Int

    external fun denyReport(item: OverlayItem, listener: ProgressListener): Int

    external fun deleteReport(item: OverlayItem, listener: ProgressListener): Int

    external fun updateReport(item: OverlayItem, params: ArrayList<Parameter>, listener: ProgressListener): Int

    external fun getReportSnapshot(item: OverlayItem, image: Image, listener: ProgressListener): Int

    external fun addComment(item: OverlayItem, comment: String, listener: ProgressListener): Int

    external fun report(
        prepareId: Int, categoryId: Int, listener: ProgressListener,
        description: String? = null, params: ArrayList<Parameter>? = null, snapshot: Image? = null
    ): Int

    external fun searchLabelsAlongRoute(
        result: GemList<OverlayItemPosition>, route: Route, maxResults: Int, listener: ProgressListener,
        labelCategoryId: Int = -1, filterCategoriesIds: ArrayList<Int> = arrayListOf()
    ): Int

    external fun addLabel(
        coordinates: Coordinates, image: String, name: String, details: DataBuffer, validitySec: Int,
        listener: ProgressListener, labelCategoryId: Int = -1
    ): Int

    external fun registerOverlayItemListener(item: OverlayItem, listener: SocialOverlayItemListener)

    external fun unregisterOverlayItemListener(item: OverlayItem, listener: SocialOverlayItemListener)

    external fun setLabelsListener(labelCategoryId: Int, listener: SocialLabelListener): Int

    /**
     * Only a ProgressListener is taken, so the operation to stop is identified by the listener
     * instance it was started with.
     */
    external fun cancel(listener: ProgressListener)

    // endregion

    // region native functions

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    /**
     * Backs transferStatistics. Each property read makes a new native call, as do the two info
     * getters below, and nothing is cached in Kotlin.
     */
    private external fun transferStatistics(): TransferStatistics

    private external fun reportsOverlayInfo(): SocialReportsOverlayInfo

    private external fun labelsOverlayInfo(): SocialLabelsOverlayInfo

    /**
     * This is the private overload behind the public refreshReports adapter.
     */
    private external fun refreshReports(landmarks: GemList<Landmark>, itemsList: GemList<OverlayItem>): Int

    // endregion

}
