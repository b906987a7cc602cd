/*
 * Turns log-upload status callbacks into calls on an optional Kotlin lambda. The base listener
 * ignores every status change, and create returns a subclass that forwards each change either on
 * the calling thread or through Util.postOnMain.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

open class LogUploaderListener : GemNativeObj() {

    override external fun nativeAlloc(): Long

    open fun onLogStatusChanged (logPath:String, progress:Int, status:Int, startStamp: Time){}

    override external fun releaseNative(address: Long)

    companion object {
        fun create(onLogStatusChanged: ((logPath: String, progress: Int, status: Int, startStamp: Time) -> Unit)? = null, postOnMain: Boolean = true ): LogUploaderListener{
            // With postOnMain false, the lambda runs directly on whichever thread invokes the
            // listener.
            if (!postOnMain) return object : LogUploaderListener() {
                override fun onLogStatusChanged (logPath:String, progress:Int, status:Int, startStamp: Time){
                    onLogStatusChanged?.invoke(logPath, progress, status, startStamp)
                }
            }
            else return object : LogUploaderListener() {
                override fun onLogStatusChanged (logPath:String, progress:Int, status:Int, startStamp: Time){
                    // The let skips posting altogether when no lambda was given.
                    onLogStatusChanged?.let {
                        Util.postOnMain {
                            it.invoke(logPath, progress, status, startStamp)
                        }
                    }
                }
            }
        }
    }
}
