package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Describes the 3D model objects present in a MapContainer.
 * Represents the 3D scene, containing objects, cameras and other transformations.
 */
@Suppress("UNUSED")
class MapScene : GemNativeObj {
    constructor(address: Long) : super(address)

    /**
     * produce defaults to true, which attaches the default scene; pass false to get an empty
     * scene. Both factories are nullable.
     */
    companion object {
        /**
         * The MapScene default implementation. When a GemView is created internally, it contains this kind of MapScene.
         * @return the default scene
         */
        external fun getDefScene(): MapScene?

        /**
         * Create a MapScene implementation. A MapScene must be used in order to use 3D.
         * @param defaultScene A MapScene default implementation will be attached if `true`, an empty scene otherwise.
         * @return the newly constructed scene
         */
        external fun produce(defaultScene: Boolean = true): MapScene?
    }

    /**
     * Each read calls native code again, so keep the result rather than re-reading it inside a
     * loop.
     */
    val cameras: ArrayList<MapCamera>
        get() {
            return cameras()
        }
    val mapSceneObjects: ArrayList<MapSceneObject>
        get() {
            return mapSceneObjects()
        }

    /**
     * The list of all the MapCamera in the current scene
     */
    private external fun cameras(): ArrayList<MapCamera>

    /**
     * The list of all the MapSceneObjects in the current scene
     */
    private external fun mapSceneObjects(): ArrayList<MapSceneObject>

    /**
     * Native counterpart that releases the scene at the given address.
     */
    override external fun releaseNative(address: Long)
}
