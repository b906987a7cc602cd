package stubs.engine

import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.RectF
import com.lorvonex.sdk.d3scene.Canvas
import com.lorvonex.sdk.d3scene.Screen
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind Canvas: it keeps the screen a canvas was made on
 * and the share of it the canvas covers, and answers its viewport from the screen's size. It
 * renders nothing.
 */
@Implements(Canvas::class)
open class ShadowCanvas {
    internal var screen: Screen? = null
    var screenRatio: RectF? = null

    @Implementation
    fun screen(): Screen? = screen

    @Implementation
    fun viewport(): Rect? = edges()?.let { (left, top, right, bottom) -> Rect(left, top, right, bottom) }

    @Implementation
    fun viewportF(): RectF? = edges()?.let { (left, top, right, bottom) -> RectF(left, top, right, bottom) }

    /** The edges of the ratio's share of the screen, in pixels. */
    private fun edges(): List<Int>? {
        val size = Shadow.extract<ShadowScreen>(screen ?: return null)
        val ratio = Shadow.extract<ShadowRectF>(screenRatio ?: return null)
        return listOf(ratio.x * size.width, ratio.y * size.height, (ratio.x + ratio.width) * size.width,
            (ratio.y + ratio.height) * size.height).map { it.toInt() }
    }
}
