/*
 * Checks the alarm service, persistent roadblocks, traffic event classes and where AlarmListener
 * lambdas run. record adds each entry with an off main suffix when it does not run on the main
 * looper, into a synchronized list because engine callbacks can append from another thread. Tests
 * call TestHost.settle() to run posted callbacks before asserting, and the SDK is started and
 * released around each test.
 */
package com.lorvonex.sdk.routesandnavigation

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AlarmsAndTrafficTest {
    private val calls = Collections.synchronizedList(ArrayList<String>())
    private fun record(what: String) {
        calls.add(if (Looper.getMainLooper().isCurrentThread) what else "$what off main")
    }

    @Before fun start() { TestHost.startSdk() }
    @After fun release() { GemSdk.release() }

    @Test
    fun monitoringAlarmsAndAPersistentRoadblockReachTheirListeners() {
        val alarms = AlarmService.produce(AlarmListener.create(onMonitoringStateChanged = { record("monitoring $it") }))
        alarms.alarmDistance = 250.0
        alarms.monitorWithoutRoute = true
        TestHost.settle()
        assertEquals(250.0, alarms.alarmDistance, 0.0)
        // After both settings and a settle, the listener has heard exactly one monitoring change,
        // to true.
        assertEquals(listOf("monitoring true"), calls)

        calls.clear()
        val activated = Collections.synchronizedList(ArrayList<TrafficEvent>())
        val traffic = Traffic()
        traffic.setPersistentRoadblockListener(object : PersistentRoadblockListener() {
            override fun onRoadblocksActivated(list: ArrayList<TrafficEvent>) { activated.addAll(list) }
        })
        // Two default Time values and 0 are passed; the returned event must be the one reported as
        // activated and the only persistent roadblock kept.
        val roadblock = traffic.addPersistentRoadblock(arrayListOf(Coordinates(48.86, 2.29)), Time(), Time(), 0)
        TestHost.settle()
        assertEquals(listOf(roadblock), activated)
        assertSame(roadblock, traffic.persistentRoadblocks.single())
    }

    @Test
    fun eachEventClassTheEngineReportsHasItsOwnConstantAndAnUnknownOneReadsAsNull() {
        // Overrides nEventClass, the number that eventClass is read from, so each value can be
        // tried without the engine.
        fun reported(value: Int) = object : TrafficEvent() { override fun nEventClass() = value }
        assertEquals(listOf(ETrafficEventClass.ExceptionalLoadsOrVehicles, ETrafficEventClass.TrafficEquipmentStatus),
            listOf(24, 25).map { reported(it).eventClass })
        // 99 matches no constant, so eventClass gives null rather than failing.
        assertNull(reported(99).eventClass)
    }

    @Test
    fun speedEventsKeepTheirArgumentOrderOnTheMainThreadOrInlineWithoutPostOnMain() {
        val speed = { s: Double, l: Double, inCity: Boolean -> record("speed $s limit $l city $inCity") }
        val posted = AlarmListener.create(onSpeedLimit = speed, onHighSpeed = { l, c -> record("high $l $c") })
        val inline = AlarmListener.create(onSpeedLimit = speed, postOnMain = false)
        // All three calls run on the engine thread: the inline listener records at once, marked
        // off main, while the posted ones wait for settle, so the inline entry comes first
        // although it was called last.
        GemCall.execute {
            posted.onSpeedLimit(72.0, 50.0, true)
            posted.onHighSpeed(50.0, false)
            inline.onSpeedLimit(72.0, 50.0, true)
        }
        TestHost.settle()
        assertEquals(listOf("speed 72.0 limit 50.0 city true off main", "speed 72.0 limit 50.0 city true",
            "high 50.0 false"), calls)
    }
}
