package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GEMLog
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

/**
 * The ApiCallLogger class is responsible for publishing messages to the log monitor.
 */
open class ApiCallLogger : GemNativeObj() {
    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(objAddr: Long)

    /**
     * Defaults to true. Subclasses override it to return false.
     */
    open fun onUseSystemLogging(): Boolean {
        return true
    }

    /**
     * Called for every message.
     * @param text The message
     */
    fun onLog(text: String) {
        // Writing goes through Util.postOnMain, so GEMLog.writeLog runs inside the posted block,
        // not directly in this call.
        Util.postOnMain { GEMLog.writeLog(text) }
    }

    /**
     * Get the current log level that should be use.
     * @return the level.
     */
    open fun onGetLogLevel(): Int {
        // Sends the enum ordinal, so reordering GEMLog's level enum changes the number reported.
        return GEMLog.logLevel.ordinal
    }
}
