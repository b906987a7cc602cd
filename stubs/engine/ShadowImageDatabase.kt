package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ImageDatabase
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the native engine libGEM behind ImageDatabase: it holds none of the engine's own
 * images (their ids give an empty Image), only those imported, shared by every database object.
 */
@Implements(ImageDatabase::class)
class ShadowImageDatabase {
    companion object {
        private val images = CopyOnWriteArrayList<Image>()
    }

    @Implementation
    fun nImport(data: DataBuffer, format: Int): Image = Image.produceWithDataBuffer(data, format)?.also { images.add(it) } ?: Image()

    @Implementation fun imageCount(): Int = images.size
    @Implementation fun getImageById(imageId: Int): Image = images.find { it.getUid() == imageId.toLong() } ?: Image()
    @Implementation fun getImageByIndex(index: Int): Image = images.getOrNull(index) ?: Image()

    @Implementation
    fun remove(imageId: Int): Int = if (images.removeIf { it.getUid() == imageId.toLong() }) GemError.NoError else GemError.NotFound

    @Implementation fun removeById(imageId: Int): Int = remove(imageId)
}
