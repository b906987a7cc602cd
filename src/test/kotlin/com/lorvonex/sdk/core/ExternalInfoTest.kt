/*
 * Checks that ExternalInfo's wiki text, wiki image and Yelp requests, with no connection, each
 * complete with NoConnection on one shared listener, three completions in all.
 */
package com.lorvonex.sdk.core

import com.lorvonex.TestHost
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExternalInfoTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @Test
    fun wikiAndYelpRequestsTellTheAppWhyNothingCame() {
        val heard = mutableListOf<Int>()
        val listener = ProgressListener.create(onCompleted = { error, _ -> heard += error })
        val info = ExternalInfo()
        val landmark = Landmark("Louvre", Coordinates(48.8606, 2.3376))

        info.requestWikiInfo(landmark, listener)
        info.requestWikiImage(listener, Image(), 0, EExternalImageQuality.Low)
        info.requestYelpInfo(landmark, listener)
        // Runs the queued completions before the codes are counted.
        TestHost.settle()

        assertEquals(List(3) { GemError.NoConnection }, heard)
    }
}
