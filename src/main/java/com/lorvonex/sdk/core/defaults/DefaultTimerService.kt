/*
 * Implements the timer service on an SdkHandler, keeping the registered listener and handing it to
 * the handler when the timer starts; each override returns 0.
 */
package com.lorvonex.sdk.core.defaults

import com.lorvonex.sdk.core.ITimerListener
import com.lorvonex.sdk.core.TimerService
import com.lorvonex.sdk.util.SdkHandler

class DefaultTimerService(private val sdkHandler: SdkHandler) : TimerService() {

    private var mListener: ITimerListener? = null
    private var isTimerStarted = false

    override fun onRegisterListener(listener: ITimerListener): Int {
        mListener = listener
        return 0
    }

    override fun onUnregisterListener() {
        mListener = null
    }

    override fun onStartTimer(intervalMs: Int): Int {
        // The flag is set even when no listener is registered, and nothing here clears it, so only
        // the first start call can reach startTimer.
        if (!isTimerStarted) {
            isTimerStarted = true
            mListener?.let {
                sdkHandler.startTimer(it)
            }
        }
        return 0
    }

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean =
        sdkHandler.postDelayed(r, delayMillis)


    override fun onStopTimer(): Int {
        return 0
    }
}
