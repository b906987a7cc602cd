/*
 * Listener with empty handlers for status, format and progress events. It turns an integer status
 * back into an EState by parsing each state's string form, and nativeAlloc is implemented
 * natively.
 */
package com.lorvonex.decoder

import android.util.Log
import com.lorvonex.internal.RunningObject

open class DecoderListener : IDecoderListener() {
    @Suppress("Unused")
    fun nOnDecoderStatusChanged(status: Int) {
        val entity: RunningObject.EState? = try {
            RunningObject.EState.values().first { it.toString().toInt() == status }
        } catch (ex: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${RunningObject.EState::class}, value: $status  !!")
            null
        }
        onDecoderStatusChanged(entity!!)
    }

    override external fun nativeAlloc(): Long

    override fun onDecoderStatusChanged(status: RunningObject.EState) {
    }

    override fun onOutputFormatChanged() {
    }

    override fun onProgressChanged(progress: Long) {
    }
}
