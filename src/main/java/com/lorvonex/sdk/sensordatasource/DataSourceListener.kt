/*
 * Receives sensor data-source events and turns them into overridable Kotlin callbacks. Native code
 * calls the private Int-taking methods, which map raw codes to enums through enumFromInt and then
 * invoke the public open methods of the same names; the defaults do nothing, so subclasses
 * override only what they need. create builds such a subclass from optional lambdas and either
 * calls them on the delivering thread or hands each call to Util.postOnMain. Native allocation and
 * release are the external overrides at the end.
 */
package com.lorvonex.sdk.sensordatasource

import android.util.Log
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

open class DataSourceListener : GemNativeObj() {
    companion object {
        private const val TAG = "GEMSDK"
        /**
         * Any lambda may be null, and its event is then dropped silently; postOnMain is read once,
         * here, to pick which anonymous subclass is returned, so an existing listener cannot
         * switch modes.
         */
        fun create(
            onPlayingStatusChanged: ((EDataType, EPlayingStatus) -> Unit)? = null,
            onDataInterruptionEvent: ((EDataType, EDataInterruptionReason, Boolean) -> Unit)? = null,
            onNewData: ((SenseData) -> Unit)? = null,
            onProgressChanged: ((Long) -> Unit)? = null,
            postOnMain: Boolean = true
        ): DataSourceListener =

            if (postOnMain)
                object: DataSourceListener() {
                    override fun onNewData(data: SenseData) {
                        if (onNewData != null)
                            // The call is wrapped in a closure for Util.postOnMain rather than run
                            // here; the closure captures the same SenseData object the caller
                            // passed, not a copy made by this code.
                            Util.postOnMain { onNewData(data) }
                    }

                    override fun onDataInterruptionEvent(
                        type: EDataType,
                        reason: EDataInterruptionReason,
                        ended: Boolean
                    ) {
                        if (onDataInterruptionEvent != null)
                            Util.postOnMain {
                                onDataInterruptionEvent(
                                    type,
                                    reason,
                                    ended
                                )
                            }
                    }

                    override fun onPlayingStatusChanged(type: EDataType, status: EPlayingStatus) {
                        if (onPlayingStatusChanged != null)
                            Util.postOnMain {
                                onPlayingStatusChanged(
                                    type,
                                    status
                                )
                            }
                    }

                    override fun onProgressChanged(progressMs: Long) {
                        if (onProgressChanged != null)
                            Util.postOnMain { onProgressChanged(progressMs) }
                    }
                }
            else
                object: DataSourceListener() {
                    /**
                     * Same dispatch without posting: the lambda runs synchronously on whichever
                     * thread invoked onNewData.
                     */
                    override fun onNewData(data: SenseData) {
                        if (onNewData != null)
                            onNewData(data)
                    }

                    override fun onDataInterruptionEvent(
                        type: EDataType,
                        reason: EDataInterruptionReason,
                        ended: Boolean
                    ) {
                        if (onDataInterruptionEvent != null)
                            onDataInterruptionEvent(
                                type,
                                reason,
                                ended
                            )
                    }

                    override fun onPlayingStatusChanged(type: EDataType, status: EPlayingStatus) {
                        if (onPlayingStatusChanged != null)
                            onPlayingStatusChanged(
                                type,
                                status
                            )
                    }

                    override fun onProgressChanged(progressMs: Long) {
                        if (onProgressChanged != null)
                            onProgressChanged(progressMs)
                    }
                }
    }

    /**
     * Maps a native integer value to the enum constant whose string form equals it.
     * An unknown value is logged and then raises a NullPointerException.
     */
    private inline fun <reified T : Enum<T>> enumFromInt(value: Int): T {
        return try {
            // Matches by parsing each constant's toString as an Int, so T must override toString
            // to return its numeric code, as EDataInterruptionReason does; first returns the
            // earliest match, so for EDataInterruptionReason code 1 it yields InterruptionEnded,
            // never InterruptionStopped.
            enumValues<T>().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e(TAG, "EnumHelp.fromInt ERROR. Type: ${T::class}, value: $value  !!")
            null!!
        }
    }

    // Called from native code.
    @Suppress("unused")
    private fun onPlayingStatusChanged(type: Int, status: Int) {
        // Converts the raw type and status codes before dispatching to the overridable overload,
        // so an unmapped code throws here and the override is never reached.
        onPlayingStatusChanged(enumFromInt<EDataType>(type), enumFromInt<EPlayingStatus>(status))
    }

    // Called from native code.
    @Suppress("unused")
    private fun onDataInterruptionEvent(type: Int, reason: Int, ended: Boolean) {
        // Same conversion for interruption events; ended is passed through unchanged.
        onDataInterruptionEvent(enumFromInt<EDataType>(type), enumFromInt<EDataInterruptionReason>(reason), ended)
    }


    /**
     * Triggered whenever a sensor starts or stops playing.
     */
    open fun onPlayingStatusChanged(type: EDataType, status: EPlayingStatus) {}

    /**
     * Triggered whenever an interruption of getting sensor data occurs or when it ends.
     */
    open fun onDataInterruptionEvent(type: EDataType, reason: EDataInterruptionReason, ended: Boolean) {}

    /**
     * Triggered whenever new sensor data is available.
     */
    open fun onNewData(data: SenseData) {}

    /**
     * Triggered whenever playback progress has changed for a sensor.
     */
    open fun onProgressChanged(progressMs: Long) {}

    external override fun releaseNative(address: Long)

    external override fun nativeAlloc(): Long
}
