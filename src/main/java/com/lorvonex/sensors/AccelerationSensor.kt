/*
 * Streams accelerometer readings. internalStart checks for the hardware feature and registers one
 * listener with the sensor manager at a rate taken from mConfig. Each callback turns the event's
 * three axis values into a GPAccelerationData, stamps it with wall-clock time and hands it to
 * notifyNewData. internalStop unregisters that same listener, so start and stop must be called on
 * the same instance.
 */
package com.lorvonex.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.lorvonex.datatypes.GPAccelerationData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

class AccelerationSensor(mContext: Context) : BasicSensor(mContext) {
    private val mSensorManager: SensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var mAccelerationSensor : Sensor? = null

    override fun internalStart(preferences: Map<String, String>? ): EErrorCode {
        if (!mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            return EErrorCode.OperationFailed
        }

        // A stored rate must parse as an Int, or toInt throws. Without one, SENSOR_DELAY_NORMAL is
        // used, and it is written back to mConfig only after registration succeeds.
        val frequency = mConfig["frequency"]?.toInt() ?: SensorManager.SENSOR_DELAY_NORMAL

        mAccelerationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        val result = mSensorManager.registerListener(sysListener, mAccelerationSensor, frequency)
        if (!result) return EErrorCode.OperationFailed

        mConfig["frequency"] = frequency.toString()

        return EErrorCode.OperationSucceeded
    }

    override fun internalStop() {
        try {
            mSensorManager.unregisterListener(sysListener)
        }catch(e : Exception){
            e.printStackTrace()
        }

        mAccelerationSensor = null
    }

    private val sysListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Uses wall-clock milliseconds rather than event.timestamp, which counts nanoseconds
            // since boot.
            val timestamp = System.currentTimeMillis()

            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            val data = GPAccelerationData(timestamp,x,y,z)

            notifyNewData(data)
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }
}
