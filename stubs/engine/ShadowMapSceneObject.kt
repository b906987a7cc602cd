package stubs.engine

import com.lorvonex.sdk.d3scene.MapScene
import com.lorvonex.sdk.d3scene.MapSceneObject
import com.lorvonex.sdk.d3scene.SceneObjectData
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind MapSceneObject (and its companion's produce, below):
 * it keeps each scene object's position and visibility. It renders nothing.
 */
@Implements(MapSceneObject::class)
class ShadowMapSceneObject {
    private var coordinates = Coordinates()
    private var visibility = true

    @Implementation fun coordinates(): Coordinates = coordinates
    @Implementation fun nSetCoordinates(value: Coordinates) { coordinates = value }
    @Implementation fun visibility(): Boolean = visibility
    @Implementation fun nSetVisibility(value: Boolean) { visibility = value }
}

@Implements(MapSceneObject.Companion::class)
class ShadowMapSceneObjectCompanion {
    @Implementation
    fun nProduce(data: ArrayList<SceneObjectData>, pos: Coordinates, scene: MapScene?): MapSceneObject =
        MapSceneObject(Natives.newAddress()).also { Shadow.extract<ShadowMapSceneObject>(it).nSetCoordinates(pos) }
}
