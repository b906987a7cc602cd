package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.routesandnavigation.EImageFileFormat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.util.concurrent.atomic.AtomicLong

/**
 * Stands in for the native engine libGEM behind Image (and its companion's produceWithDataBuffer,
 * below): an image made from a PNG file's bytes is valid and gets a new uid, far above the
 * engine's own image ids, which the stand-in never turns into pictures. Other images are empty and
 * not valid. It draws no pixels.
 */
@Implements(Image::class)
class ShadowImage {
    internal var uid = 0L
    var valid = false

    @Implementation fun uid(): Long = uid
    @Implementation fun isValid(): Boolean = valid
    @Implementation fun isEqualTo(value: Image): Boolean = valid && Shadow.extract<ShadowImage>(value).let { it.valid && it.uid == uid }
}

@Implements(Image.Companion::class)
class ShadowImageCompanion {
    companion object {
        private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)
        private val uids = AtomicLong(1_000_000)
    }

    @Implementation
    fun produceWithDataBuffer(data: DataBuffer, format: Int): Image? {
        val bytes = data.bytes ?: return null
        if (format != EImageFileFormat.Png.value || bytes.size < png.size || !bytes.copyOf(png.size).contentEquals(png)) return null
        return Image().also { Shadow.extract<ShadowImage>(it).apply { uid = uids.incrementAndGet(); valid = true } }
    }
}
