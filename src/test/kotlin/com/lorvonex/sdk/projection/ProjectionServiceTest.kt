/*
 * Converts a WGS84 point to UTM, back to WGS84, and to a word-address projection, checking the
 * values written into each target object and that each ProgressListener completion arrives on the
 * main thread with the expected code. TestHost.settle() runs the completions before they are
 * checked.
 */
package com.lorvonex.sdk.projection

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Coordinates
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectionServiceTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @Test
    fun convertsAPointToUtmAndBackAndTellsTheAppOnTheMainThread() {
        val heard = mutableListOf<Pair<Int, Boolean>>()
        val listener = ProgressListener.create(onCompleted = { error, _ -> heard += error to Looper.getMainLooper().isCurrentThread })
        val utm = ProjectionUTM()
        ProjectionService.convert(ProjectionWGS84(Coordinates(-33.8688, 151.2093)), utm, listener)
        TestHost.settle()
        // UTM zones are 6 degrees wide, counted from -180: (151.2093 + 180) / 6 = 55.2, which
        // falls in zone 56; the negative latitude makes the hemisphere south.
        assertEquals(56, utm.zone)
        assertEquals(EHemisphere.HEM_South.value, utm.hemisphere)

        // The hemisphere goes in as an enum and crosses as its number: south of the equator again.
        val back = ProjectionWGS84()
        ProjectionService.convert(ProjectionUTM(utm.x, utm.y, utm.zone, EHemisphere.HEM_South), back, listener)
        // what3words lives on its server: the conversion says so.
        ProjectionService.convert(back, ProjectionW3W("token"), listener)
        TestHost.settle()
        assertEquals(-33.8688, back.coordinates.latitude, 1e-6)
        assertEquals(151.2093, back.coordinates.longitude, 1e-6)
        // Three completions in call order: both conversions between WGS84 and UTM succeed, and the
        // word-address conversion reports NoConnection.
        assertEquals(listOf(GemError.NoError to true, GemError.NoError to true, GemError.NoConnection to true), heard)
    }
}
