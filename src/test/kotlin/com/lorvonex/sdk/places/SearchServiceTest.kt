/*
 * Drives SearchService and GuidedAddressSearchService, whose searches return a code at once and
 * report their results later through callbacks. completed(name) builds a completion lambda that
 * records the result count, the code and the hint, or only off main, so each expected entry also
 * shows that the callback ran on the main thread. Every search is followed by TestHost.settle(),
 * so the entries in calls follow the order of the calls. In these tests every search completes
 * with no results and NotFound.
 */
package com.lorvonex.sdk.places

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.EGenericCategoriesIDs
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.util.GemCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchServiceTest {
    private val calls = ArrayList<String>()

    /** Records a completion as "name results code hint", on the main thread only. */
    private fun completed(name: String) = { results: ArrayList<Landmark>, code: Int, hint: String ->
        calls += (if (Looper.getMainLooper().isCurrentThread) "$name ${results.size} $code $hint".trim() else "off main")
    }

    @Before fun start() { TestHost.startSdk() }
    @After fun release() { GemSdk.release() }

    @Test
    fun everySearchReachesItsCallbacksOnTheMainThreadWithTheEnginesAnswer() {
        val service = SearchService()
        val here = Coordinates(48.85, 2.35)
        assertEquals(0, service.searchByFilter("pizza", EGenericCategoriesIDs.FoodAndDrink, here,
            completed("filter"), { calls += "started $it" }))
        TestHost.settle()
        // After the filter search, searching map POIs is enabled in the preferences.
        assertTrue(service.preferences.searchMapPOIsEnabled)
        assertEquals(0, service.searchAroundPosition(here, "fuel", onCompleted = completed("around")))
        TestHost.settle()
        assertEquals(0, service.searchAlongRoute(Route(), "hotel", onCompleted = completed("route")))
        TestHost.settle()
        assertEquals(0, service.search(AddressInfo(), here, completed("address")))
        TestHost.settle()
        val guided = GuidedAddressSearchService()
        // The guided search has no onStarted, so only its completion is recorded.
        guided.search(guided.getCountryLevelItem("GBR"), "Main Street", EAddressDetailLevel.City, completed("guided"))
        TestHost.settle()

        val notFound = GemError.NotFound
        assertEquals(listOf("started false", "filter 0 $notFound", "started false", "around 0 $notFound",
            "started false", "route 0 $notFound", "started false", "address 0 $notFound", "guided 0 $notFound"), calls)
    }

    @Test
    fun withoutAPositionAroundPositionRefusesWithMinus15AndKeepsItsCallbacksButByFilterStillSearches() {
        val service = SearchService(onCompleted = completed("kept"))
        // With no current position the call returns -15 at once, and neither the refused nor the
        // kept completion is ever recorded.
        assertEquals(-15, service.searchAroundPosition(onCompleted = completed("refused")))
        TestHost.settle()
        assertEquals(emptyList<String>(), calls)

        // With no onCompleted passed, the search reports to the one given to the constructor,
        // which the refused call did not replace.
        assertEquals(0, service.searchByFilter("pizza"))
        TestHost.settle()
        assertEquals(listOf("kept 0 ${GemError.NotFound}"), calls)
    }

    @Test
    fun cancelBeforeTheEngineAnswersCompletesOnceWithCancel() {
        val service = SearchService(onCompleted = completed("search"))
        // Both calls run in one engine task, so the cancel comes before the engine can answer the
        // search.
        GemCall.execute {
            service.searchByFilter("pizza", Coordinates(48.85, 2.35))
            service.cancelSearch()
        }
        TestHost.settle()
        // A single entry: the cancelled search completes once, with Cancel and no results.
        assertEquals(listOf("search 0 ${GemError.Cancel}"), calls)
    }
}
