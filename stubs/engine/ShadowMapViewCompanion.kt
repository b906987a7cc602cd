package stubs.engine

import com.lorvonex.sdk.core.RectF
import com.lorvonex.sdk.d3scene.MapCamera
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.d3scene.MapViewListener
import com.lorvonex.sdk.d3scene.Screen
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind MapView.produce: it answers a MapView wrapper with a
 * new address for each call, made on the given screen and share of it, with the given listener. It
 * holds no map data and renders nothing.
 */
@Implements(MapView.Companion::class)
class ShadowMapViewCompanion {
    @Implementation
    fun nProduce(screen: Screen, screenRatio: RectF, listener: MapViewListener?, camera: MapCamera?): MapView =
        MapView(Natives.newAddress()).also {
            Shadow.extract<ShadowMapView>(it).apply {
                this.screen = screen
                this.screenRatio = screenRatio
                this.listener = listener
            }
        }
}
