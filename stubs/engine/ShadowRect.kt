package stubs.engine

import com.lorvonex.sdk.core.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Rect: it keeps each rectangle's origin and size, and
 * answers its right and bottom edges from them.
 */
@Implements(Rect::class)
class ShadowRect {
    private var x = 0
    private var y = 0
    private var width = 0
    private var height = 0

    @Implementation
    fun x(): Int = x

    @Implementation
    fun y(): Int = y

    @Implementation
    fun width(): Int = width

    @Implementation
    fun height(): Int = height

    @Implementation
    fun right(): Int = x + width

    @Implementation
    fun bottom(): Int = y + height

    @Implementation
    fun nSetX(value: Int) {
        x = value
    }

    @Implementation
    fun nSetY(value: Int) {
        y = value
    }

    @Implementation
    fun nSetWidth(value: Int) {
        width = value
    }

    @Implementation
    fun nSetHeight(value: Int) {
        height = value
    }
}
