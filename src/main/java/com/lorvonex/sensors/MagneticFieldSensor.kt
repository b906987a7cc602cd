/*
 * Streams the device magnetometer to BasicSensor subscribers. internalStart checks that the device
 * has a compass and reads an optional "frequency" entry from mConfig. It then registers a
 * SensorEventListener for the default magnetic field sensor. Each reading becomes a
 * GPMagneticFieldData with the wall-clock time and the three axis values, which is passed to
 * notifyNewData. internalStop unregisters the listener and clears the sensor reference.
 */
package com.lorvonex.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.lorvonex.datatypes.GPMagneticFieldData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

class MagneticFieldSensor internal constructor(mContext: Context) : BasicSensor(mContext) {
    private val mSensorManager: SensorManager =
        mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var mMagneticFieldSensor: Sensor? = null
    private val sysListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {

            // The three values are the x, y and z field strengths that Android reports in
            // microtesla; the timestamp comes from System.currentTimeMillis, not from
            // event.timestamp.
            val magneticFieldData = GPMagneticFieldData(
                System.currentTimeMillis(),
                event.values[0],
                event.values[1],
                event.values[2]
            )

            notifyNewData(magneticFieldData)
        }

        override fun onAccuracyChanged(
            sensor: Sensor,
            accuracy: Int
        ) {
            return
        }
    }

    /**
     * If the "frequency" entry is not numeric, toInt throws NumberFormatException and the start
     * call ends with that exception.
     */
    override fun internalStart(preferences: Map<String, String>?): EErrorCode {

        if (!mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            return EErrorCode.OperationFailed
        }

        // Android treats values 0 to 3 as the SENSOR_DELAY constants and larger values as a
        // sampling period in microseconds.
        var updateInterval = SensorManager.SENSOR_DELAY_NORMAL
        if (mConfig.containsKey("frequency")) {
            mConfig["frequency"]?.let { updateInterval = it.toInt() }
        }

        mMagneticFieldSensor =
            mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (mSensorManager.registerListener(sysListener, mMagneticFieldSensor, updateInterval)) {
            // The interval actually used is written back into mConfig, so the default also appears
            // there after a successful start.
            mConfig["frequency"] = updateInterval.toString()
            return EErrorCode.OperationSucceeded
        }

        // Returned when registration is refused, for example when getDefaultSensor found no
        // magnetometer.
        return EErrorCode.OperationFailed
    }

    /**
     * If unregistering throws, the exception is only printed, and the sensor reference is still
     * cleared.
     */
    override fun internalStop() {
        try {
            mSensorManager.unregisterListener(sysListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mMagneticFieldSensor = null
    }
}
