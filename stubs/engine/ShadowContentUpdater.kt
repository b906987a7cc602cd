package stubs.engine

import com.lorvonex.sdk.content.ContentUpdater
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind ContentUpdater: it keeps its content type, the
 * listener its update was started with and how often it was applied. The update's content comes
 * from a server it never reaches: it completes with GemError.NoConnection (GemError.Cancel when
 * cancelled first).
 */
@Implements(ContentUpdater::class)
class ShadowContentUpdater {
    var type = 0
    var listener: ProgressListener? = null
        private set
    var applied = 0
        private set

    @Implementation fun nContentType(): Int = type

    @Implementation
    fun update(allowChargeNetwork: Boolean, listener: ProgressListener): Int {
        this.listener = listener
        Engine.completeCancellable(listener, GemError.NoConnection)
        return GemError.NoError
    }

    @Implementation fun cancel() = Engine.cancel(listener)

    @Implementation
    fun apply(): Int {
        applied++
        return GemError.NoError
    }
}
