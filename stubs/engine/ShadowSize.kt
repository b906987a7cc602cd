package stubs.engine

import com.lorvonex.sdk.core.Size
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Size: it keeps each size's width and height.
 */
@Implements(Size::class)
class ShadowSize {
    private var width = 0
    private var height = 0

    @Implementation fun width(): Int = width
    @Implementation fun height(): Int = height
    @Implementation fun nSetWidth(value: Int) { width = value }
    @Implementation fun nSetHeight(value: Int) { height = value }
}
