/*
 * Default audio session whose focus requests and abandons do nothing but return 0 and whose
 * interruption-listener registration is a no-op. Subclasses override these, and the native peer
 * uses the external alloc and release hooks.
 */
package com.lorvonex.sdk.core

 open class SoundSession
    : ISoundSession()
{

    // Request audio focus
    override fun requestAudioFocus(listener: IAudioFocusChangeListener
                                   , preferences: SoundSessionRequestPreferences) : Int
    { return 0 }

    protected external override fun nativeAlloc(): Long

    protected external override fun releaseNative(address: Long)

    override fun registerInterruptionListener(listener: ISoundSessionInterruptionListener) { }

    override fun unregisterInterruptionListener() { }

    // To abandon the sound focus
    override fun abandonAudioFocus(listener: IAudioFocusChangeListener): Int
    { return 0 }

}
