package stubs.engine

import com.lorvonex.sdk.content.ContentStoreItem
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind ContentStoreItem. The item's content comes from a
 * server it never reaches: a download completes through its listener with GemError.NoConnection,
 * or with GemError.Suspended or GemError.Cancel when paused or cancelled first. Nothing is
 * installed, so there is nothing to delete (GemError.NotFound).
 */
@Implements(ContentStoreItem::class)
class ShadowContentStoreItem {
    @Volatile
    private var download: ProgressListener? = null

    @Implementation
    fun nAsyncDownload(listener: ProgressListener, savePolicy: Int, allowChargedNetworks: Boolean): Int {
        download = listener
        Engine.completeCancellable(listener, GemError.NoConnection) { if (download === listener) download = null }
        return GemError.NoError
    }

    @Implementation fun pauseDownload(): Int = stop(GemError.Suspended)
    @Implementation fun cancelDownload(): Int = stop(GemError.Cancel)
    @Implementation fun deleteContent(): Int = GemError.NotFound

    private fun stop(code: Int): Int {
        Engine.cancel(download ?: return GemError.NotFound, code)
        return GemError.NoError
    }
}
