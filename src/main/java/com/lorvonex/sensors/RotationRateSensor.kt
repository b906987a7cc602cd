/*
 * Streams gyroscope readings as GPRotationRateData: internalStart registers sysListener with the
 * system SensorManager, and each event's three axis values, in radians per second, are stamped
 * with the system time and passed to notifyNewData.
 */
package com.lorvonex.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.lorvonex.datatypes.GPRotationRateData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

class RotationRateSensor(mContext: Context) : BasicSensor(mContext) {

    private val mSensorManager : SensorManager =
        mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var mRotationRateSensor: Sensor? = null

    private val sysListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            // Many sensors return 3 values, one for each axis AKA x, y, z
            val systemCurrentTime = System.currentTimeMillis()

            val rotX = sensorEvent.values[0].toDouble()
            val rotY = sensorEvent.values[1].toDouble()
            val rotZ = sensorEvent.values[2].toDouble()

            val rra = GPRotationRateData(systemCurrentTime, rotX, rotY, rotZ) // data: <x, y, z>
            notifyNewData(rra)
        }

        override fun onAccuracyChanged(
            sensor: Sensor,
            accuracy: Int
        ) {
        }
    }

    /**
     * Fails at once on devices without the gyroscope feature. "frequency" from mConfig goes
     * straight to registerListener, which takes either a SENSOR_DELAY constant or a period in
     * microseconds; the default is SENSOR_DELAY_NORMAL. The value is written back only when
     * registration succeeds.
     */
    override fun internalStart(preferences: Map<String, String>?): EErrorCode {

        if (!mContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
        ) { // gyroscope sensor is not available
            return EErrorCode.OperationFailed
        }

        var updateRateUS = SensorManager.SENSOR_DELAY_NORMAL

        if (mConfig.containsKey("frequency")) {
            mConfig["frequency"]?.let { updateRateUS = it.toInt() }
        }

        mRotationRateSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        val isRegistered = mSensorManager.registerListener(
            sysListener,
            mRotationRateSensor,
            updateRateUS
        )

        if (isRegistered) {
            mConfig["frequency"] = updateRateUS.toString()
            return EErrorCode.OperationSucceeded
        }
        return EErrorCode.OperationFailed
    }

    /**
     * Unregisters sysListener from every sensor it listens to and clears the sensor reference, so
     * a later start looks it up again.
     */
    override fun internalStop() {
        try {
            mSensorManager.unregisterListener(sysListener)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mRotationRateSensor = null
    }
}
