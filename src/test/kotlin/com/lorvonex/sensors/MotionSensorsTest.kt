/*
 * Checks the sensors driven by SensorManager. Each one is started as the engine does, fed made-up
 * events through Robolectric's SensorManager shadow, and checked for the samples it records. It is
 * then stopped with no listener left registered. Before each test, accelerometer, gyroscope and
 * compass features are declared, and shadow sensors for four types are added and kept in `sensors`
 * so `feed` can build events for them. The fused sensors (attitude, compass and orientation)
 * receive events from two sensors, in order, within one run.
 */
package com.lorvonex.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.Sensor.TYPE_ACCELEROMETER
import android.hardware.Sensor.TYPE_GYROSCOPE
import android.hardware.Sensor.TYPE_MAGNETIC_FIELD
import android.hardware.Sensor.TYPE_ROTATION_VECTOR
import android.hardware.SensorManager
import android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_HIGH
import android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_LOW
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import com.lorvonex.TestHost
import com.lorvonex.datatypes.GPAccelerationData
import com.lorvonex.datatypes.GPAttitudeData
import com.lorvonex.datatypes.GPCompassData
import com.lorvonex.datatypes.GPMagneticFieldData
import com.lorvonex.datatypes.GPOrientationData
import com.lorvonex.datatypes.GPRotationRateData
import com.lorvonex.internal.RunningObject.EState
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode
import com.lorvonex.sensors.core.EPermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.PI

/** The SensorManager family: acceleration, rotation rate, magnetic field, attitude, compass, orientation. */
@RunWith(RobolectricTestRunner::class)
class MotionSensorsTest {
    private val context = TestHost.context
    /**
     * Fetched on every use rather than stored.
     */
    private val manager get() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensors = mutableMapOf<Int, Sensor>()

    @Before
    fun device() {
        // Declaring these features lets the device report the sensors as present.
        listOf(
            PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_SENSOR_GYROSCOPE,
            PackageManager.FEATURE_SENSOR_COMPASS
        ).forEach { shadowOf(context.packageManager).setSystemFeature(it, true) }
        // Each shadow sensor is registered with the manager and kept by type for `feed`.
        listOf(TYPE_ACCELEROMETER, TYPE_GYROSCOPE, TYPE_MAGNETIC_FIELD, TYPE_ROTATION_VECTOR).forEach {
            sensors[it] = ShadowSensor.newInstance(it).also { sensor -> shadowOf(manager).addSensor(sensor) }
        }
    }

    /**
     * Accuracy defaults to high and the timestamp is fixed at 1. The event goes to every listener
     * registered for that sensor.
     */
    private fun feed(type: Int, vararg values: Float, accuracy: Int = SENSOR_STATUS_ACCURACY_HIGH) {
        val sensor = sensors.getValue(type)
        val event = SensorEventBuilder.newBuilder(sensor, values).setAccuracy(accuracy).setTimestamp(1).build()
        shadowOf(manager).sendSensorEventToListeners(event, sensor)
    }

    /** Starts the sensor as the engine does, lets [feeding] run on Android's side, stops it. */
    private fun run(sensor: BasicSensor, feeding: () -> Unit): Recorder {
        val recorder = Recorder()
        sensor.setListener(recorder)
        assertEquals(EErrorCode.OperationSucceeded, sensor.start(mapOf("frequency" to "1"))) // SENSOR_DELAY_GAME
        assertEquals(EState.Running, sensor.getState())
        assertEquals(EPermissionStatus.PermissionGranted, sensor.getPermissionsStatus())
        feeding()
        val count = recorder.data.size
        assertEquals(EErrorCode.OperationSucceeded, sensor.stop())
        feeding()
        // Feeding the same events after the stop must add no samples.
        assertEquals("nothing after stop", count, recorder.data.size)
        assertEquals(Recorder.startedAndStopped, recorder.states)
        // Stopping must unregister every listener the sensor added to SensorManager.
        assertEquals(0, shadowOf(manager).listeners.size)
        return recorder
    }

    @Test
    fun eachMotionSensorSendsWhatSensorManagerMeasuresWhileStarted() {
        val acceleration = run(AccelerationSensor(context)) { feed(TYPE_ACCELEROMETER, 0.5f, 9.5f, 1.5f) }
        with(acceleration.last<GPAccelerationData>()) { assertEquals(listOf(0.5f, 9.5f, 1.5f), listOf(x, y, z)) }
        val rotationRate = run(RotationRateSensor(context)) { feed(TYPE_GYROSCOPE, 0.25f, -0.5f, 1f) }
        // Rotation rates come out widened to doubles.
        with(rotationRate.last<GPRotationRateData>()) { assertEquals(listOf(0.25, -0.5, 1.0), listOf(x, y, z)) }
        val magneticField = run(MagneticFieldSensor(context)) { feed(TYPE_MAGNETIC_FIELD, 20f, -5f, -40f) }
        with(magneticField.last<GPMagneticFieldData>()) { assertEquals(listOf(20f, -5f, -40f), listOf(x, y, z)) }

        val attitude = run(AttitudeSensor(context)) {
            // Attitude sends a sample for each event. The first carries the accelerometer's
            // values, the type that sent it, last accuracy -1 because no accuracy was known
            // before, and the event's low accuracy.
            feed(TYPE_ACCELEROMETER, 1f, 2f, 9f, accuracy = SENSOR_STATUS_ACCURACY_LOW)
            feed(TYPE_MAGNETIC_FIELD, 30f, 0f, -40f)
        }
        with(attitude.data.first() as GPAttitudeData) {
            assertEquals(listOf(1f, 2f, 9f), listOf(x, y, z))
            assertEquals(listOf(TYPE_ACCELEROMETER, -1, SENSOR_STATUS_ACCURACY_LOW),
                listOf(sensorType, lastAccuracy, eventAccuracy))
        }
        assertEquals(TYPE_MAGNETIC_FIELD, attitude.last<GPAttitudeData>().sensorType)

        // Flat, with magnetic north along the device's x axis: its top points west.
        val compass = run(CompassSensor(context)) {
            feed(TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
            feed(TYPE_MAGNETIC_FIELD, 30f, 0f, -40f)
        }
        // Compass sends nothing until both gravity and magnetic field are known, so two events
        // give one sample.
        assertEquals(1, compass.data.size)
        assertEquals(270f, compass.last<GPCompassData>().heading, 0.01f)

        // Held in landscape (the UI angle, from the accelerometer), tilted 30° about x (the rotation
        // vector). Android gives the display only to a visual context.
        val display = context.getSystemService(DisplayManager::class.java)!!.getDisplay(Display.DEFAULT_DISPLAY)
        // A display context gives the sensor a Display to read the rotation from.
        val orientation = run(OrientationSensor(context.createDisplayContext(display))) {
            feed(TYPE_ACCELEROMETER, 9.81f, 0f, 0f)
            feed(TYPE_ROTATION_VECTOR, 0.258819f, 0f, 0f, 0.965926f)
        }
        with(orientation.last<GPOrientationData>()) {
            // Gravity along +x gives a UI angle of 270, while the display itself stays at
            // ROTATION_0.
            assertEquals(listOf(270, Surface.ROTATION_0), listOf(uiAngle, displayRotation))
            // Rotation-vector components are axis·sin(θ/2) with cos(θ/2) last. Since 0.258819 and
            // 0.965926 are sin 15° and cos 15°, the input is a 30° turn about x.
            assertEquals(30.0, rollDegrees, 0.01)
        }
    }

    @Test
    fun attitudeAnglesComeFromGravityAndMagneticFieldOnceBothAreKnown() {
        // Held upright, facing east, rolled 45°.
        val attitude = run(AttitudeSensor(context)) {
            // Gravity split equally between −x and +y is the 45° roll. The magnetic field gives
            // the east-facing heading.
            feed(TYPE_ACCELEROMETER, -7f, 7f, 0f)
            feed(TYPE_MAGNETIC_FIELD, -30f, -40f, 0f)
        }
        val angles = attitude.data.map { with(it as GPAttitudeData) { listOf(yaw, pitch, roll) } }
        // The first sample comes from the accelerometer alone, before the field is known, so all
        // its angles are zero.
        assertEquals(listOf(0.0, 0.0, 0.0), angles[0])
        // Once both are known the angles are in radians: yaw π/2, pitch 0, roll π/4.
        listOf(PI / 2, 0.0, PI / 4).zip(angles[1]).forEach { (want, got) -> assertEquals(want, got, 1e-6) }
    }

    @Test
    fun frequencyTextIsTheSensorDelayWithEachSensorsDefaultAndABadTextFailsTheStart() {
        val acceleration = AccelerationSensor(context)
        // Null preferences fall back to SENSOR_DELAY_NORMAL, stored back in the preferences as
        // text.
        acceleration.start(null)
        assertEquals("${SensorManager.SENSOR_DELAY_NORMAL}", acceleration.preferences["frequency"])
        acceleration.stop()

        val compass = CompassSensor(context)
        compass.start(emptyMap())
        // The compass has its own default, also stored as text.
        assertEquals("50000", compass.preferences["frequency"])
        compass.stop()

        val recorder = Recorder()
        acceleration.setListener(recorder)
        // A non-numeric frequency fails the start with Error. The state goes Starting then
        // Stopped, and no listener stays registered.
        assertEquals(EErrorCode.Error, acceleration.start(mapOf("frequency" to "game")))
        assertEquals(EState.Stopped, acceleration.getState())
        assertEquals(listOf(EState.Starting, EState.Stopped), recorder.states)
        assertEquals(0, shadowOf(manager).listeners.size)
    }
}
