/*
 * Checks LogUploader in two cases. An upload of a missing file is refused at once with NotFound.
 * An existing file is accepted, and its final status reaches the listener only after
 * TestHost.settle runs the queued work.
 */
package com.lorvonex.sdk.core

import com.lorvonex.TestHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogUploaderTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @Test
    fun uploadOfALogReportsItsStatusToTheListenerAndAMissingLogIsRefused() {
        val heard = mutableListOf<Pair<String, Int>>()
        // The listener keeps only the path and status of each report, so the test can check which
        // file was reported and how it ended.
        val uploader = LogUploader.produce(LogUploaderListener.create({ path, _, status, _ -> heard += path to status }))
        val log = File(TestHost.context.filesDir, "drive.log").apply { writeText("log") }

        // The refusal comes back as the call's return value, and no listener report follows it.
        assertEquals(GemError.NotFound, uploader.upload(File(log.parent, "missing.log").path, "Ann", "ann@example.org", ""))
        assertEquals(GemError.NoError, uploader.upload(log.path, "Ann", "ann@example.org", "crash on start"))
        TestHost.settle()

        // Without a network, the accepted upload ends with NoConnection, and that is its only
        // report.
        assertEquals(listOf(log.path to GemError.NoConnection), heard)
    }
}
