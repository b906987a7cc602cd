/*
 * Derives a compass heading from the accelerometer and the magnetometer. Start registers one
 * listener for both sensors, and every event caches the latest readings of its sensor. Each
 * magnetometer event turns the cached pair into a heading in degrees, sent as GPCompassData with
 * the lower of the two sensors' last accuracies. Stop unregisters the listener and drops the
 * sensor handles.
 */
package com.lorvonex.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.lorvonex.datatypes.GPCompassData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

/**
 * This is the base component for Compass services.
 */
/** @hide */
class CompassSensor(mContext: Context) : BasicSensor(mContext) {
    private val mSensorManager: SensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * The latest readings, each holding the event's own values array. Each stays null until its
     * sensor has reported once.
     */
    private var mAccVals: FloatArray? = null
    private var mMagnVals: FloatArray? = null

    private var mAccelerationSensor: Sensor? = null
    private var mMagneticFieldSensor: Sensor? = null

    private var mAccelerationSensorAccuracy = 0
    private var mMagneticFieldAccuracy = 0
    /**
     * Stays 0 until both sensors have reported a higher accuracy, because it is the minimum of two
     * values that start at 0.
     */
    private var mCompassAccuracy = 0

    override fun internalStart(preferences: Map<String, String>?): EErrorCode {
        // Only the accelerometer feature is checked. A missing magnetometer shows up as a false
        // result from its registration below.
        if (!mContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
        )
            return EErrorCode.OperationFailed

        // Passed to registerListener as the sampling period in microseconds, so the default 50000
        // means one reading every 50 ms, about 20 per second. A non-numeric config value makes
        // parseInt throw.
        var frequency = 50000
        if (mConfig.containsKey("frequency"))
            mConfig["frequency"]?.let { frequency = Integer.parseInt(it) }

        mAccelerationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mMagneticFieldSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        val accelerometerRegistered = mSensorManager.registerListener(
            sysListener,
            mAccelerationSensor,
            frequency
        )
        val magnetometerRegistered = mSensorManager.registerListener(
            sysListener,
            mMagneticFieldSensor,
            frequency
        )

        // Both registrations must succeed. Otherwise the shared listener is removed from both
        // sensors and start fails. On success the period used is written back into mConfig.
        return if (accelerometerRegistered && magnetometerRegistered) {
            mConfig["frequency"] = frequency.toString()
            EErrorCode.OperationSucceeded
        } else {
            mSensorManager.unregisterListener(sysListener)
            EErrorCode.OperationFailed
        }

    }

    override fun internalStop() {
        try {
            mSensorManager.unregisterListener(sysListener)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mAccelerationSensor = null
        mMagneticFieldSensor = null
    }

    /**
     * Compute the device Compass orientation based on the acceleration and magnetic values
     */
    private fun computeOrientation(accVals: FloatArray?, magnVals: FloatArray?): Float? {
        if (accVals == null || magnVals == null)
            return null

        val rotate = FloatArray(9)
        val gravity = accVals
        val geomagnetic = magnVals

        // getRotationMatrix returns false when the readings cannot give a rotation, for example
        // near free fall, and then no heading is produced.
        if (SensorManager.getRotationMatrix(rotate, null, gravity, geomagnetic)) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotate, orientation)

            // orientation[0] is the azimuth in radians from -π to π. 57.29578 converts it to
            // degrees, and negative values are shifted by 360, so -0.5 rad becomes 360 - 28.65 =
            // 331.35.
            return if (orientation[0] < 0)
                360 + orientation[0] * 57.29578f
            else
                orientation[0] * 57.29578f
        }
        return null
    }

    /**
     * Implements the SensorEventListener methods used for
     * computing the compass orientation
     */
    private val sysListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER)
                mAccVals = event.values
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD)
                mMagnVals = event.values

            // Only magnetometer events send data, and only after an accelerometer reading exists.
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                val compassOrientation = computeOrientation(mAccVals, mMagnVals)
                compassOrientation?.let {
                    val data = GPCompassData(System.currentTimeMillis(), compassOrientation, mCompassAccuracy)
                    notifyNewData(data)
                }
            }


        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            if (sensor.type == Sensor.TYPE_ACCELEROMETER)
                mAccelerationSensorAccuracy = accuracy
            if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD)
                mMagneticFieldAccuracy = accuracy

            // The weaker of the two accuracies is used, so 3 and 1 give 1.
            mCompassAccuracy = if (mAccelerationSensorAccuracy < mMagneticFieldAccuracy) mAccelerationSensorAccuracy else mMagneticFieldAccuracy
        }

    }

}
