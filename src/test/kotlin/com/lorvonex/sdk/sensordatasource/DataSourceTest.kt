/*
 * Checks external and log data sources and how they connect to PositionService: pushed positions
 * reach both the source's listeners and PositionService listeners, stopping reports a status for
 * each subscribed data type, and a log source's playback is the same object that PositionService
 * exposes. PositionService.dataSource is shared global state, so tearDown clears it after each
 * test.
 */
package com.lorvonex.sdk.sensordatasource

import com.lorvonex.TestHost
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataSourceTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @After
    fun tearDown() {
        PositionService.dataSource = null
    }

    @Test
    fun pushedPositionsReachTheSourcesListenersAndPositionService() {
        val source = DataSourceFactory.produceExternal(arrayListOf(EDataType.Position, EDataType.Battery))
        assertEquals(listOf(EDataType.Position, EDataType.Battery), source.availableDataTypes)
        val heard = mutableListOf<String>()
        val listener = DataSourceListener.create(
            onPlayingStatusChanged = { type, status -> heard += "$type:$status" },
            onNewData = { data -> heard += "${data.type}:${PositionData(data).latitude}" }
        )
        // Subscribes to both types with an empty settings list each; stopping later reports one
        // status for each of them.
        source.addListener(listener, arrayListOf(EDataType.Position to arrayListOf(), EDataType.Battery to arrayListOf()))
        val positions = mutableListOf<Double>()
        val positionListener = PositionListener { positions += it.longitude }
        PositionService.dataSource = source
        PositionService.addListener(positionListener)
        source.start()

        // Timestamp 1000 with latitude 46.77 and longitude 23.59; the source listener records the
        // latitude and the position listener the longitude.
        source.pushData(ExternalPosition.produceExternalPosition(1_000L, 46.77, 23.59))
        TestHost.settle()
        assertEquals(46.77, PositionService.currentPosition!!.latitude, 0.0)
        // Stopping tells each listener through the engine's (type, status) numbers.
        source.stop()
        source.removeListener(listener)
        PositionService.removeListener(positionListener)
        // Pushed after stopping and after both listeners are removed, so neither list may gain an
        // entry from it.
        source.pushData(ExternalPosition.produceExternalPosition(2_000L, 47.0, 24.0))
        TestHost.settle()

        val position = EDataType.Position.value
        // Entries start with the data type's number; the stop statuses come for Position first,
        // then Battery.
        assertEquals(listOf("$position:46.77", "$position:${EPlayingStatus.Stopped}", "${EDataType.Battery.value}:${EPlayingStatus.Stopped}"), heard)
        assertEquals(listOf(23.59), positions)
    }

    @Test
    fun playbackOfALogSourceIsReachedThroughPositionService() {
        val source = DataSourceFactory.produceLog(File(TestHost.context.filesDir, "drive.gm").path)
        PositionService.dataSource = source

        PositionService.playback.speedMultiplier = 2f

        // The multiplier set through PositionService shows on the source, since both give the same
        // playback object.
        assertSame(source.playback, PositionService.playback)
        assertEquals(2f, source.playback.speedMultiplier, 0f)
        // resume and pause change the state at once, with no settle.
        source.playback.resume()
        assertEquals(EPlayingStatus.Playing, source.playback.state)
        source.playback.pause()
        assertEquals(EPlayingStatus.Paused, source.playback.state)
    }
}
