/*
 * Checks WeatherService against the started test SDK, whose engine has no connection. A
 * current-conditions request starts with NoError and an empty result list and later completes with
 * NoConnection. A daily forecast cancelled as soon as it is made hears only Cancel.
 */
package com.lorvonex.sdk

import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherServiceTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @Test
    fun forecastsStartAndTheListenerHearsWhyNoneCameOrThatTheyWereCancelled() {
        val service = WeatherService()
        val heard = mutableListOf<String>()
        // Tags each completion with the request's name, so the one shared list shows which request
        // got which code.
        fun listener(name: String) = ProgressListener.create(onCompleted = { error, _ -> heard += "$name:$error" })
        val points = arrayListOf(Coordinates(48.8566, 2.3522))

        val (started, forecasts) = service.getCurrent(points, listener("current"))
        assertEquals(GemError.NoError, started)
        assertTrue(forecasts.isEmpty())
        // Cancelled on the SDK thread before the engine answers: the listener hears Cancel once.
        GemCall.execute {
            val daily = listener("daily")
            service.getDailyForecast(3, points, daily)
            service.cancel(daily)
        }
        // Lets the queued completions run before the list is checked.
        TestHost.settle()

        assertEquals(listOf("current:${GemError.NoConnection}", "daily:${GemError.Cancel}"), heard)
    }
}
