/*
 * Wraps a native dashcam recorder that produce builds from a RecorderConfiguration. Callers tune
 * chunk length, retention, disk limit and continuous mode, start and stop recording and audio,
 * attach ProgressListener instances and push user data buffers. Status and configuration are
 * fetched from native code on each read rather than stored here.
 */
package com.lorvonex.sdk.dashcam

import android.util.Log
import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.util.GemNativeObj

class Recorder(address: Long) : GemNativeObj(address) {
    var configuration: RecorderConfiguration? = null
        get() {return configuration() }
        private set

    private external fun configuration(): RecorderConfiguration

    /**
     * Converts the native integer by finding the ERecorderStatus entry whose toString equals it,
     * so 1 becomes Recording and 0 becomes Stopped. Any other integer is logged and then ends in a
     * NullPointerException from null!!.
     */
    val status: ERecorderStatus
        get() {
            val status = nGetStatus()
            // Look up the entry whose string form is the native value.
            return try {
                ERecorderStatus.values().first { it.toString().toInt() == status }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ERecorderStatus::class}, value: $status  !!")
                null!!
            }
        }

    private external fun nGetStatus(): Int

    external fun addListener(listener: ProgressListener): Int

    external fun removeListener(listener: ProgressListener): Int

    external fun setChunkDurationInSeconds(value: Long)

    external fun setKeepMinimumSeconds(value: Long,
                                         deleteOlder: Boolean)

    external fun setDiskSpaceLimit(value: Long)

    external fun setContinuousRecording(value: Boolean)

    external fun startRecording(): Int

    external fun isAudioRecording(): Boolean

    external fun startAudioRecording()

    external fun stopAudioRecording()

    external fun stopRecording(): Int

    external fun addUserData(dataTypeIdentifier: Long, buffer: DataBuffer): Long

    protected external override fun releaseNative(address: Long)

    companion object {
        external fun produce(config: RecorderConfiguration): Recorder
    }
}
