package stubs.engine

import com.lorvonex.sdk.core.Xy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap

private val allocated = ConcurrentHashMap<Long, ShadowXy>()

/**
 * Stands in for the native engine libGEM behind Xy: it keeps each point's x and y, and answers a new
 * address for it that the engine's other stand-ins can look the point up by (ShadowXy.at).
 */
@Implements(Xy::class)
class ShadowXy {
    @Volatile
    internal var x = 0
        private set
    @Volatile
    internal var y = 0
        private set

    @Implementation
    fun x(): Int = x

    @Implementation
    fun y(): Int = y

    @Implementation
    fun nSetX(x: Int) {
        this.x = x
    }

    @Implementation
    fun nSetY(y: Int) {
        this.y = y
    }

    @Implementation
    fun nativeAlloc(): Long = Natives.newAddress().also { allocated[it] = this }

    @Implementation
    fun releaseNative(address: Long) {
        allocated.remove(address)
    }

    companion object {
        fun at(address: Long): ShadowXy? = allocated[address]
    }
}
