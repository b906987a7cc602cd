package stubs.engine

import com.lorvonex.sdk.core.RectF
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind RectF: it keeps each rectangle's origin and size,
 * and answers its right and bottom edges from them.
 */
@Implements(RectF::class)
class ShadowRectF {
    internal var x = 0f
    internal var y = 0f
    internal var width = 0f
    internal var height = 0f

    @Implementation fun x(): Float = x
    @Implementation fun y(): Float = y
    @Implementation fun width(): Float = width
    @Implementation fun height(): Float = height
    @Implementation fun right(): Float = x + width
    @Implementation fun bottom(): Float = y + height
    @Implementation fun nSetX(value: Float) { x = value }
    @Implementation fun nSetY(value: Float) { y = value }
    @Implementation fun nSetWidth(value: Float) { width = value }
    @Implementation fun nSetHeight(value: Float) { height = value }
}
