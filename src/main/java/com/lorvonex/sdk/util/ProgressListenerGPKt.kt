package com.lorvonex.sdk.util

/**
 * Base of the progress listeners that the GP side of the engine notifies.
 */
abstract class IProgressListenerGP
{
    /**
     * Address of the native peer; 0 until a subclass allocates it.
     */
    var nativePointer: Long = 0

    /**
     * Allocates the native peer.
     *
     * @return The native address.
     */
    protected open fun nativeAlloc(): Long = 0L

    /**
     * Interval in milliseconds between two notifyProgress calls.
     */
    protected abstract fun notifyProgressInterval(): Int

    /**
     * The notifyProgress value is a number between 0 and progressMultiplier.
     */
    protected abstract fun progressMultiplier(): Int

    abstract fun notifyStart(hasProgress: Boolean)

    abstract fun notifyProgress(progress: Int)

    /**
     * @param errorCode 0 on success, else an error code.
     */
    abstract fun notifyComplete(errorCode: Int, hint: String)

    abstract fun notifyStatusChanged(status: Int)
}
