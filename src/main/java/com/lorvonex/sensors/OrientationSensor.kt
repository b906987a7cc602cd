/*
 * Reports device tilt and screen rotation to BasicSensor subscribers. Two Android listeners are
 * used. A rotation-vector SensorEventListener turns each event into a tilt angle in degrees. An
 * OrientationEventListener updates mUiAngle in the background. Each rotation event becomes a
 * GPOrientationData holding the time, the display rotation, that tilt angle and the latest
 * mUiAngle, which is then passed to notifyNewData. internalStart must run first, because it
 * resolves mDisplay and enables the second listener. internalStop disables the second listener,
 * clears the display and unregisters the sensor listener.
 */
package com.lorvonex.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.Display
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import com.lorvonex.datatypes.GPOrientationData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode
import kotlin.math.abs

/**
 * Wrapper over an OrientationListener, it provides ui angles\
 * Because it is a platform sensor, the configuration consists of the frequency which can be any value in [SensorManager].SENSOR_DELAY_<value>
 */
class OrientationSensor internal constructor(mContext: Context) :
    BasicSensor(mContext) {

    private val sysListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {

            // R receives the 3x3 rotation matrix, and orientation receives azimuth, pitch and roll
            // in radians.
            val R = FloatArray(9)
            val roll: Double
            val pitchDegrees: Double

            val orientation = FloatArray(3)
            SensorManager.getRotationMatrixFromVector(R, event.values)
            SensorManager.getOrientation(R, orientation)
            // 57.2958 converts radians to degrees, so a pitch of -0.5 rad becomes 28.6.
            pitchDegrees = abs(orientation[1]).toDouble() * 57.2958
            // A pitch of 20 degrees or more is reported as the tilt; a pitch of 0.1 rad (5.7
            // degrees) falls through to the absolute roll instead.
            roll = if (pitchDegrees >= 20.0) pitchDegrees else abs(orientation[2]).toDouble() * 57.2958
            // Falls back to ROTATION_0 before start or after stop, while mDisplay is null.
            val displayRotation = mDisplay?.rotation ?: Surface.ROTATION_0

            val orientationData = GPOrientationData(
                System.currentTimeMillis(),
                displayRotation,
                roll,
                mUiAngle
            )

            notifyNewData(orientationData)
        }

        override fun onAccuracyChanged(
            sensor: Sensor,
            accuracy: Int
        ) {
            return
        }
    }

    /**
     * Stays -1 until the first callback and keeps its last value after stop; Android also sends -1
     * when the device lies flat.
     */
    internal var mUiAngle: Int = -1
    private var mOrientationListener: OrientationEventListener? = null
    private var mOrientationSensor: Sensor? = null
    private val mSensorManager: SensorManager =
        mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    var mDisplay: Display? = null

    /**
     * The preferences argument is not read; the rate comes from mConfig["frequency"], and a
     * non-numeric value makes toInt throw.
     */
    override fun internalStart(preferences: Map<String, String>?): EErrorCode {

        // Only the accelerometer feature is checked, even though registration below uses the
        // rotation-vector sensor.
        if (!mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            return EErrorCode.OperationFailed
        }

        var updateInterval = SensorManager.SENSOR_DELAY_NORMAL
        if (mConfig.containsKey("frequency")) {
            mConfig["frequency"]?.let { updateInterval = it.toInt() }
        }

        // The same update interval sets the rate of the UI-angle listener.
        val orientationListener =
            object : OrientationEventListener(mContext, updateInterval) {
                override fun onOrientationChanged(orientation: Int) {
                    mUiAngle = orientation
                }
            }

        // From API 30 the display comes from the context; older versions use the deprecated
        // WindowManager default display.
        mDisplay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mContext.display
        } else {
            val windowManager =
                mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay
        }

        mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

        if (mSensorManager.registerListener(
                sysListener,
                mOrientationSensor,
                updateInterval
            )
        ) {
            // If orientation cannot be detected, the listener stays disabled and mUiAngle stays at
            // -1.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable()
            }
            // The listener is stored even when it was not enabled, so internalStop can call
            // disable on it without a null check.
            mOrientationListener = orientationListener
            mConfig["frequency"] = updateInterval.toString()
            return EErrorCode.OperationSucceeded
        }

        // Returned when registration fails; in that case the UI listener is never enabled or
        // stored.
        return EErrorCode.OperationFailed
    }

    override fun internalStop() {

        // The UI listener is disabled first, so mUiAngle stops changing before the sensor listener
        // is removed.
        mOrientationListener?.disable()
        mDisplay = null

        try {
            mSensorManager.unregisterListener(sysListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing the reference lets the next internalStart look up the default sensor again.
        mOrientationSensor = null
    }
}
