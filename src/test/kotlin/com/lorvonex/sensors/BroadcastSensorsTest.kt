/*
 * Checks the sensors fed by broadcasts. BatterySensor and TemperatureSensor read the system's
 * battery-changed broadcast, and ActivitySensor reads an intent sent through
 * LocalBroadcastManager. The shared `run` starts a sensor with a Recorder listener, delivers the
 * broadcasts, stops it and delivers them again. It then checks that the sample count is unchanged
 * and that the states are `Recorder.startedAndStopped`. Receivers are called through the main
 * looper, so `run` idles it after each send.
 */
package com.lorvonex.sensors

import android.content.Intent
import android.os.BatteryManager
import android.os.BatteryManager.BATTERY_HEALTH_COLD
import android.os.BatteryManager.BATTERY_HEALTH_GOOD
import android.os.BatteryManager.BATTERY_HEALTH_OVERHEAT
import android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN
import android.os.BatteryManager.BATTERY_PLUGGED_USB
import android.os.BatteryManager.BATTERY_STATUS_CHARGING
import android.os.BatteryManager.BATTERY_STATUS_DISCHARGING
import android.os.BatteryManager.BATTERY_STATUS_FULL
import android.os.BatteryManager.BATTERY_STATUS_UNKNOWN
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorvonex.TestHost
import com.lorvonex.datatypes.GPActivityData
import com.lorvonex.datatypes.GPBatteryData
import com.lorvonex.datatypes.GPTemperatureData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The broadcast family: battery and temperature from the battery broadcast, activity from the local one. */
@RunWith(RobolectricTestRunner::class)
class BroadcastSensorsTest {
    private val context = TestHost.context

    /**
     * Scale 100 makes the level a percentage, and the low flag is set below 15. The temperature is
     * in tenths of a degree, as the battery intent carries it.
     */
    private fun battery(level: Int, status: Int, health: Int, temperature: Int) =
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_HEALTH, health)
            .putExtra(BatteryManager.EXTRA_BATTERY_LOW, level < 15)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BATTERY_PLUGGED_USB)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4150).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)

    /** Starts the sensor, lets [send] broadcast, stops it and checks that nothing comes after the stop. */
    private fun run(sensor: BasicSensor, send: () -> Unit): Recorder {
        val recorder = Recorder()
        sensor.setListener(recorder)
        assertEquals(EErrorCode.OperationSucceeded, sensor.start(emptyMap()))
        send()
        // Robolectric queues receiver calls on the main looper, and idling runs them before the
        // samples are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val count = recorder.data.size
        assertEquals(EErrorCode.OperationSucceeded, sensor.stop())
        // This second send, after the stop, must reach no receiver.
        send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("nothing after stop", count, recorder.data.size)
        assertEquals(Recorder.startedAndStopped, recorder.states)
        return recorder
    }

    @Test
    fun batteryAndTemperatureSendTheStickyBatteryStateThenEachChange() {
        // A sticky broadcast stays stored and is delivered when a receiver registers, so it
        // becomes the sensor's first sample before any change arrives.
        context.sendStickyBroadcast(battery(57, BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD, 312))
        val changed = battery(9, BATTERY_STATUS_DISCHARGING, BATTERY_HEALTH_OVERHEAT, 455)

        // There are two samples: the sticky state delivered on start, then the changed one.
        val samples = run(BatterySensor(context)) { context.sendBroadcast(changed) }.data.map { it as GPBatteryData }
        assertEquals(2, samples.size)
        with(samples[0]) {
            assertEquals(listOf(57, BATTERY_PLUGGED_USB, 4150, 312), listOf(level, plugged, voltage, temperature))
            assertEquals(false, isLow)
        }
        // Level 9 is below 15, so the low flag is true.
        with(samples[1]) { assertEquals(listOf(9, 455), listOf(level, temperature)); assertEquals(true, isLow) }

        // The temperature sensor reads the same intents and divides the raw value by 10: 312 gives
        // 31.2 and 455 gives 45.5.
        val temperatures = run(TemperatureSensor(context)) { context.sendBroadcast(changed) }.data
        assertEquals(listOf(31.2, 45.5), temperatures.map { (it as GPTemperatureData).temperatureDegrees })
    }

    @Test
    fun batteryStatusAndHealthEachComeFromTheirOwnExtraAndAreUnknownWithoutIt() {
        context.sendStickyBroadcast(battery(80, BATTERY_STATUS_FULL, BATTERY_HEALTH_COLD, 250))
        // This intent has no extras, which shows the defaults used for each missing field.
        val bare = Intent(Intent.ACTION_BATTERY_CHANGED)
        val samples = run(BatterySensor(context)) { context.sendBroadcast(bare) }.data.map { it as GPBatteryData }
        assertEquals(listOf(BATTERY_STATUS_FULL, BATTERY_HEALTH_COLD), listOf(samples[0].status, samples[0].health))
        with(samples[1]) {
            // Missing extras give unknown status and health, level 0, and -1 for plugged, voltage
            // and temperature.
            assertEquals(listOf(BATTERY_STATUS_UNKNOWN, BATTERY_HEALTH_UNKNOWN), listOf(status, health))
            assertEquals(listOf(0, -1, -1, -1), listOf(level, plugged, voltage, temperature))
        }
    }

    @Test
    fun activitySendsEachLocalActivityBroadcast() {
        // LocalBroadcastManager also delivers through the main looper, so `run`'s idle is needed
        // here as well.
        val manager = LocalBroadcastManager.getInstance(context)
        val samples = run(ActivitySensor(context)) {
            manager.sendBroadcast(Intent(ActivitySensor.INTENT_ACTION).putExtra(ActivitySensor.KEY_ACTIVITY, 3)
                .putExtra(ActivitySensor.KEY_CONFIDENCE, 80))
            // An intent without extras gives `DetectedActivity.UNKNOWN` with confidence -1.
            manager.sendBroadcast(Intent(ActivitySensor.INTENT_ACTION))
        }.data.map { it as GPActivityData }
        assertEquals(listOf(3 to 80, DetectedActivity.UNKNOWN to -1), samples.map { it.activity to it.confidence })
    }
}
