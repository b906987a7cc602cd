/*
 * Sends tasks to the SDK handler's thread and runs each of them inside runSynced, which holds one
 * shared monitor and raises isLocked while the task runs. postAsync only queues the task. execute
 * makes the calling thread wait for the task through a Result guarded by a ReentrantLock and
 * Condition, and returns the task's value. On the SDK thread itself, execute runs the task at
 * once. reinit swaps in a new handler and registers it again with SoundUtils, and the thread-id
 * checks then compare against the new handler's thread.
 */
package com.lorvonex.sdk.util

import com.lorvonex.sound.SoundUtils

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * GEM call
 * Used as dispatcher between app-thread and GEM-thread
 */

internal object GemCall {
    /**
     * runSynced synchronizes on this monitor, and SoundUtils receives the same monitor together
     * with the background handler.
     */
    val lock = Object()
    private var sdkHandler = GemSdkHandler()
        private set

    /**
     * Read from the current handler on each access, so the value follows any handler installed by
     * reinit.
     */
    val sdkHandlerId: Long
        get() = getSdkHandler().threadId()
    /**
     * True only while a task runs inside runSynced. checkLocked reads this flag from any thread.
     */
    var isLocked: Boolean = false
        private set

    init {
        SoundUtils.setHandler(
            sdkHandler.mBackgroundHandler,
            lock
        )
    }

    /**
     * The SoundUtils registration must be repeated here because the old handler it received is
     * replaced.
     */
    fun reinit() {
        sdkHandler = GemSdkHandler()
        SoundUtils.setHandler(
            sdkHandler.mBackgroundHandler,
            lock
        )
    }

    internal fun getSdkHandler(): SdkHandler = sdkHandler

    /**
     * If called from GEMSdKThread does nothing
     * Otherwise will throw an Exception
     */
    fun checkCurrentThread() {
        if (!isSameThread())
            throw Exception("Please use GemCall.execute{ /* task */ } to execute the current task!")
    }

    fun isSameThread() = Thread.currentThread().id == sdkHandlerId

    fun checkLocked() {
        // Passes on the SDK thread, or on any thread while some task holds the runSynced flag.
        if (!isLocked && !isSameThread())
            throw Exception("Please ensure that your call is placed on GEMSdkThread or GLThread. See GemCall.execute{ ... }!")
    }

    fun postAsync(task: () -> Unit) = postAsync(task, 0)

    fun postAsync(task: () -> Unit, delayMillis: Long) {
        // A zero or negative delay posts at once. A positive delay creates a new single-thread
        // scheduler for this call, which later posts to the SDK thread and then ends its thread.
        if (delayMillis <= 0)
            postOnSdkThread(task)
        else
            Executors.newSingleThreadScheduledExecutor().apply {
                schedule({
                    postOnSdkThread(task)
                }, delayMillis, TimeUnit.MILLISECONDS)
                shutdown()
            }
    }

    fun <T> postSync(task: () -> T) = execute(task)

    fun <T> execute(task: () -> T): T? {
        // Called from another thread, this blocks until the SDK thread has run the task. It
        // returns null if posting fails, and the data can stay null after an interrupted wait.
        return if (Thread.currentThread().id != sdkHandlerId) {
            executeFromNonGEMSdkThread(task)?.data
        } else // already on the SDK thread
            runSynced(task)
    }

    /**
     * A positive maxWaitMs limits the wait, and zero or less waits without limit. On the SDK
     * thread the limit does not apply because the task runs at once.
     */
    fun <T> execute(task: () -> T, maxWaitMs: Long): T? {
        return if (Thread.currentThread().id != sdkHandlerId) {
            executeFromNonGEMSdkThread(task, maxWaitMs)?.data
        } else // already on the SDK thread
            runSynced(task)
    }

    /**
     * Hand-off object shared by the waiting caller and the SDK thread. waiting starts null and is
     * set true before posting, and the worker sets it false under the lock even when the task
     * throws.
     */
    private class Result<T> {
        var data: T? = null
        private var waiting: Boolean? = null
        var exception: String? = null

        private val lock = ReentrantLock()
        private val condition: Condition = lock.newCondition()

        fun setWaiting(value: Boolean) {
            this.waiting = value
        }

        fun isWaiting(): Boolean {
            return this.waiting == true
        }

        fun lock(){
            this.lock.lock()
        }

        fun unlock(){
            this.lock.unlock()
        }

        /**
         * Returns false only when a timed wait runs out. For example, maxWaitMs = 500 with no
         * signal returns false after 500 ms.
         */
        fun waitCondition(maxWaitMs: Long = 0): Boolean {
            return if (maxWaitMs > 0)
                this.condition.await(maxWaitMs, TimeUnit.MILLISECONDS)
            else {
                this.condition.await()
                true
            }
        }

        fun signalCondition() {
            this.condition.signal()
        }
    }

    private fun <T> postOnSdkThread(task: () -> T) {
        val mRunnable = Runnable {
            try {
                runSynced {
                    task.invoke()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        getSdkHandler().post(mRunnable)
    }

    fun <T> runSynced(task: () -> T): T {
        synchronized(lock) {
            isLocked = true
            val result = task.invoke()
            isLocked = false
            return result
        }
    }

    private fun <T> executeFromNonGEMSdkThread(task: () -> T, maxWaitMs: Long = 0): Result<T>? {
        val result = Result<T>()
        // Raising the flag before posting means that a worker which finishes first leaves waiting
        // false, so the caller skips waiting instead of missing the signal.
        result.setWaiting(true)

        val mRunnable = Runnable {
            try {
                runSynced {
                    result.data = task.invoke()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                // Stored as text so that the waiting caller can rethrow it on its own thread.
                result.exception = "${t.javaClass.name}: ${t.message}"
            } finally {
                result.lock()
                try {
                    result.setWaiting(false)
                    result.signalCondition()
                } finally {
                    result.unlock()
                }
            }
        }

        if (!getSdkHandler().post(mRunnable))
            return null

        try {
            result.lock()
            // The flag is checked again after each wake-up, so a wake-up without a signal does not
            // end the wait.
            while (result.isWaiting()) {
                if (!result.waitCondition(maxWaitMs))
                    // This exception is caught just below, so a timeout only ends the wait. The
                    // task may still finish later and write to a result that no one reads.
                    throw Exception("Failed to wait for result !")
            }
        } catch (_: Exception) {
            // a timeout or an interruption leaves the result without data
        } finally {
            result.unlock()
        }

        result.exception?.let {
            // Prints the caller's stack before the worker's error is rethrown here.
            Thread.dumpStack()
            throw Exception("An error occurred, message = $it")
        }

        return result
    }
}
