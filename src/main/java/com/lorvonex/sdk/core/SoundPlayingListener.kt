/*
 * Listener with empty callbacks, meant to be subclassed so only the needed notifications are
 * overridden, with the native peer allocated and released through the two external hooks.
 */
package com.lorvonex.sdk.core

open class SoundPlayingListener  : ISoundPlayingListener()
{
    override fun notifyStatusChanged(status: Int) { }
    override fun notifyStart(hasProgress: Boolean) {}
    override fun onVolumeChangedByKeys(newVolume: Int) {}
    override fun notifyComplete(errorCode: Int, hint: String?) {}
    // To receive progress notifications
    override fun notifyProgress(progress: Int) {}

    /**
     * Fixed at 100 unless overridden.
     */
    override fun getProgressMultiplier() : Int {return 100}

    // Suggested time (ms) between progress notifications. Default: 200 ms
    override fun getNotifyProgressInterval() : Int {return 200}



    protected external override fun nativeAlloc(): Long

    protected external override fun releaseNative(address: Long)
}
