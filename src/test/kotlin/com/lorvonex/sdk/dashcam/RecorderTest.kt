/*
 * Checks that a Recorder built from a RecorderConfiguration reports that configuration back, moves
 * to Recording on start and to Stopped on stop, and passes each status change to its
 * ProgressListener as a number. The status changes are only heard after TestHost.settle(), and the
 * bookmarks read from the log directory afterwards list no logs.
 */
package com.lorvonex.sdk.dashcam

import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.sensordatasource.DataSourceFactory
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecorderTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @Test
    fun recorderKeepsItsConfigurationAndTellsItsListenerThatItStartsAndStops() {
        val logs = TestHost.context.filesDir.path
        val source = DataSourceFactory.produceExternal(arrayListOf(EDataType.Position))
        // The source offers only Position, while the configuration asks to record Position and
        // Gyroscope.
        val configuration = RecorderConfiguration(logs, source, arrayListOf(EDataType.Position, EDataType.Gyroscope))
        val recorder = Recorder.produce(configuration)

        // Gyroscope shares RotationRate's number, so it reads back as RotationRate.
        assertEquals(listOf(EDataType.Position, EDataType.RotationRate), recorder.configuration!!.recordedTypes)
        assertEquals(logs, recorder.configuration!!.logsDir)
        val heard = mutableListOf<Int>()
        recorder.addListener(ProgressListener.create(onStatusChanged = { heard += it }))
        assertEquals(GemError.NoError, recorder.startRecording())
        assertEquals(ERecorderStatus.Recording, recorder.status)
        assertEquals(GemError.NoError, recorder.stopRecording())
        assertEquals(ERecorderStatus.Stopped, recorder.status)
        TestHost.settle()
        // The listener receives status numbers, so the enum values are compared, in
        // start-then-stop order.
        assertEquals(listOf(ERecorderStatus.Recording.value, ERecorderStatus.Stopped.value), heard)
        assertTrue(RecorderBookmarks.produce(logs).logsList.isEmpty())
    }
}
