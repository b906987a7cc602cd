/*
 * Takes a LandmarkStore through creation, a category, landmarks, a filtered browse session, an
 * update and a KML import, while a LandmarkStoreListener records each store event. The events go
 * into a synchronized list because listener calls can come from another thread. TestHost.settle()
 * runs posted work before the event list and the import completion are checked, and the SDK is
 * started before and released after each test.
 */
package com.lorvonex.sdk.places

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ProgressListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class LandmarkStoreTest {
    @Before fun start() { TestHost.startSdk() }
    @After fun release() { GemSdk.release() }

    @Test
    fun createAddListBrowseUpdateAndImportWithTheStoreEventsReported() {
        val events = Collections.synchronizedList(ArrayList<String>())
        val service = LandmarkStoreService()
        service.addListener(object : LandmarkStoreListener() {
            override fun onLandmarkStoreCreated(landmarkStoreId: Int) { events.add("store $landmarkStoreId") }
            override fun onLandmarkCreated(landmarkStoreId: Int, landmarkId: Int) { events.add("landmark $landmarkStoreId/$landmarkId") }
            override fun onLandmarkUpdated(landmarkStoreId: Int, landmarkId: Int) { events.add("updated $landmarkStoreId/$landmarkId") }
        })

        val (store, code) = service.createLandmarkStore("Favourites")
        assertEquals(GemError.NoError, code)
        val food = LandmarkCategory().apply { name = "Food" }
        store!!.addCategory(food)
        store.addLandmark(Landmark("Parking", 48.85, 2.35))
        // The three shops go into the Food category; Parking has no category.
        listOf("Cafe", "Bakery", "Deli").forEach { store.addLandmark(Landmark(it, 48.86, 2.36), food.id) }
        assertEquals(listOf("Parking", "Cafe", "Bakery", "Deli"), store.getLandmarks().map { it.name })
        val session = store.createLandmarkBrowseSession(LandmarkBrowseSessionSettings().apply {
            nameFilter = "a"; categoryIdFilter = food.id; descendingOrder = true })
        // Name filter a in Food with descending order: Deli has no a and Parking is not in Food,
        // which leaves Cafe and Bakery, with Cafe first.
        assertEquals(listOf("Cafe", "Bakery"), session.getLandmarks(0, session.landmarksCount).map { it.name })
        // Id 2 is Cafe, the second landmark added; the expected events show ids 1 to 4 in the
        // order the landmarks were added.
        store.updateLandmark(store.getLandmark(2).apply { name = "Coffee" })
        assertEquals("Coffee", store.getLandmark(2).name)

        val imported = ArrayList<String>()
        val missing = File(TestHost.context.filesDir, "missing.kml").path
        // importLandmarks returns 0 at once; for a path where no file was written, the result
        // arrives later through onCompleted as NotFound, on the main thread.
        assertEquals(0, store.importLandmarks(missing, ELandmarkFileFormat.Kml, Image(), ProgressListener.create(
            onCompleted = { c, _ -> imported += "$c on main ${Looper.getMainLooper().isCurrentThread}" })))
        TestHost.settle()

        val id = store.id
        // Expected order: the store, four landmark creations with ids 1 to 4, then the update of
        // id 2; the import adds no event.
        assertEquals(listOf("store $id") + (1..4).map { "landmark $id/$it" } + "updated $id/2", events)
        assertEquals(listOf("${GemError.NotFound} on main true"), imported)
    }
}
