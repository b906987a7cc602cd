package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.Util

/**
 * It is used to track the current status when the GemKit performs a long run operation.
 */
open class ProgressListener : IProgressListener() {
    companion object {
        /**
         * Creates a ProgressListener.
         *
         * <p>This callback will be called when the work has started.</p>
         * @param onStarted      callback that returns whether the operation reports progress.
         *
         * <p>This callback will be called to notify the progress status.</p>
         * @param onProgress     callback that returns an Integer representing the percentage progress
         *                       of the operation.
         *
         * <p>This callback will be called when the work has completed.</p>
         * @param onCompleted    callback that returns an Error and a hint String when operation has
         *                       been completed.
         *
         * <p>This callback will be called when the operation status changes.</p>
         * @param onStatusChanged callback that returns an Int as the new operation status.
         * @param postOnMain      Whether to post the callbacks on the main thread.
         *                        By default all callbacks are posted on the main thread.
         */
        fun create(onStarted: ((hasProgress: Boolean) -> Unit)? = null,
                   onProgress: ((percent: Int) -> Unit)? = null,
                   onCompleted: ((errorCode: Int, hint: String) -> Unit)? = null,
                   onStatusChanged: ((status: Int) -> Unit)? = null,
                   postOnMain: Boolean = true): ProgressListener {
            // With postOnMain false the callbacks run directly on whichever thread calls notify*,
            // so the supplied lambdas must tolerate being called off the main thread.
            return if (!postOnMain)
                object : ProgressListener() {
                    override fun notifyStart(hasProgress: Boolean) {
                        // A null callback is skipped, so callers can pass any subset of the four
                        // and the missing notifications are ignored.
                        if (onStarted != null) onStarted.invoke(hasProgress)
                    }

                    override fun notifyProgress(progress: Int) {
                        if (onProgress != null) onProgress.invoke(progress)
                    }

                    override fun notifyComplete(errorCode: Int, hint: String) {
                        if (onCompleted != null) onCompleted.invoke(errorCode, hint)
                    }

                    override fun notifyStatusChanged(status: Int) {
                        if (onStatusChanged != null) onStatusChanged.invoke(status)
                    }
                }
            else
                object : ProgressListener() {
                    override fun notifyStart(hasProgress: Boolean) {
                        // The argument is captured when the call is posted, but the lambda runs
                        // later on the main thread, not inside notifyStart.
                        if (onStarted != null) Util.postOnMain({ onStarted.invoke(hasProgress) })
                    }

                    override fun notifyProgress(progress: Int) {
                        if (onProgress != null) Util.postOnMain({ onProgress.invoke(progress) })
                    }

                    override fun notifyComplete(errorCode: Int, hint: String) {
                        // errorCode and hint are captured at post time, so the posted call sees
                        // the values from this notification.
                        if (onCompleted != null) Util.postOnMain({ onCompleted.invoke(errorCode, hint) })
                    }

                    override fun notifyStatusChanged(status: Int) {
                        if (onStatusChanged != null) Util.postOnMain({ onStatusChanged.invoke(status) })
                    }
                }
        }
    }

    /**
     * Implemented natively; each listener instance gets its own native counterpart through this
     * allocation.
     */
    override external fun nativeAlloc(): Long

    // Override this method to get the notification that the work has started
    // The param hasProgress indicates whether the operation reports progress.
    override fun notifyStart(hasProgress: Boolean) {
    }

    // Will be called to notify the progress status.
    // Overwrite this method to get the new progress status.
    // The param progress is an Integer representing the percentage progress of the operation
    override fun notifyProgress(progress: Int) {
    }

    // Will be called when work has completed.
    // Overwrite this method to be notified when operation completed
    // The param errorCode represents an Error and hint a String
    override fun notifyComplete(errorCode: Int, hint: String) {
    }

    // Method that will be called when the operation status changes.
    // Overwrite this method to get the new status.
    // The param status is an Integer representing the status of
    // the operation.
    override fun notifyStatusChanged(status: Int) {
    }

    /**
     * Returns 100 so progress is reported on a percentage scale, matching the percent parameter
     * documented for onProgress.
     */
    override fun progressMultiplier(): Int {
        return 100
    }

    /**
     * Subclasses can override this value; IProgressListener uses it as the interval between
     * progress notifications.
     */
    override fun notifyProgressInterval(): Int {
        return 200
    }
}
