package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.d3scene.MapCamera
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind MapCamera: per camera it keeps its state buffer, the
 * one saveCameraState answers and restoreCameraState replaces. It holds no map data.
 */
@Implements(MapCamera::class)
class ShadowMapCamera {
    private var state: DataBuffer? = null

    @Implementation
    fun saveCameraState(): DataBuffer = state ?: DataBuffer().also { state = it }

    @Implementation
    fun restoreCameraState(buff: DataBuffer?): Int {
        state = buff ?: return GemError.InvalidInput
        return GemError.NoError
    }
}
