/*
 * Reports battery temperature in °C as GPTemperatureData. internalStart registers a receiver for
 * the battery-changed broadcast, which supplies later readings, and also emits a reading found
 * right away by scanning the thermal zones under sys/class/thermal for one whose type is battery.
 * The companion helpers read those zone files by running cat in a child process and return 0.0 or
 * null instead of throwing.
 */
package com.lorvonex.sensors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import com.lorvonex.datatypes.GPTemperatureData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode
import java.io.BufferedReader
import java.io.InputStreamReader

class TemperatureSensor(mContext: Context) : BasicSensor(mContext) {

    companion object {
        /**
         * Reads zone 0 and divides by 1000, so "45000" gives 45.0; any exception or empty output
         * gives 0.0.
         */
        fun cpuTemperature(): Double {
            try {
                val process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp")
                process.waitFor()
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                val output = reader.readLine()
                reader.close()
                process.destroy()
                if (output != null) {
                    return output.toDouble() / 1000.0
                    // CPU temperature is now in °C after dividing it by 1000
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0.0 // Error occurred or reader and process can be null
        }

        /**
         * Walks zones 0, 1, 2 and onward; the first zone whose type cannot be read ends the search
         * with null, so a battery zone is found only if every lower zone has a readable type.
         */
        fun batteryTemperature(): Double? {
            // search the first 'battery' type and return its temperature
            for (i: Int in 0..Int.MAX_VALUE) {
                val type = thermalType(i) ?: return null
                if (type == "battery")
                    return thermalTemp(i)
            }
            return null
        }

        private fun thermalType(zoneIdx: Int): String? {
            var type: String? = null
            try {
                val process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone${zoneIdx}/type")
                process.waitFor()
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                val output = reader.readLine()
                if (output != null) {
                    type = output
                }
                reader.close()
                process.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return type
        }

        /**
         * Scales the raw value to °C by its magnitude: 35000 is over 10000 and becomes 35.0, 3500
         * is over 1000 and becomes 35.0, 350 is over 100 and becomes 35.0, and values up to 100
         * are kept. An unreadable value gives 0.0.
         */
        private fun thermalTemp(zoneIdx: Int): Double {
            var temperature = 0.0
            try {
                val process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone${zoneIdx}/temp")
                process.waitFor()
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                val output = reader.readLine()
                if (output != null) {
                    temperature = output.toDouble()
                }
                reader.close()
                process.destroy()

                // temp should be in °C
                // further refine the value
                val temperatureNoDec = temperature.toInt()
                if (temperatureNoDec != 0) {
                    if (temperatureNoDec > 10000) {
                        temperature /= 1000.0
                    } else if (temperatureNoDec > 1000) {
                        temperature /= 100.0
                    } else if (temperatureNoDec > 100) {
                        temperature /= 10.0
                    }
                }

                // return temperature in °C
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return temperature
        }
    }

    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val systemCurrentTime = System.currentTimeMillis()
            // EXTRA_TEMPERATURE is in tenths of a degree, so 312 becomes 31.2; a missing extra
            // gives 0.0.
            val batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)/10.0
            val td = GPTemperatureData(systemCurrentTime, batteryTemperature)
            notifyNewData(td)
        }
    }

    override fun internalStart(preferences: Map<String, String>?): EErrorCode {
        try {
            // The battery-changed broadcast is sticky, so registering also delivers its latest
            // value at once; RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver.
            ContextCompat.registerReceiver(mContext, receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED),  ContextCompat.RECEIVER_NOT_EXPORTED)
            notifyCurrentTemp()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return EErrorCode.OperationFailed
        }
        return EErrorCode.OperationSucceeded
    }

    override fun internalStop() {
        try {
            // Exceptions, such as unregistering a receiver that was never registered, are printed
            // and otherwise ignored.
            mContext.unregisterReceiver(receiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Nothing is emitted when no battery thermal zone is found.
     */
    private fun notifyCurrentTemp() {
        // report the current battery temperature right away
        val systemCurrentTime = System.currentTimeMillis()
        batteryTemperature()?.let {
            val batteryTemperature = it
            val td = GPTemperatureData(systemCurrentTime, batteryTemperature)
            notifyNewData(td)
        }
    }

}
