package com.lorvonex.sdk.util

import androidx.annotation.Keep
import androidx.annotation.UiThread
import com.lorvonex.sdk.core.ITimerListener

/**
 * Sdk handler to be overridden by sdk clients that wants to integrate sdk native interaction with their thread manager.
 */
open class SdkHandler
{
    companion object
    {
        /**
         * Thread name associated with the internal sdk handler.
         */
        const val SdkThreadName = "GemSdkThread"
    }

    /**
     * Runs the specified task on GEM thread.
     *
     * @param task The task to be run.
     *
     * @return True if the specified task can be processed, false otherwise.
     */
    @Keep
    @UiThread
    open fun post(task: Runnable): Boolean
    {
        // The default returns false, meaning the task was not accepted. An override must return
        // true only when it will run the task on its own thread.
        return false
    }

    /**
     * Runs the specified task on GEM thread after the specified amount of time elapses.
     *
     * @param task The task.
     * @param delay The time in milliseconds after which the task will be run.
     */
    @Keep
    @UiThread
    open fun postDelayed(task: Runnable, delay: Long): Boolean
    {
        // As with post, false means the task will not be run. The delay is in milliseconds.
        return false
    }

    /**
     * Starts the timer used when manipulating the sdk handler. Overrides the default sdk handler.
     *
     * @param timerListener The timer listener.
     */
    @Keep
    @UiThread
    open fun startTimer(timerListener: ITimerListener)
    {
        // The default ignores the listener, so no timer ticks until this is overridden.
        return
    }

    /**
     * Stops the timer used when manipulating the sdk handler. Overrides the default sdk handler.
     */
    @Keep
    @UiThread
    open fun stopTimer()
    {
        // The default does nothing, matching the no-op startTimer.
        return
    }

    /**
     * Retrieves the thread id from where we want to run the tasks.
     *
     * @return The thread id.
     */
    @Keep
    @UiThread
    open fun threadId(): Long
    {
        // The default returns 0. An override should return the id of the thread that its posted
        // tasks run on.
        return 0
    }
}
