/*
 * Manages the log files under the path given to produce. It lists all logs and the protected ones,
 * reads each log's LogMetadata, marks logs protected or uploaded, deletes them and exports them to
 * a named album.
 */
package com.lorvonex.sdk.dashcam

import com.lorvonex.sdk.util.GemNativeObj

class RecorderBookmarks(address: Long) : GemNativeObj(address) {

    private external fun logsList(): ArrayList<String>

    private external fun protectedLogsList(): ArrayList<String>

    external fun getMetadata(logFilePath: String): LogMetadata

    external fun markLogProtected(logFile: String):Int

    external fun markLogUploaded(logFile: String):Int

    external fun deleteLog(logFile: String):Int

    /**
     * The completion callback is optional and defaults to null; when supplied, it receives an
     * integer result and a file path.
     */
    external fun exportLog(
        logFile: String,
        albumName: String,
        completionCallback: ((result: Int, filePath: String) -> Unit)? = null
    ):Int

    protected external override fun releaseNative(address:Long)

    // Getters.
    val protectedLogsList: ArrayList<String>
        get() = protectedLogsList()

    val logsList: ArrayList<String>
        get() = logsList()


    companion object {
        external fun produce(path: String): RecorderBookmarks
    }
}
