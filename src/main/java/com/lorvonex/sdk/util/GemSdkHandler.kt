/*
 * Runs SDK work on one dedicated HandlerThread: posted tasks and the timer callback are wrapped in
 * GemCall.runSynced before running on its looper. startTimer stores the listener and sends the
 * first message, and each handled message schedules the next one 25 ms later, so ticks repeat
 * until stopTimer quits the thread. startTimer must run before any message reaches the callback,
 * since mTimerListener is lateinit.
 */
package com.lorvonex.sdk.util

import android.os.Handler
import android.os.HandlerThread
import com.lorvonex.sdk.core.ITimerListener

internal class GemSdkHandler() : SdkHandler() {
    var mHandlerThread: HandlerThread = HandlerThread("GemSdkThread")
    lateinit var mTimerListener: ITimerListener
    lateinit var mBackgroundHandler: Handler

    init {
        mHandlerThread.start()
        mBackgroundHandler = Handler(
            mHandlerThread.looper,
            Handler.Callback {
                // A null result from runSynced still reports the message as handled.
                GemCall.runSynced<Boolean> {
                    // Re-arm the timer tick every 25 ms before notifying the listener.
                    mBackgroundHandler.sendMessageDelayed(mBackgroundHandler.obtainMessage(1), 25L)
                    mTimerListener.onTimer()
                    true
                } ?: true
            }
        )
    }

    override fun startTimer(timerListener: ITimerListener) {
        mTimerListener = timerListener
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(1))
    }

    override fun stopTimer() {
        // quitSafely drops delayed messages, so the next pending tick never fires.
        mHandlerThread.quitSafely()
    }

    override fun threadId() = mHandlerThread.id

    override fun post(task: Runnable) = mBackgroundHandler.post {
        GemCall.runSynced { task.run() }
    }

    override fun postDelayed(task: Runnable, delay: Long) =
        mBackgroundHandler.postDelayed({
            GemCall.runSynced { task.run() }
        }, delay)
}
