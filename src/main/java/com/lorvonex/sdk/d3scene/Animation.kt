/*
 * Wraps a native animation whose type, duration and progress listener are read or written through
 * JNI on each property access. One constructor takes plain callbacks and routes them through an
 * internal listener that posts them to the main thread; the other installs a caller-supplied
 * ProgressListener instead.
 */
package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.IProgressListener
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

class Animation: GemNativeObj {

    protected external override fun nativeAlloc() : Long

    protected external override fun releaseNative(address: Long)

    constructor(address: Long) : super(address)



    /**
     * Reads onStarted and onCompleted only when notified, so callbacks assigned after construction
     * are still used.
     */
    private val defaultListener = object : ProgressListener() {

        override fun notifyStart(hasProgress: Boolean) {
            onStarted?.let { Util.postOnMain { it(hasProgress) } }
        }

        override fun notifyComplete(errorCode: Int, hint: String) {
            onCompleted?.let { Util.postOnMain { it(errorCode, hint) } }
        }

    }

    var onStarted: ((hasProgress: Boolean) -> Unit)? = null

    var onCompleted: ((errorCode: Int, hint: String) -> Unit)? = null

    constructor(
        animation: EAnimation? = null,
        duration: Int? = null,
        onStarted: ((hasProgress: Boolean) -> Unit)? = null,
        onCompleted: ((errorCode: Int, hint: String) -> Unit)? = null
    ) {
        animation?.also { type = it }
        // Null arguments leave the native defaults in place.
        duration?.also { this.duration = it }
        onStarted?.also { this.onStarted = it }
        onCompleted?.also { this.onCompleted = it }
        // Installed even when both callbacks are null.
        progress = defaultListener
    }

    constructor(
        listener: ProgressListener? = null,
        animation: EAnimation? = null,
        duration: Int? = null
    ) {
        animation?.also { type = it }
        duration?.also { this.duration = it }
        // Without a listener, the native progress listener is left unchanged.
        listener?.also { this.progress = it }
    }

    private external fun nType(): Int

    /**
     * Gets or sets the animation type, one value from EAnimation
     */
    var type : EAnimation
    get() {
        val typeValue = nType()
        return try {
            // Matches the enum entry whose toString() parses to the native integer.
            EAnimation.values().first { it.toString().toInt() == typeValue }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EAnimation::class}, value: $typeValue  !!")
            // Throws NullPointerException after logging when no entry matches.
            null!!
        }
    }
    set(value) = nSetType(value.value)

    private external fun nSetType(value: Int)

    private external fun progress(): IProgressListener

    /**
     * Gets or sets current progress listener of this animation
     */
    var progress : IProgressListener
    get()  = progress()
    set(value) = nSetProgress(value)

    private external fun nSetProgress(value: IProgressListener)

    private external fun duration(): Int

    /**
     * Gets or sets animation's duration in ms
     */
    var duration : Int
    get()  = duration()
    set(value) = nSetDuration(value)

    private external fun nSetDuration(value: Int)



}
