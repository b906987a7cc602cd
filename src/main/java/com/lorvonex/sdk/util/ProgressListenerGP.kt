package com.lorvonex.sdk.util

import androidx.annotation.Keep

/**
 * Progress listener used internally
 */
open class ProgressListenerGP : IProgressListenerGP
{
    /**
     * Default listener constructor
     */
    constructor()
    {
        // The native peer is allocated at construction, before any callback can arrive.
        this@ProgressListenerGP.nativePointer = nativeAlloc()
    }

    /**
     * Allocates the native pointer.
     *
     * @return The native address.
     */
    protected override external fun nativeAlloc(): Long

    /**
     * Interval between two notifyProgress calls
     */
    @Keep
    protected override fun notifyProgressInterval() = 200

    /**
     * The notifyProgress callback value is a number between 0 and progressMultiplier
     */
    @Keep
    protected override fun progressMultiplier() = 100

    /**
     * Work started
     *
     * @param hasProgress if indeterminate progress, the value is false and caller will know the progress value is not changing
     */
    @Keep
    override fun notifyStart(hasProgress: Boolean)
    {
    }

    /**
     * Progress changed
     *
     * @param progress actual progress value
     */
    @Keep
    override fun notifyProgress(progress: Int)
    {
    }

    /**
     * Work completed
     *
     * @param errorCode 0 if succeed else an Error code
     * @param hint if the operation succeeded, the parameter contains the extra information.
     */
    @Keep
    override fun notifyComplete(errorCode: Int, hint: String)
    {
    }

    /**
     * Callback called when the resource/status has changed.
     *
     * @param status the new status
     */
    override fun notifyStatusChanged(status: Int)
    {
    }

    // create is meant for callers outside this file, so the warning is suppressed.
    @Suppress("unused")
    companion object
    {
        /**
         * Creates a listener that forwards the callbacks to the given functions, optionally on the main thread.
         */
        @Keep
        fun create(
            onStarted: ((hasProgress: Boolean) -> kotlin.Unit)? = null,
            onProgress: ((progress: Int) -> kotlin.Unit)? = null,
            onCompleted: ((err: Int, hint: String) -> kotlin.Unit)? = null,
            onStatusChanged: ((resourceId: Int) -> kotlin.Unit)? = null,
            postOnMain: Boolean = true
        ): ProgressListenerGP
        {
            // When postOnMain is true, each callback is posted to the main thread instead of
            // running on the thread that delivers the notification.
            return if (postOnMain)
            {
                object : ProgressListenerGP()
                {
                    override fun notifyStart(hasProgress: Boolean)
                    {
                        // A null callback posts nothing.
                        onStarted?.also {
                            // hasProgress is captured by value for the posted task.
                            Util.postOnMain {
                                it(hasProgress)
                            }
                        }
                    }

                    /**
                     * Progress ranges from 0 to progressMultiplier, so with 100 a half-finished
                     * job reports 50.
                     */
                    override fun notifyProgress(progress: Int)
                    {
                        onProgress?.also {
                            Util.postOnMain {
                                it(progress)
                            }
                        }
                    }

                    /**
                     * errorCode 0 means success. The hint and errorCode are both captured for the
                     * posted task.
                     */
                    override fun notifyComplete(errorCode: Int, hint: String)
                    {
                        onCompleted?.also {
                            Util.postOnMain {
                                it(errorCode, hint)
                            }
                        }
                    }

                    /**
                     * onStatusChanged receives the status value, despite its parameter being named
                     * resourceId.
                     */
                    override fun notifyStatusChanged(status: Int)
                    {
                        onStatusChanged?.also {
                            Util.postOnMain {
                                it(status)
                            }
                        }
                    }
                }
            }
            else
            {
                // Callbacks run directly on whichever thread delivers the notification, with no
                // hop to the main thread.
                object : ProgressListenerGP()
                {
                    override fun notifyStart(hasProgress: Boolean)
                    {
                        onStarted?.also {
                            it(hasProgress)
                        }
                    }

                    override fun notifyProgress(progress: Int)
                    {
                        onProgress?.also {
                            it(progress)
                        }
                    }

                    override fun notifyComplete(errorCode: Int, hint: String)
                    {
                        onCompleted?.also {
                            it(errorCode, hint)
                        }
                    }

                    override fun notifyStatusChanged(status: Int)
                    {
                        onStatusChanged?.also {
                            it(status)
                        }
                    }
                }
            }
        }
    }
}
