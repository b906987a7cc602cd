package stubs.engine

import com.lorvonex.sdk.core.XyF
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind XyF: it keeps each point's x and y.
 */
@Implements(XyF::class)
class ShadowXyF {
    private var x = 0f
    private var y = 0f

    @Implementation fun x(): Float = x
    @Implementation fun y(): Float = y
    @Implementation fun nSetX(x: Float) { this.x = x }
    @Implementation fun nSetY(y: Float) { this.y = y }
}
