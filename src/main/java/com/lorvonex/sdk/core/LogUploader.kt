package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The only constructor wraps an existing native address, and there is no nativeAlloc override.
 * produce is the factory shown for getting an instance.
 */
class LogUploader(address: Long) : GemNativeObj(address) {
    /**
     * Upload the specified log to the log server, adding additional info to help tracking future correspondence with the uploader.
     * @param logPath Path to the log file
     * @param userName The name of the uploader
     * @param userEmail The email of the uploader
     * @param details Additional info like crash details
     * @param externalFiles An array of file paths to be uploaded along with the log.
     * @return int
     */
    external fun upload(logPath: String, userName: String, userEmail: String, details: String, externalFiles: ArrayList<String> = ArrayList()): Int

    /**
     * Cancel the upload of a log.
     * @param logPath Path to the file to cancel the upload.
     */
    external fun cancel(logPath: String)

    /**
     * produce ties the given listener to the new uploader. Progress and status for each log path
     * reach the listener through onLogStatusChanged.
     */
    companion object {
        /**
         * Produce a log uploader.
         * @param listener LogUploaderListener object used to notify the log sending status.
         * @return LogUploader
         */
        external fun produce(listener: LogUploaderListener): LogUploader
    }

    override external fun releaseNative(address: Long)
}
