package stubs.engine

import com.lorvonex.sdk.core.ITimerListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind the ITimerListener it registers with the app's
 * timer: it counts the ticks that reach it and keeps the name of the thread of the last one.
 */
@Implements(ITimerListener::class)
class ShadowITimerListener {
    @Volatile var ticks = 0
    @Volatile var tickThread: String? = null

    @Implementation
    fun onTimer() {
        tickThread = Thread.currentThread().name
        ticks++
    }
}
