/*
 * Checks SocialOverlay's reporting flow against a position source the test feeds. prepareReporting
 * needs a current position and then returns an id. report, confirmReport and searchReportsAround
 * each accept their request and later end through the listener with NoConnection, leaving the
 * search results empty. A second test shows that refreshReports empties the lists passed in and
 * reports through the static onCompleted callback. The position source and callback are static and
 * are cleared after each test.
 */
package com.lorvonex.sdk.core

import com.lorvonex.TestHost
import com.lorvonex.sdk.d3scene.OverlayItem
import com.lorvonex.sdk.d3scene.OverlayItemPosition
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.sensordatasource.DataSourceFactory
import com.lorvonex.sdk.sensordatasource.ExternalPosition
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialOverlayTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @After
    fun tearDown() {
        PositionService.dataSource = null
        SocialOverlay.onCompleted = null
    }

    @Test
    fun reportIsPreparedAtTheCurrentPositionThenSentConfirmedAndSearchedOnline() {
        val source = DataSourceFactory.produceExternal(arrayListOf(EDataType.Position))
        PositionService.dataSource = source
        // With no position yet, preparation fails with NotFound.
        assertEquals(GemError.NotFound, SocialOverlay.prepareReporting())
        source.pushData(ExternalPosition.produceExternalPosition(1L, 50.85, 4.35))
        TestHost.settle()
        // Once a position has settled, preparation returns a positive id, which report then takes.
        val prepareId = SocialOverlay.prepareReporting()
        assertTrue(prepareId > 0)

        val heard = mutableListOf<Int>()
        val listener = ProgressListener.create(onCompleted = { error, _ -> heard += error })
        // The call itself returns NoError. Its outcome arrives later through the listener.
        assertEquals(GemError.NoError, SocialOverlay.report(prepareId, 0, listener, "Road works"))
        SocialOverlay.confirmReport(OverlayItem(), listener)
        val found = GemList(OverlayItemPosition::class)
        SocialOverlay.searchReportsAround(found, Coordinates(50.85, 4.35), 10, listener, arrayListOf())
        TestHost.settle()

        // Each of the three requests ends exactly once with NoConnection.
        assertEquals(List(3) { GemError.NoConnection }, heard)
        assertTrue(found.asArrayList().isEmpty())
    }

    @Test
    fun refreshEmptiesTheAppsListsAndTellsTheOverlaysOwnCallback() {
        val heard = mutableListOf<Int>()
        SocialOverlay.onCompleted = { error, _ -> heard += error }
        val landmarks = arrayListOf(Landmark())
        val items = arrayListOf(OverlayItem())

        // The call returns NoError. By the time the queued work has run, both lists are empty and
        // the overlay's own callback has heard NoConnection.
        assertEquals(GemError.NoError, SocialOverlay.refreshReports(landmarks, items))
        TestHost.settle()

        assertTrue(landmarks.isEmpty() && items.isEmpty())
        assertEquals(listOf(GemError.NoConnection), heard)
    }
}
