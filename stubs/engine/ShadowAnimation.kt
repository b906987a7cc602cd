package stubs.engine

import com.lorvonex.sdk.core.IProgressListener
import com.lorvonex.sdk.d3scene.Animation
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Animation: it keeps the listener an animation
 * reports its start and completion to.
 */
@Implements(Animation::class)
class ShadowAnimation {
    private var progress: IProgressListener? = null

    @Implementation fun progress(): IProgressListener? = progress
    @Implementation fun nSetProgress(value: IProgressListener) { progress = value }
}
