package com.lorvonex.sdk.places

import android.util.Log
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

/** The GuidedAddressSearchService provides functionality for searching the address step-by-step.
 *
 * Example of use:
 * <pre>
 * val countryISOCode = "GBR"      // United Kingdom
 * val addressLine = "Main Street" // What information should be searched
 * val service = GuidedAddressSearchService()
 * service.search(
 *     parent = service.getCountryLevelItem(countryISOCode),
 *     filter = addressLine,
 *     detailToSearch = EAddressDetailLevel.City
 * )
 * </pre>
 */
class GuidedAddressSearchService(

    /* A callback that is called when this event occurs. */
    var onStarted: ((hasProgress: Boolean) -> Unit)? = null,

    /* A callback that is called when this event occurs. */
    var onCompleted: ((results: ArrayList<Landmark>, statusCode: Int, hint: String) -> Unit)? = null
) : GemNativeObj() {

    /**
     * One list is shared by every search of this service: native code fills it and notifyComplete
     * empties it. A second search started before the first completes writes into this same list.
     */
    private val results = GemList(Landmark::class)

    /**
     * Forwards the "on started" and "on completed" events, received on an internal thread,
     * to the callbacks on the main thread.
     */
    private val listener = object : ProgressListener() {

        override fun notifyStart(hasProgress: Boolean) {
            // onStarted is read when the event arrives, not when search was called; if it is null,
            // nothing is posted.
            onStarted?.let { Util.postOnMain { it(hasProgress) } }
        }

        override fun notifyComplete(statusCode: Int, hint: String) {
            // Read before clear() so this search's landmarks are taken out and the shared list
            // starts empty for the next search.
            val listResult = results.asArrayList()
            results.clear()
            // The current onCompleted is read at event time, so a callback set by a later search()
            // also receives an earlier search's completion.
            onCompleted?.let { Util.postOnMain { it(listResult, statusCode, hint) } }
        }
    }

    /**
     * Search the address info of a landmark from a specified/known one
     * based on a query string filter and depending on detail level set.
     *
     * @param parent The parent landmark.
     * @param filter The query string used as an information base for searching.
     * @param detailToSearch The detail level at which the search should be performed.
     * @param onCompleted Callback that is called when search complete.
     * @return The returned status value.
     */
    fun search(
        parent: Landmark,
        filter: String,
        detailToSearch: EAddressDetailLevel,
        onCompleted: ((ArrayList<Landmark>, statusCode: Int, hint: String) -> Unit)? = null
    ): Int {
        // A per-call callback replaces the property permanently, so it also receives results of
        // later searches that pass none.
        onCompleted?.let { this.onCompleted = it }
        // The returned Int is only the start status; landmarks arrive later through listener's
        // notifyComplete.
        return nSearch(results, parent, filter, detailToSearch.value, listener)
    }

    private external fun nSearch(
        results: GemList<Landmark>,
        parent: Landmark,
        filter: String,
        detailToSearch: Int,
        progress: ProgressListener
    ): Int

    /**
     * Cancels search that is running on an internal thread.
     */
    fun cancelSearch() = nCancelSearch(listener)

    /**
     * Uses the same listener object that every nSearch call received.
     */
    private external fun nCancelSearch(progress: ProgressListener)

    /**
     * Get the country level item for the specified ISO code.
     *
     * @param countryIsoCode The ISO code of the country.
     * @return The landmark country level for specified ISO code.
     */
    external fun getCountryLevelItem(countryIsoCode: String): Landmark

    /**
     * The address detail level of the specified landmark.
     */
    fun getAddressDetailLevel(landmark: Landmark): EAddressDetailLevel? {
        val level = nGetAddressDetailLevel(landmark)
        var result: EAddressDetailLevel? = null
        try {
            // Relies on EAddressDetailLevel.toString() returning its numeric value. An unmatched
            // level makes first() throw, and the catch only logs it.
            result = EAddressDetailLevel.values().first { it.toString().toInt() == level }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EAddressDetailLevel::class}, value: $level  !!")
        }
        // An unknown native value returns null after logging.
        return result
    }

    private external fun nGetAddressDetailLevel(landmark: Landmark): Int

    /**
     * Returns the next address detail levels available for this landmark.
     *
     * @param landmark The Landmark.
     * @return The next address detail levels available for this landmark.
     */
    external fun getNextAddressDetailLevel(landmark: Landmark): ArrayList<Int>

    /**
     * The preferences for guided address search.
     */
    val preferences: GuidedAddressSearchPreferences
        get() = preferences()

    private external fun preferences(): GuidedAddressSearchPreferences

    /**
     * The statistics obtained from the network usage.
     */
    val transferStatistics: TransferStatistics
        get() = transferStatistics()

    private external fun transferStatistics(): TransferStatistics

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
