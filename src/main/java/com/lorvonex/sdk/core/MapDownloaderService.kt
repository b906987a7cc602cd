package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Settings and downloads go to native code bound to this instance.
 */
class MapDownloaderService : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)

    /**
     * Get or set the maximum square kilometers to download
     * @return Set the maximum square kilometers to download
     */
    var maxSquareKm: Int
        get() = maxSquareKm()
        set(kmRadius) {
            // The value is passed straight to native code. The Kotlin side does no range check.
            nSetMaxSquareKm(kmRadius)
        }
    private external fun maxSquareKm(): Int;
    private external fun nSetMaxSquareKm(kmRadius: Int)

    /**
     * Start downloading the given coverage.
     * @param  areas A list with RectangleGeographicArea objects describing the areas to download, in order from smallest to largest.
     * @param  progressListener IProgressListener object used by the MapDownloaderService to notify the progress.
     */
    external fun startDownload(areas: ArrayList<RectangleGeographicArea>, progressListener: ProgressListener)

    /**
     * Cancel the download of all rectangle coverages.
     */
    external fun cancelDownload()

    /**
     * Returns the statistics about the downloaded and remaining transferred data.
     * @return Transfer Statistics
     */
    val transferStatistics: TransferStatistics
        get() = transferStatistics()
    /**
     * This runs on every read of transferStatistics, so each read returns a fresh result. Nothing
     * is cached.
     */
    private external fun transferStatistics(): TransferStatistics;

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
