package stubs.engine

import com.lorvonex.sdk.core.Size
import com.lorvonex.sdk.d3scene.Screen
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections

/**
 * Stands in for the native engine libGEM behind Screen: it keeps the touches handed to the screen
 * (event type, touch id, the point's x and y, and the thread they came on), counts its resizes and
 * keeps the size it was last given. It renders nothing.
 */
@Implements(Screen::class)
class ShadowScreen {
    class Touch(val type: Int, val id: Int, val x: Int?, val y: Int?, val thread: String)

    val touches: MutableList<Touch> = Collections.synchronizedList(mutableListOf())

    @Volatile
    var resizes = 0
    @Volatile
    var width = 0
    @Volatile
    var height = 0

    @Implementation
    fun nHandleTouchEvent(screen: Long, eventType: Int, touchId: Int, pos: Long) {
        val point = ShadowXy.at(pos)
        touches += Touch(eventType, touchId, point?.x, point?.y, Thread.currentThread().name)
    }

    @Implementation
    fun resize(newSize: Size) {
        resizes++
        width = newSize.width
        height = newSize.height
    }
}
