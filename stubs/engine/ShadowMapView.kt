package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Tuple3d
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.d3scene.Animation
import com.lorvonex.sdk.d3scene.MapCamera
import com.lorvonex.sdk.d3scene.MapSceneObject
import com.lorvonex.sdk.d3scene.MapView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.atomic.AtomicLong

private val cameraAddresses = AtomicLong(0xCA000)

/**
 * Stands in for the native engine libGEM behind MapView, only for what the map surfaces need: per
 * view it keeps its camera, whether it follows the position and its zoom level. It holds no map
 * data and renders nothing.
 */
@Implements(MapView::class)
class ShadowMapView {
    private var camera: MapCamera? = null
    private var following = false
    private var zoom = 0

    @Implementation
    fun camera(): MapCamera = camera ?: MapCamera(cameraAddresses.incrementAndGet()).also { camera = it }

    @Implementation
    fun startFollowingPosition(
        animation: Animation?, zoomLevel: Int, viewAngle: Double, navArrow: MapSceneObject?,
        trackMethod: ((Double, Tuple3d) -> Unit)?
    ) {
        following = true
    }

    @Implementation
    fun stopFollowingPosition(restoreCameraMode: Boolean) {
        following = false
    }

    @Implementation
    fun isFollowingPosition(): Boolean = following

    @Implementation
    fun zoomLevel(): Int = zoom

    @Implementation
    fun nSetZoomLevel(zoomLevel: Int, duration: Int, xy: Xy?): Int {
        zoom = zoomLevel
        return GemError.NoError
    }
}
