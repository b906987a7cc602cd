package com.lorvonex.sdk.content

import com.lorvonex.sdk.core.GeographicArea
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Each public overload converts EContentType to its integer value before calling native code. The
 * callback-based overloads below pair each async query with a synchronous getter and read results
 * through it once the operation completes.
 */
class ContentStore : GemNativeObj {
    constructor() : super()
    constructor(internalObj: Long) : super(internalObj)

    /**
     * Query the local content list.
     * The list must contain the installed content items.
     *
     * @param type The filter type
     * @return the list of items or empty if there are no items
     */
    private external fun getLocalContentList(type: Int): ArrayList<ContentStoreItem>?

    /**
     * Query the local content list.
     * The list must contain the installed content items.
     *
     * @param type The filter type
     * @return the list of items or empty if there are no items
     */
    fun getLocalContentList(type: EContentType): ArrayList<ContentStoreItem>? =
        getLocalContentList(type.value)

    /**
     * Query the store content list.
     * Return successfully only if the content store list has been queried in the past.
     *
     * @return the list of items or empty if there are no items.
     */
    private external fun getStoreContentList(type: Int): Pair<ArrayList<ContentStoreItem>, Boolean>?

    /**
     * Query the store content list.
     * Return successfully only if the content store list has been queried in the past.
     *
     * @return the list of items or empty if there are no items.
     */
    fun getStoreContentList(type: EContentType): Pair<ArrayList<ContentStoreItem>, Boolean>? =
        getStoreContentList(type.value)

    /**
     * Query the filtered list.
     * Return successfully only if the filtered list of items has been queried in the past.
     *
     * @return the list of items or empty if there are no items.
     */
    private external fun storeFilteredList(): ArrayList<ContentStoreItem>?

    /**
     * Query the filtered list.
     * Return successfully only if the filtered list of items has been queried in the past.
     *
     * @return the list of items or empty if there are no items.
     */
    fun getStoreFilteredList(): ArrayList<ContentStoreItem>? = storeFilteredList()

    /**
     * Get the content item based on a content id
     *
     * @param contentId the unique content identifier.
     * @return the item.
     */
    external fun getItemById(contentId: Long): ContentStoreItem?

    /**
     * Async query the store content list.
     *
     * @param type     The filter type
     * @param listener The listener observing the operation.
     * @return the operation id
     */
    private external fun asyncGetStoreContentList(type: Int, listener: ProgressListener?): Int

    /**
     * Async query the store content list.
     *
     * @param type     The filter type
     * @param listener The listener observing the operation.
     * @return the operation id
     */
    fun asyncGetStoreContentList(type: EContentType, listener: ProgressListener): Int =
        asyncGetStoreContentList(type.value, listener)

    /**
     * Async get the filtered list of items close to areas and in countries
     * given as arguments.
     *
     * @param type      The filter type
     * @param countries A list of three letter iso codes; Ex: countries = {"ROU","MDA","UKR","BUL"}
     * @param area      Near reference point
     * @param listener  The listener observing the operation.
     * @return the operation id
     */
    private external fun asyncGetStoreFilteredList(
        type: Int,
        countries: ArrayList<String>?,
        area: GeographicArea?,
        listener: ProgressListener?
    ): Int

    /**
     * Async get the filtered list of items close to areas and in countries
     * given as arguments.
     *
     * @param type      The filter type
     * @param countries A list of three letter iso codes; Ex: countries = {"ROU","MDA","UKR","BUL"}
     * @param area      Near reference point
     * @param listener  The listener observing the operation.
     * @return the operation id
     */
    fun asyncGetStoreFilteredList(
        type: EContentType,
        countries: ArrayList<String>,
        area: GeographicArea,
        listener: ProgressListener
    ): Int = asyncGetStoreFilteredList(type.value, countries, area, listener)

    /**
     * Create an updater for the given content type
     *
     * @param type The filter type
     * @return An updater
     */
    private external fun createContentUpdater(type: Int): Pair<ContentUpdater, Int>?

    /**
     * Create an updater for the given content type
     *
     * @param type The filter type
     * @return An updater
     */
    fun createContentUpdater(type: EContentType): Pair<ContentUpdater, Int>? =
        createContentUpdater(type.value)

    /**
     * Checks for updates of the given content type.
     *
     * @param type The filter type
     */
    private external fun checkForUpdate(type: Int): Int

    /**
     * Checks for updates of the given content type.
     *
     * @param type The filter type
     */
    fun checkForUpdate(type: EContentType): Int = checkForUpdate(type.value)


    /**
     * Gets the transfer statistics
     * (the number of bytes received and sent) for the current operations.
     * @return The transfer statistics (the number of bytes received and sent).
     */

    val transferStatistics: TransferStatistics?
        get() = transferStatistics()

    private external fun transferStatistics(): TransferStatistics?

    /**
     * Sets the parallel downloads limit/count.
     * @param count The parallel downloads limit/count.
     */
    external fun setParallelDownloadsLimit(count: Int)


    /**
     * Sends a cancel request to the currently running operation.
     * @param progressListener The listener used to start the operation that will be canceled.
     */
    external fun cancel(progressListener: ProgressListener?)

    /**
     * Async query the store content list.
     *
     * @param type     The filter type
     * @param onCompleted Receives the store content list once the operation finishes.
     * @return the operation id and the created listener
     */
    fun asyncGetStoreContentList(
        type: EContentType,
        onStarted: ((operationStarted: Boolean) -> Unit)? = null,
        onProgress: ((progress: Int) -> Unit)? = null,
        onCompleted: ((
            status: ArrayList<ContentStoreItem>,
            result: Int,
            reason: String,
        ) -> Unit)? = null,
        onStatusChanged: ((status: Int) -> Unit)? = null,
    ): Pair<Int, ProgressListener> {

        // The listener is built before the request starts because the native call takes it. Its
        // completion handler is not handed the list; it fetches the store content list through
        // GemCall.execute and forwards it with the result code and reason.
        val progressListener = ProgressListener.create(
            onStarted,
            onProgress,
            { result: Int, reason: String ->
                val list = GemCall.execute { getStoreContentList(type) }
                // A null list becomes an empty one, and the Boolean half of the pair is dropped.
                // An empty list alone does not tell a failed query from an empty store, so check
                // result.
                onCompleted?.invoke(list?.first ?: ArrayList(), result, reason)
            },
            onStatusChanged,
            true
        )

        // The listener is returned next to the operation id so the caller can later pass the same
        // instance to cancel.
        return Pair(asyncGetStoreContentList(type, progressListener), progressListener)
    }


    /**
     * Async get the filtered list of items close to areas and in countries
     * given as arguments.
     *
     * @param type     The filter type
     * @param countries A list of three letter iso codes
     * @param area      Near reference point
     * @param onCompleted Receives the filtered list once the operation finishes.
     * @return the operation id and the created listener
     */
    fun asyncGetStoreFilteredList(
        type: EContentType,
        countries: ArrayList<String>,
        area: GeographicArea,
        onStarted: ((operationStarted: Boolean) -> Unit)? = null,
        onProgress: ((progress: Int) -> Unit)? = null,
        onCompleted: ((
            status: ArrayList<ContentStoreItem>,
            result: Int,
            reason: String,
        ) -> Unit)? = null,
        onStatusChanged: ((status: Int) -> Unit)? = null,
    ): Pair<Int, ProgressListener> {

        // As in the store list overload, onStarted, onProgress and onStatusChanged are passed
        // straight through and only completion is wrapped.
        val progressListener = ProgressListener.create(
            onStarted,
            onProgress,
            { result: Int, reason: String ->
                val list = GemCall.execute { getStoreFilteredList() }
                // A null result again reaches onCompleted as an empty list.
                onCompleted?.invoke(list ?: ArrayList(), result, reason)

            },
            onStatusChanged, true
        )

        // Returns the operation id together with the listener, which is needed to cancel the
        // operation.
        return Pair(
            asyncGetStoreFilteredList(type, countries, area, progressListener),
            progressListener
        )
    }

    override external fun nativeAlloc(): Long
    override external fun releaseNative(mem: Long)

}
