package stubs.engine

import com.lorvonex.sdk.util.GemNativeObj
import java.util.concurrent.atomic.AtomicLong

/**
 * Stands in for the native engine libGEM: the addresses of the objects its shadows make, and the
 * address a Kotlin wrapper holds, read as native code reads it (without the SDK thread check).
 */
object Natives {
    private val next = AtomicLong(0x10000)
    private val addressField = GemNativeObj::class.java.getDeclaredField("mNativeAddress").apply { isAccessible = true }

    fun newAddress(): Long = next.incrementAndGet()

    fun addressOf(obj: GemNativeObj): Long = addressField.get(obj) as Long? ?: 0L
}
