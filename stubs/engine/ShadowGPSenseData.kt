package stubs.engine

import com.lorvonex.datatypes.GPSenseData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the native engine libGEM's sensor samples (the GP*Data classes): each class's
 * companion nativeAlloc keeps the values the sample was made with under a new address, the getters
 * answer them (index 0 is the timestamp) and releaseNative drops them.
 */
@Implements(GPSenseData::class)
open class ShadowGPSenseData {
    @RealObject
    private lateinit var real: GPSenseData

    @Suppress("UNCHECKED_CAST")
    protected fun <T> kept(index: Int): T = samples.getValue(real.address)[index] as T

    @Implementation
    fun getTimestamp(): Long = kept(0)

    @Implementation
    fun releaseNative(address: Long) {
        samples.remove(address)
    }

    companion object {
        private val samples = ConcurrentHashMap<Long, Array<out Any>>()

        fun keep(vararg values: Any): Long = Natives.newAddress().also { samples[it] = values }
    }
}
