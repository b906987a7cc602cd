package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Base class to progress listener objects.
 */
@Suppress("KotlinJniMissingFunction")
abstract class IProgressListener : GemNativeObj {
    /**
     * The no-argument form is for listeners implemented in Kotlin; the other takes the address of
     * an existing native object.
     */
    constructor() : super()
    constructor(address: Long) : super(address)
    /**
     * Gets the multiplier for the reported progress.
     *
     * Usually this method is implemented at the end of the progress listener's inheritance tree.
     * @return the multiplier.
     */
    abstract fun progressMultiplier(): Int
    /**
     * Forwards to the abstract method, so the value always comes from the concrete subclass.
     */
    fun getProgressMultiplier(): Int {
        return progressMultiplier()
    }

    /**
     * Gets the progress reporting interval.
     * @return the interval in milliseconds.
     */
    abstract fun notifyProgressInterval(): Int
    /**
     * Value is in milliseconds and is supplied by the subclass; both getters are plain
     * pass-throughs.
     */
    fun getNotifyProgressInterval(): Int {
        return notifyProgressInterval()
    }

    /**
     * Notifies that an operation has just started.
     *
     * This method is called only once at the start of the operation. It will not be called again,
     * even if the operation fails or has to restart.
     * @param hasProgress hint to the listener that the executor does
     * report progress and listeners showing progress graphics should initialize.
     */
    abstract fun notifyStart(hasProgress: Boolean)

    /**
     * Indicates progress in percentage.
     *
     * This method can be called often, therefore, listeners implementations should be light weight.
     * @param progress the progress as percentage (0..100).
     */
    abstract fun notifyProgress(progress: Int)

    /**
     * Notifies that the operation has completed.
     *
     * Called once the operation is completed, including situations
     * when the operation has finished with error.
     * @param errorCode the error code. Can be one of EC_Success, EC_AppCanceled, EC_NoNetwork, EC_General.
     * Check Error to view all codes.
     */
    abstract fun notifyComplete(errorCode: Int, hint: String)

    /**
     * Notifies the status.
     *
     * When signaling a middle stage of the operation, this method can be a generalization of
     * notifyProgress method.
     * A typical use of the notifyStatusChanged method is when operation needs to wait or re-try
     * for an unknown period of time. The notifyStatusChanged method can be used to signal
     * to the user a wait period or situations where the operation needs to re-start.
     * More likely the notifyStatusChanged method will complement the notifyProgress method.
     * This method can be called anytime when the progress listener needs to change state
     * without reporting any progress percentage.
     * @param status status code
     */
    abstract fun notifyStatusChanged(status: Int)

    /**
     * Only the release is native here; every notify method and both settings must be implemented
     * by subclasses.
     */
    override external fun releaseNative(address: Long)
}
