/*
 * Reports battery state from the system's ACTION_BATTERY_CHANGED broadcasts. internalStart
 * registers a non-exported receiver through ContextCompat, and each broadcast is unpacked into a
 * GPBatteryData record and passed to notifyNewData. Because that broadcast is sticky, registering
 * also delivers the current state right away. internalStop unregisters the receiver and prints,
 * rather than propagates, the exception thrown if it was never registered.
 */
package com.lorvonex.sensors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.lorvonex.datatypes.GPBatteryData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

class BatterySensor(mContext: Context) : BasicSensor(mContext) {
    override fun internalStart(preferences: Map<String, String>? ): EErrorCode {
        return try{
            ContextCompat.registerReceiver(
                mContext,
                receiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            EErrorCode.OperationSucceeded
        }catch (e:Exception){
            e.printStackTrace()
            EErrorCode.OperationFailed
        }
    }

    override fun internalStop() {
        try {
            mContext.unregisterReceiver(receiver)
        }catch(e : Exception){
            e.printStackTrace()
        }
    }

    private var receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent) {
            val timestamp = System.currentTimeMillis()

            // Missing extras fall back to 0 for level, the UNKNOWN constants for health and
            // status, and -1 for plugged, voltage and temperature.
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            // EXTRA_BATTERY_LOW exists only from API 28 (P), so older devices always report false.
            val isLow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false) else false
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
            val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
            // The constructor takes level, status, health in that order, which differs from the
            // order the extras are read above.
            val data = GPBatteryData(timestamp,level,status,health,isLow,plugged,voltage,temperature)

            notifyNewData(data)
        }
    }
}
