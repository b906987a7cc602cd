package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GeographicArea
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.Tuple3d
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.d3scene.Animation
import com.lorvonex.sdk.d3scene.MapCamera
import com.lorvonex.sdk.d3scene.MapSceneObject
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.d3scene.MapViewListener
import com.lorvonex.sdk.d3scene.MapViewPreferences
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind MapView: per view it keeps its camera, its
 * preferences, whether it follows the position and its zoom level, and what it was last centered
 * on (coordinates, an area, routes) within which part of the view. Moving the camera reports start
 * and completion through the animation's listener; entering and leaving the following of the
 * position, and a style change (ShadowMapViewPreferences), raise the view's listener events on the
 * SDK thread, as the engine does. It holds no map data and renders nothing.
 */
@Implements(MapView::class)
class ShadowMapView : ShadowCanvas() {
    private var camera: MapCamera? = null
    private var preferences: MapViewPreferences? = null
    private var following = false
    private var zoom = 0

    /** The listener the view was made with. */
    var listener: MapViewListener? = null
    var centeredOn: Any? = null
    var centeredIn: Rect? = null

    @Implementation
    fun camera(): MapCamera = camera ?: MapCamera(Natives.newAddress()).also { camera = it }

    @Implementation
    fun preferences(): MapViewPreferences = preferences ?: MapViewPreferences(Natives.newAddress(), true).also {
        preferences = it
        Shadow.extract<ShadowMapViewPreferences>(it).view = this
    }

    @Implementation
    fun startFollowingPosition(
        animation: Animation?, zoomLevel: Int, viewAngle: Double, navArrow: MapSceneObject?,
        trackMethod: ((Double, Tuple3d) -> Unit)?
    ) {
        animated(animation)
        if (!following) raise { it.onEnterFollowingPosition() }
        following = true
    }

    @Implementation
    fun stopFollowingPosition(restoreCameraMode: Boolean) {
        if (following) raise { it.onExitFollowingPosition() }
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

    @Implementation
    fun centerOnCoordinates(coords: Coordinates, zoomLevel: Int, xy: Xy?, animation: Animation, mapAngle: Double, viewAngle: Double) =
        centered(coords, null, animation)

    @Implementation
    fun centerOnArea(area: GeographicArea, zoomLevel: Int, xy: Xy?, animation: Animation) = centered(area, null, animation)

    @Implementation
    fun centerOnRoute(route: Route, rc: Rect?, animation: Animation) = centered(listOf(route), rc, animation)

    @Implementation
    fun nCenterOnRoutes(routes: ArrayList<Route>, displayMode: Int, rc: Rect?, animation: Animation?) =
        centered(routes.toList(), rc, animation)

    private fun centered(target: Any, rc: Rect?, animation: Animation?) {
        centeredOn = target
        centeredIn = rc
        animated(animation)
    }

    private fun animated(animation: Animation?) = animation?.let { Engine.complete(it.progress, GemError.NoError) }

    /** Raises a listener event on the SDK thread. */
    fun raise(event: (MapViewListener) -> Unit) {
        val listener = listener ?: return
        GemCall.postAsync { event(listener) }
    }
}
