package stubs.engine

import com.lorvonex.sdk.d3scene.BasicShapeDrawer
import com.lorvonex.sdk.d3scene.Canvas
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

/**
 * Stands in for the native engine libGEM behind BasicShapeDrawer (and its companion's produce,
 * below): a drawer made on a canvas keeps the textures made, each the whole of the buffer's memory
 * under a new id, as native code reads a direct buffer. It draws no pixels.
 */
@Implements(BasicShapeDrawer::class)
class ShadowBasicShapeDrawer {
    val textures = LinkedHashMap<Int, ByteArray>()
    private var lastId = 0

    @Implementation
    fun nCreateTexture(image: ByteBuffer, width: Int, height: Int, format: Int): Int {
        val memory = image.duplicate().apply { clear() }
        textures[++lastId] = ByteArray(memory.remaining()).also { memory.get(it) }
        return lastId
    }

    @Implementation fun deleteTexture(textureId: Int) { textures.remove(textureId) }
}

@Implements(BasicShapeDrawer.Companion::class)
class ShadowBasicShapeDrawerCompanion {
    @Implementation
    fun produce(canvas: Canvas): BasicShapeDrawer? = BasicShapeDrawer(Natives.newAddress())
}
