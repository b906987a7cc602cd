package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Open, so subclasses can override the begin and end callbacks. The base implementations are
 * native calls.
 */
@Suppress("KotlinJniMissingFunction")
open class ISoundSessionInterruptionListener : GemNativeObj {
    constructor() : super()
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Called when an interruption is detected. This is the moment the session was not given the control over the audio.
     */
    open external fun notifyInterruptionBegin()

    /**
     * Called when an interruption has ended. This is the moment the session was given back the control over the audio.
     */
    open external fun notifyInterruptionEnded()

    override external fun releaseNative(address: Long)
}
