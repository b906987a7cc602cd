package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.d3scene.OverlayInfo
import com.lorvonex.sdk.d3scene.OverlayService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind OverlayService. The overlays come from a server it
 * never reaches: the list is empty and not up to date, and a listener handed to it completes with
 * GemError.NoConnection.
 */
@Implements(OverlayService::class)
class ShadowOverlayService {
    @Implementation
    fun getAvailableOverlays(progressListener: ProgressListener?): Pair<ArrayList<OverlayInfo>, Boolean> {
        Engine.complete(progressListener, GemError.NoConnection)
        return Pair(ArrayList(), false)
    }
}
