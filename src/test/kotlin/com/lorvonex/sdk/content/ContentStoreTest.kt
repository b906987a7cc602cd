/*
 * Checks ContentStore, ContentStoreItem and MapDownloaderService against the started test SDK,
 * which has no connection. Each callback appends a line to calls, so one list comparison after
 * TestHost.settle() fixes both what each request answered and the order the answers came in.
 * onMain records whether a lambda ran on the main looper's thread.
 */
package com.lorvonex.sdk.content

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.MapDownloaderService
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.util.GemCall
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentStoreTest {
    @get:Rule val sdk = TestHost.StartedSdk()
    private val calls = ArrayList<String>()
    /**
     * A getter, so it reads the thread at the moment a callback evaluates it.
     */
    private val onMain get() = Looper.getMainLooper().isCurrentThread
    private val paris = RectangleGeographicArea(48.8, 48.9, 2.2, 2.4)

    @Test
    fun storeListsAnItemsDownloadAndAnAreaDownloadAnswerThroughTheirLambdasOnMain() {
        val store = ContentStore()
        // Nothing has been downloaded, so the local list is empty.
        assertEquals(emptyList<ContentStoreItem>(), store.getLocalContentList(EContentType.RoadMap))
        store.asyncGetStoreContentList(EContentType.RoadMap, onStarted = { calls += "store list started" },
            onCompleted = { items, code, _ -> calls += "store list ${items.size} $code on main $onMain" })
        store.asyncGetStoreFilteredList(EContentType.RoadMap, arrayListOf("FRA"), paris,
            onCompleted = { items, code, _ -> calls += "filtered list ${items.size} $code" })
        val item = ContentStoreItem()
        item.asyncDownload(onCompleted = { code, _ -> calls += "download $code on main $onMain" })
        // maxSquareKm set before the start is kept afterwards, and the transfer statistics stay 0
        // because nothing came.
        val downloader = MapDownloaderService().apply { maxSquareKm = 500 }
        downloader.startDownload(arrayListOf(paris), ProgressListener.create(onCompleted = { code, _ -> calls += "area $code" }))
        TestHost.settle()

        assertEquals(listOf("store list started", "store list 0 ${GemError.NoConnection} on main true",
            "filtered list 0 ${GemError.NoConnection}", "download ${GemError.NoConnection} on main true",
            "area ${GemError.NoConnection}"), calls)
        assertEquals(500, downloader.maxSquareKm)
        assertEquals(0L, downloader.transferStatistics.download)
        // An item never downloaded has nothing to delete, so the answer is NotFound.
        assertEquals(GemError.NotFound, item.deleteContent())
    }

    @Test
    fun theStoreListIsCancelledThroughTheListenerReturnedAndAnItemsDownloadPausedOrCancelled() {
        val store = ContentStore()
        val item = ContentStoreItem()
        // On the SDK thread, before the engine answers.
        GemCall.execute {
            val (_, list) = store.asyncGetStoreContentList(EContentType.RoadMap,
                onCompleted = { _, code, _ -> calls += "store list $code" })
            // The list request is cancelled through the listener it returned as its second value.
            store.cancel(list)
            item.asyncDownload(onCompleted = { code, _ -> calls += "paused $code" })
            item.pauseDownload()
            item.asyncDownload(onCompleted = { code, _ -> calls += "cancelled $code" })
            item.cancelDownload()
        }
        TestHost.settle()
        assertEquals(listOf("store list ${GemError.Cancel}", "paused ${GemError.Suspended}", "cancelled ${GemError.Cancel}"), calls)
    }
}
