/*
 * Combines accelerometer and magnetometer events into attitude samples. Both sensors feed one
 * listener, which caches the latest gravity and geomagnetic vectors. On every event from either
 * sensor, it emits a GPAttitudeData holding that event's raw axes, yaw, pitch and roll from
 * computeAttitude, extra components and two accuracy values. Yaw, pitch and roll stay 0.0 until at
 * least one event of each type has arrived. Start registers both sensors at a shared rate from
 * mConfig, and stop unregisters the listener for both.
 */
package com.lorvonex.sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.lorvonex.datatypes.GPAttitudeData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

class AttitudeSensor(mContext: Context) : BasicSensor(mContext) {
    private val mSensorManager: SensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var mAccelerationSensor : Sensor? = null
    private var mMagneticFieldSensor : Sensor? = null

    private var mGravityVals : FloatArray? = null
    private var mGeomagneticVals : FloatArray? = null

    override fun internalStart(preferences: Map<String, String>? ): EErrorCode {
        if (!mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            return EErrorCode.OperationFailed
        }

        val frequency = mConfig["frequency"]?.toInt() ?: SensorManager.SENSOR_DELAY_NORMAL

        mAccelerationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mMagneticFieldSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        val accelerometerRegistered = mSensorManager.registerListener(sysListener, mAccelerationSensor, frequency)
        val magnetometerRegistered = mSensorManager.registerListener(sysListener, mMagneticFieldSensor, frequency)
        // Registration is all-or-nothing. If either call fails, unregistering sysListener drops
        // whichever sensor did register, so no half-started listener is left behind.
        if (!accelerometerRegistered || !magnetometerRegistered) {
            mSensorManager.unregisterListener(sysListener)
            return EErrorCode.OperationFailed
        }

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
        mMagneticFieldSensor = null
    }

    private val sysListener = object : SensorEventListener {
        // Holds the last accuracy reported for each sensor type by onAccuracyChanged. A type that
        // never reported reads as -1.
        val sensorsAcc = mutableMapOf<Int, Int>()

        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
               mGravityVals = event.values
            }

            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagneticVals = event.values
            }

            val timestamp = System.currentTimeMillis()

            // x, y and z belong to whichever sensor fired. Consumers must check the sensor type
            // stored in the record to tell acceleration from magnetic field.
            var x = event.values[0]
            var y = event.values[1]
            var z = event.values[2]

            val attitude = computeAttitude(mGravityVals, mGeomagneticVals)
            val yaw = attitude?.get(0)?.toDouble() ?: 0.0
            val pitch = attitude?.get(1)?.toDouble() ?: 0.0
            val roll = attitude?.get(2)?.toDouble() ?: 0.0

            // The extra components are read only when the event carries at least six values. With
            // three values, all of them are 0f.
            val compX = if (event.values.size >= 6) event.values[3] else 0f
            val compY = if (event.values.size >= 6) event.values[4] else 0f
            val compZ = if (event.values.size >= 6) event.values[5] else 0f

            val accuracy = sensorsAcc[event.sensor.type] ?: -1
            // Two accuracies are stored: the last one from onAccuracyChanged and the one carried
            // by this event.
            val data = GPAttitudeData(timestamp,x,y,z, yaw, pitch, roll, compX, compY, compZ, event.sensor.type, accuracy, event.accuracy)

            notifyNewData(data)
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            sensorsAcc[sensor.type] = accuracy
        }
    }

    /**
     * Returns azimuth, pitch and roll in radians. It returns null when either vector is missing or
     * when getRotationMatrix fails, for example in free fall.
     */
    private fun computeAttitude(gravityVals : FloatArray?, geomagneticVals : FloatArray?) : FloatArray? {
        if (gravityVals != null && geomagneticVals != null) {
            val R = FloatArray(9)

            if (SensorManager.getRotationMatrix(R, null, gravityVals, geomagneticVals)) {
                val remappedR = FloatArray(9)
                // Remapping with AXIS_X and AXIS_Z uses the device Z axis as the new Y axis.
                // Angles are therefore measured for a device held upright rather than lying flat.
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedR)

                // Orientation contains: azimuth, pitch and roll
                val orientation = FloatArray(3)
                SensorManager.getOrientation(remappedR, orientation)

                return orientation
            }
        }

        return null
    }
}
