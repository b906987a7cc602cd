/*
 * Interruption listener with empty begin and end callbacks, for subclasses to override
 * selectively.
 */
package com.lorvonex.sdk.core

 open class SoundSessionInterruptionListener
    : ISoundSessionInterruptionListener()
{

    override fun notifyInterruptionBegin() { }

    override fun notifyInterruptionEnded() { }


    protected external override fun nativeAlloc(): Long

    protected external override fun releaseNative(address: Long)
}
