/*
 * Checks both TimezoneService lookups, by coordinates and by timezone id. Each call returns
 * NoError at once, and after settling the shared listener hears NoConnection from each.
 */
package com.lorvonex.sdk.core

import com.lorvonex.TestHost
import com.lorvonex.sdk.places.Coordinates
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimezoneServiceTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @Test
    fun timezoneRequestsByPlaceAndByIdReachTheAppsListener() {
        val heard = mutableListOf<Int>()
        val listener = ProgressListener.create(onCompleted = { error, _ -> heard += error })

        val byPlace = TimezoneService.getTimezoneInfoWithCoordinates(TimezoneResult(), Coordinates(52.52, 13.405), Time(), listener)
        val byId = TimezoneService.getTimezoneInfoWithTimezoneId(TimezoneResult(), "Europe/Berlin", Time(), listener, true)
        TestHost.settle()

        assertEquals(listOf(GemError.NoError, GemError.NoError), listOf(byPlace, byId))
        // Two entries arrive, one per request, each ending with NoConnection.
        assertEquals(listOf(GemError.NoConnection, GemError.NoConnection), heard)
    }
}
