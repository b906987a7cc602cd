package com.lorvonex.sdk.d3scene

import android.util.Log

import com.lorvonex.sdk.content.ContentStoreItem
import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.MapViewPathCollection
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.places.LandmarkStoresCollection
import com.lorvonex.sdk.routesandnavigation.MapViewRoutesCollection
import com.lorvonex.sdk.util.GemNativeObj

/**
 * 'MapViewPreferences' class represents the map view preferences.<br></br>
 */
class MapViewPreferences : GemNativeObj {
    /**
     * viewAngle() below asks the native side on every call and does not read this field.
     */
    private var viewAngle: Int = 30

    /**
     * Wraps a native object that already exists at the given address; only code in this module can
     * create one this way.
     */
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Frees the native object at the given address; the base class decides when this runs.
     */
    external override fun releaseNative(address: Long)

    /**
     * Activates a [EMapViewPerspective] mode.
     *
     * @param perspective [EMapViewPerspective] - map view mode
     * @param animation [Animation] - optional [Animation]
     */
    fun setMapViewPerspective(perspective: EMapViewPerspective, animation: Animation? = null) =
            nSetMapViewPerspective(perspective.value, animation)

    /**
     * The perspective crosses to native as its integer value; a null animation is passed on
     * unchanged.
     */
    private external fun nSetMapViewPerspective(perspective: Int, animation: Animation?)

    /**
     * Gets the map view perspective.<br></br>
     *
     * @return A [EMapViewPerspective] value.
     */
    fun getMapViewPerspective(): EMapViewPerspective {
        // Native returns the perspective as a plain integer, mapped back to an entry below.
        val value = mapViewPerspective()
        // Stays null when no entry matches; the !! on return then throws.
        var result: EMapViewPerspective? = null
        // first() throws NoSuchElementException when no entry matches and toInt() throws
        // NumberFormatException on a non-numeric string; both are caught here.
        try {
            // The string form of each entry holds its integer value
            result = EMapViewPerspective.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            // Logs the unmatched value before the NullPointerException, so the bad integer shows
            // up in the log.
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMapViewPerspective::class}, value: $value  !!")
        }
        // Never returns null: an unknown native value ends in a NullPointerException after the log
        // line.
        return result!!
    }

    private external fun mapViewPerspective(): Int

    /**
     * Gets the view angle for a 2.5D perspective.<br></br>
     *
     * @return An [Int] value describing the view angle.
     */
    fun getViewAngle(): Int {
        // Always the live native value.
        return viewAngle()
    }

    private external fun viewAngle(): Int

    /**
     * Gets the minimum value of the view angle for a 2.5D perspective.<br></br>
     *
     * @return An [Int] representing the minimum view angle.
     */
    val minViewAngle: Int
        get() = minViewAngle()

    /**
     * The property getter calls this on every access, so the minimum is never cached.
     */
    private external fun minViewAngle(): Int

    /**
     * Gets the maximum value of the view angle for a 2.5D perspective.<br></br>
     *
     * @return An [Int] representing the maximum view angle.
     */

    val maxViewAngle: Int
        get() = maxViewAngle()

    /**
     * Queried on every access, like the minimum.
     */
    private external fun maxViewAngle(): Int

    /**
     * Sets the view angle for a 2.5D perspective.<br></br>
     *
     * @param value An [Int] representing the new view angle.
     * @param animated A boolean for animated changes. (Default value: false)
     */
    private external fun setViewAngle(value: Int, animated: Boolean = false)

    /**
     * Gets the value of the tilt angle for a 3D perspective.<br></br>
     *
     * @return A [Double] describing the tilt angle.
     */
    fun getTiltAngle() = tiltAngle()

    private external fun tiltAngle(): Double

    /**
     * Sets the tilt angle for a 3D perspective.<br></br>
     *
     * @param value A [Double] representing the new tilt angle.
     */
    fun setTiltAngle(value: Double) = nSetTiltAngle(value)

    /**
     * The angle is in degrees.
     */
    private external fun nSetTiltAngle(angleDegrees: Double)

    /**
     * Gets the rotation angle.<br></br>
     *
     * @return A [Double] representing the rotation angle.
     */
    fun getRotationAngle() = rotationAngle()

    private external fun rotationAngle(): Double

    /**
     * Sets the rotation angle.<br></br>
     *
     * @param value A [Double] representing the new rotation angle.
     */
    fun setRotationAngle(value: Double) = nSetRotationAngle(value)

    private external fun nSetRotationAngle(value: Double)

    /**
     * Accesses the landmark stores collection.<br></br>
     *
     * @return A [LandmarkStoresCollection] object.
     */
    fun getLandmarkStores() = landmarkStores()

    /**
     * Each call fetches the collection from native again.
     */
    private external fun landmarkStores(): LandmarkStoresCollection

    /**
     * Accesses the maps routes collection.<br></br>
     *
     * @return A [MapViewRoutesCollection] object.
     */
    fun getRoutes() = routes()

    /**
     * Fetched from native on every call.
     */
    private external fun routes(): MapViewRoutesCollection

    /**
     * Accesses the maps paths collection.
     *
     * @return A [MapViewPathCollection] object.
     */
    fun getPaths() = paths()

    private external fun paths(): MapViewPathCollection

    /**
     * Accesses the maps overlays collection.
     *
     * @return A [MapViewOverlayCollection] object.
     */
    fun getOverlays() = overlays()

    private external fun overlays(): MapViewOverlayCollection

    /**
     * Accesses the maps markers collection.
     *
     * @return A [MapViewMarkerCollections] object.
     */
    fun getMarkers() = markers()

    private external fun markers(): MapViewMarkerCollections

    /**
     * Enables and disables the traffic display.
     */
    fun setTrafficVisibility(value: Boolean) = nSetTrafficVisibility(value)

    /**
     * Switches the traffic display on (true) or off (false).
     */
    private external fun nSetTrafficVisibility(value: Boolean)

    /**
     * Returns true if the traffic display is enabled, false otherwise.
     */
    fun getTrafficVisibility() = trafficVisibility()

    private external fun trafficVisibility(): Boolean

    /**
     * Loads a map style and optionally applies a transition to the map for a smoother switch.<br></br>
     * With [DataBuffer] object as parameter.
     *
     * @param content [DataBuffer]
     * @param smoothTransition [Boolean] (Default value: false)
     */
    external fun setMapStyleByDataBuffer(content: DataBuffer?, smoothTransition: Boolean = false)

    /**
     * Loads a map style and optionally applies a transition to the map for a smoother switch.<br></br>
     * With [ContentStoreItem] as parameter.
     *
     * @param style [ContentStoreItem]
     * @param smoothTransition [Boolean] (Default value: false)
     */
    external fun setMapStyleByContentStoreItem(style: ContentStoreItem?, smoothTransition: Boolean = false)

    /**
     * Updates the style that is already loaded from JSON in the buffer; unlike the setMapStyleBy*
     * calls it takes no transition flag.
     */
    external fun updateCurrentStyleFromJson(data: DataBuffer)

    /**
     * Gets the path for the current style file if the map uses a style file.<br></br>
     * @return [String]
     */
    fun getMapStylePath() = mapStylePath()

    /**
     * Declared non-null, so a map with no style file still gets a String back.
     */
    private external fun mapStylePath(): String

    /**
     * Gets the ID for the current style.<br></br>
     * @return [Long]
     */
    fun getMapStyleId() = mapStyleId()

    /**
     * The same Long id that setMapStyleById takes.
     */
    private external fun mapStyleId(): Long

    /**
     * Sets the current style's id.<br></br>
     */
    external fun setMapStyleById(value: Long)

    /**
     * Loads the map style from the file at the given path.<br></br>
     *
     * @param path from which to load the style file.
     */
    external fun setMapStyleByPath(path: String)

    /**
     * Gets the buildings visibility.<br></br>
     * @return [EBuildingsVisibility]
     */
    fun getBuildingsVisibility(): EBuildingsVisibility {
        // Same integer-to-entry mapping as getMapViewPerspective, with the same
        // NullPointerException on an unknown value.
        val value = nBuildingsVisibility()
        var result: EBuildingsVisibility? = null
        try {
            // The string form of each entry holds its integer value
            result = EBuildingsVisibility.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EBuildingsVisibility::class}, value: $value  !!")
        }
        return result!!
    }

    private external fun nBuildingsVisibility(): Int

    /**
     * Sets the buildings visibility.<br></br>
     * @param value [EBuildingsVisibility]
     */
    fun setBuildingsVisibility(value: EBuildingsVisibility) = nSetBuildingsVisibility(value.value)

    /**
     * Takes the enum's integer value, the same form the getter maps back from.
     */
    private external fun nSetBuildingsVisibility(option: Int)

    /**
     * Gets the [FollowPositionPreferences] currently used by the map.<br></br>
     *
     * @return The [FollowPositionPreferences] instance currently used by the map.
     */
    fun getFollowPositionPreferences() = followPositionPreferences()

    private external fun followPositionPreferences(): FollowPositionPreferences

    /**
     * Gets the map details quality level.<br></br>
     *
     * @return The current [EMapDetailsQualityLevel].
     */
    fun getMapDetailsQualityLevel(): EMapDetailsQualityLevel {
        // An unmatched integer is logged, then the !! throws.
        val value = mapDetailsQualityLevel()
        var result: EMapDetailsQualityLevel? = null
        try {
            // The string form of each entry holds its integer value
            result = EMapDetailsQualityLevel.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMapDetailsQualityLevel::class}, value: $value  !!")
        }
        return result!!
    }

    private external fun mapDetailsQualityLevel(): Int

    /**
     * Sets the map details quality level.<br></br>
     *
     * @param value The [EMapDetailsQualityLevel].
     */
    fun setMapDetailsQualityLevel(value: EMapDetailsQualityLevel) = nSetMapDetailsQualityLevel(value.value)

    /**
     * Takes the level as its integer value.
     */
    private external fun nSetMapDetailsQualityLevel(value: Int)

    /**
     * Enables/disables the given [ETouchGestures] values.<br></br>
     *
     * @param gestures [Int] - touch gestures
     */
    external fun enableTouchGestures(gestures: Int, enable: Boolean)

    /**
     * Check if a [ETouchGestures] value is enabled.<br></br>
     *
     * @param gesture [ETouchGestures] - touch gesture
     * @return True if gesture is enabled, otherwise false.
     */
    fun isTouchGestureEnabled(gesture: ETouchGestures) =
            isTouchGestureEnabled(gesture.value)

    /**
     * The public overload passes the gesture's integer value here.
     */
    private external fun isTouchGestureEnabled(gesture: Int): Boolean

    /**
     * Sets the state for each [ETouchGestures].<br></br>
     *
     * @param value [Int] - touch gesture value
     */
    fun setTouchGesturesStates(value: Int) {
        // A single Int holds the states of all gestures, so this replaces every state at once.
        // enableTouchGestures changes only the given gestures.
        sTouchGesturesStates(value)
    }

    private external fun sTouchGesturesStates(value: Int)

    /**
     * Returns an integer value that contains the state of all available [ETouchGestures].
     * @return [Int]
     */
    fun getTouchGesturesStates(): Int {
        // Returns the same combined form that setTouchGesturesStates takes.
        return gTouchGesturesStates()
    }

    private external fun gTouchGesturesStates(): Int

    /**
     * Gets the activation status of the map style labels fading property.
     * @return [Boolean]
     */
    fun getMapLabelsFading() = mapLabelsFading()

    private external fun mapLabelsFading(): Boolean

    /**
     * Sets the activation status of the map style labels fading property.<br></br>
     * @param value [Boolean]
     */
    fun setMapLabelsFading(value: Boolean) = nSetMapLabelsFading(value)

    private external fun nSetMapLabelsFading(value: Boolean)

    external fun getDrawFPS(): Boolean
    /**
     * pos may be null.
     */
    external fun setDrawFPS(enable: Boolean, pos: Xy?)

    /**
     * Returns the visibility of the specified map scene object.
     * @param mapSceneObject: [MapSceneObject] enum value
     * @return [Boolean]
     */
    external fun isMapSceneObjectVisible(mapSceneObject: MapSceneObject): Boolean

    /**
     * Hides or shows the specified map scene object.
     * @param mapSceneObject:[MapSceneObject] enum value
     * @param visible: [Boolean]
     */
    external fun setMapSceneObjectVisibility(mapSceneObject: MapSceneObject, visible: Boolean)

    /**
     * Returns whether it is possible to interact with the map through use of keyboard devices.<br></br>
     */
    fun getEnableCursor() = isCursorEnabled()

    private external fun isCursorEnabled(): Boolean

    /**
     * Returns whether the map cursor render is enabled.<br></br>
     */
    fun getEnableCursorRender() = isCursorRenderEnabled()

    private external fun isCursorRenderEnabled(): Boolean

    /**
     * Enables keyboard interaction through mouse use.
     *
     * @param value
     */
    fun setEnableCursor(value: Boolean) {
        enableCursor(value)
    }

    private external fun enableCursor(enable: Boolean)

    /**
     * Enables or disables the map cursor render.
     * The method needs [setEnableCursor] true for it to be effective
     *
     * @param value
     */
    fun setEnableCursorRender(value: Boolean) {
        // Has an effect only while setEnableCursor(true) is in force.
        enableCursorRender(value)
    }

    private external fun enableCursorRender(enable: Boolean)
}
