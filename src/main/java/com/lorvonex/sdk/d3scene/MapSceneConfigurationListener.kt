package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.RectF
import com.lorvonex.sdk.core.Tuple3d
import com.lorvonex.sdk.core.Tuple4d
import com.lorvonex.sdk.util.GemNativeObj

/**
 * The MapSceneConfigurationListener interface
 * Used to create a MapView if a Screen was added to a ScreenManager
 */
@Suppress("UNUSED")
open class MapSceneConfigurationListener : GemNativeObj() {
    override external fun nativeAlloc(): Long


    /**
     * Every callback defaults to null. A subclass overrides only the callbacks it needs; each one
     * it leaves alone keeps returning null.
     */
    open fun onCreateView(screen: Screen, camera: MapCamera, screenRatio: RectF): MapView? {
        return null
    }

    override external fun releaseNative(address: Long)

    open fun onCreateScene(): MapScene? {
        return null
    }

    open fun onCreateCamera(scene: MapScene, cameraPos: Tuple3d, cameraOrientation: Tuple4d): MapCamera? {
        return null
    }

    open fun onCreateScreen(): Screen? {
        return null
    }

}
