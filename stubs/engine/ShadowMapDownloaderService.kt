package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.MapDownloaderService
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.TransferStatistics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind MapDownloaderService: it keeps the largest area to
 * download. The areas' map data comes from a server it never reaches: a download completes through
 * its listener with GemError.NoConnection (GemError.Cancel when cancelled first), and nothing was
 * transferred.
 */
@Implements(MapDownloaderService::class)
class ShadowMapDownloaderService {
    private var maxSquareKm = 0
    private var download: ProgressListener? = null

    @Implementation fun maxSquareKm(): Int = maxSquareKm
    @Implementation fun nSetMaxSquareKm(kmRadius: Int) { maxSquareKm = kmRadius }

    @Implementation
    fun startDownload(areas: ArrayList<RectangleGeographicArea>, progressListener: ProgressListener) {
        download = progressListener
        Engine.completeCancellable(progressListener, GemError.NoConnection)
    }

    @Implementation fun cancelDownload() = Engine.cancel(download)
    @Implementation fun transferStatistics(): TransferStatistics = TransferStatistics(Natives.newAddress(), false)
}
