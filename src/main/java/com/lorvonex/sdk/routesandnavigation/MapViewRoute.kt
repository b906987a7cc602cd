package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.util.GemNativeObj

/**
 * A class that represents a complete route, with the possibility to configure multiple complex rendering attributes (RouteRenderSettings) and a static text label with an optional sequence of pictures.
 *
 * @param route https.Route to be represented
 * @param label text label to be set
 * @param images set of images to be displayed in the specified order
 * @param renderSettings https.RouteRenderSettings
 */
class MapViewRoute : GemNativeObj {
    /**
     * Wraps an existing native route view. The route, label, images and settings are whatever is
     * already stored natively.
     */
    constructor(address: Long) : super(address)

    /**
     * The lambda passed to super must produce the native address before the instance exists, so it
     * can only call code that needs no instance. That is why nativeAlloc lives in the companion.
     */
    constructor(route: Route) : super({ nativeAlloc(route) })

    override external fun releaseNative(address: Long)

    private external fun nSetRoute(value: Route)

    private external fun route(): Route

    private external fun nSetLabel(value: String)

    private external fun label(): String

    private external fun nSetLabelImages(images: ArrayList<Image>)

    private external fun labelImages(): ArrayList<Image>

    private external fun nSetRenderSettings(settings: RouteRenderSettings)

    private external fun renderSettings(): RouteRenderSettings

    /**
     * Kept private, so the route-based allocator is reachable only through the constructor above.
     */
    private companion object {
        external fun nativeAlloc(route: Route): Long
    }

    /**
     * [Route] to be represented
     */
    var route: Route
        get() = route()
        set(value) = nSetRoute(value)

    /**
     * Text label to be set
     */
    var label: String
        get() = label()
        set(value) = nSetLabel(value)

    /**
     * Set of images to be displayed in the specified order
     */
    var labelImages: ArrayList<Image>
        get() = labelImages()
        set(value) = nSetLabelImages(value)

    /**
     * Sets the render settings for routes
     */
    var renderSettings: RouteRenderSettings
        get() = renderSettings()
        set(value) = nSetRenderSettings(value)

    /**
     * Removes the current text&image label from the route.
     */
    external fun hideLabel()
}
