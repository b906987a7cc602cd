/*
 * Receives activity results as in-process broadcasts. internalStart registers a receiver with
 * LocalBroadcastManager for INTENT_ACTION. Each matching intent is read for the KEY_ACTIVITY and
 * KEY_CONFIDENCE integer extras and forwarded as GPActivityData through notifyNewData. Code in the
 * same process must send a local broadcast with that action and those keys for a result to be
 * recorded. internalStop unregisters the receiver and prints any exception instead of throwing it.
 */
package com.lorvonex.sensors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorvonex.datatypes.GPActivityData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

class ActivitySensor(mContext: Context) : BasicSensor(mContext) {
    private var serviceIntent : Intent? = null
    override fun internalStart(preferences: Map<String, String>? ): EErrorCode {
        // The default is 5 * 60 = 300. Here the value is only parsed and echoed into mConfig, so a
        // non-numeric entry throws outside the try below.
        val frequency = mConfig["frequency"]?.toLong() ?: 5 * 60L

        return try {
            val localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
            localBroadcastManager.registerReceiver(receiver, IntentFilter(INTENT_ACTION))

            mConfig["frequency"] = frequency.toString()

            EErrorCode.OperationSucceeded
        }catch (e:Exception){
            e.printStackTrace()
            EErrorCode.OperationFailed
        }
    }

    override fun internalStop() {
        try {
            serviceIntent?.let { mContext.stopService(it) }
            val localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
            localBroadcastManager.unregisterReceiver(receiver)
        }catch(e : Exception){
            e.printStackTrace()
        }

        serviceIntent = null
    }

    private var receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action != INTENT_ACTION) return
            val timestamp = System.currentTimeMillis()

            // Get extra data included in the Intent
            val act = intent.getIntExtra(KEY_ACTIVITY, DetectedActivity.UNKNOWN)
            // -1 marks an intent that carried no confidence extra.
            val conf: Int = intent.getIntExtra(KEY_CONFIDENCE, -1)
            val data = GPActivityData(timestamp, act, conf)
            notifyNewData(data)
        }
    }

    companion object {
        const val KEY_ACTIVITY = "activity"
        const val KEY_CONFIDENCE = "confidence"
        const val INTENT_ACTION = "activity_intent"
    }
}
