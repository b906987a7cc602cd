package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.util.GemNativeObj

/**
 * This collection contains all information that are needed to display a route and also are used
 * to set the current active route for navigation.
 */
class MapViewRoutesCollection : GemNativeObj {
    /**
     * Wraps an existing native collection. size and mainRoute have no backing field, so every read
     * asks the native side again and reflects any add, remove or clear made since. In
     * addWithAttributes and addWithRenderSettings, the label and images defaults are an empty
     * string and a new empty list. Kotlin evaluates these at the call site, so native code always
     * receives non-null values for them.
     */
    constructor(address: Long) : super(address)

    /**
     * Same as the single-argument form, except that isRef is forwarded unchanged to the base
     * class.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    override external fun releaseNative(address: Long)

    /*get*/private external fun size(): Int

    /*get*/private external fun mainRoute(): Route?

    /*set*/private external fun nSetMainRoute(route: Route?)

    /**
     * Current size of the routes collection.
     */
    val size
        get() = size()

    /**
     * The current main route of the routes collection.
     */
    var mainRoute: Route?
        get() = mainRoute()
        set(value) = nSetMainRoute(value)

    /**
     * Adds a https.Route to this collection, allowing it to be shown on the map.
     * This will create a MapViewRoute with the default settings
     * @param route the route to be added.
     * @param mainRoute If set to [True], the added route will replace the main route. Otherwise, it will be displayed in a list and can be selected later.
     */
    external fun add(route: Route, mainRoute: Boolean)

    /**
     * Adds a https.Route with a text label and a set of images to this collection, allowing it to be shown on the map.
     * This will create a MapViewRoute with the default settings
     * @param route the route to be added.
     * @param bMainRoute A bool value indicating if the added route should replace the main route or not.
     * @param label text label of the route. Default is empty
     * @param images set of images to be displayed in the specified order. Default is empty
     */
    external fun addWithAttributes(route: Route,
                                   bMainRoute: Boolean,
                                   label: String = "",
                                   images: ArrayList<Image> = arrayListOf())

    /**
     * Adds a https.Route with render settings to this collection, allowing it to be shown on the map.
     * @param route the route to be added.
     * @param settings the render settings of the route.
     * @param label text label of the route. Default is empty
     * @param images set of images to be displayed in the specified order. Default is empty
     */
    external fun addWithRenderSettings(route: Route,
                                       settings: RouteRenderSettings,
                                       label: String = "",
                                       images: ArrayList<Image> = arrayListOf())

    /**
     * Adds a com.lorvonex.sdk.routesandnavigation.MapViewRoute object to this collection, allowing it to be shown on the map.
     */
    external fun addMapViewRoute(route: MapViewRoute)

    /// Removes a https.Route from this collection.
    external fun remove(route: Route)

    /// Removes all https.Routes from this collection.
    external fun clear()

    /**
     * Sets a label for a certain route
     * @param route the https.Route where the label should be set
     * @param text the description text of the label
     */
    external fun setLabel(route: Route, text: String)

    /**
     * Sets images for a certain route
     * @param route the https.Route where the label should be set
     * @param images set of images to be set on the label
     */
    external fun setImages(route: Route, images: ArrayList<Image>)

    /**
     * Retrieve the label text of the route
     * @param route https.Route to which the text is set
     * @return text of the label associated with the route passed as parameter
     */
    external fun getLabel(route: Route): String

    /**
     * Retrieve the images of the label associated with the route passed as parameter.
     * @param route https.Route to which the text is set
     * @return of images of the label associated with the route passed as parameter
     */
    external fun getImages(route: Route): ArrayList<Image>

    /**
     * Sets the render settings for a certain route.
     * @param route
     * @param settings the new render settings
     */
    external fun setRenderSettings(route: Route, settings: RouteRenderSettings)

    /**
     * Retrieve the Render Settings of the route
     * @param route the https.Route
     * @returns the render settings of the route
     */
    external fun getRenderSettings(route: Route): RouteRenderSettings

    /**
     * @param route the https.Route
     * @return returns [True] if the https.Route is also the main_route.
     */
    external fun isMainRoute(route: Route): Boolean

    /**
     * checks if a https.Route exists in the current com.lorvonex.sdk.routesandnavigation.MapViewRoutesCollection
     * @param route the https.Route to be checked for existance.
     * @return [True] if the https.Route is in the current collection, and [False] otherwise.
     */
    external fun contains(route: Route): Boolean

    /**
     * Search for required https.Route index.
     * @param route the https.Route to be searched
     * @return the index of the https.Route in the collection if the https.Route exists in the current com.lorvonex.sdk.routesandnavigation.MapViewRoutesCollection, and -1 otherwise.
     */
    external fun indexOf(route: Route): Int

    /**
     * Removes the current text&image label from the route.
     * @param route the https.Route from which the text&image label would be removed.
     */
    external fun hideLabel(route: Route)

    /**
     * Retrieve the a https.Route object by a specific index.
     * @param index the index specified
     * @return the https.Route at the specified index or an invalid https.Route if no route is found at the specified index.
     */
    external fun getRoute(index: Int): Route

    /**
     * Retrieve the com.lorvonex.sdk.routesandnavigation.MapViewRoute object by a specific index.
     * @param index the index specified
     * @return the com.lorvonex.sdk.routesandnavigation.MapViewRoute at the specified index or an invalid com.lorvonex.sdk.routesandnavigation.MapViewRoute if no route is found at the specified index.
     */
    external fun getMapViewRouteByIndex(index: Int): MapViewRoute

    /**
     * Retrieve the a com.lorvonex.sdk.routesandnavigation.MapViewRoute object containing the specified https.Route.
     * @param route the https.Route specified
     * @return the com.lorvonex.sdk.routesandnavigation.MapViewRoute containing the specified https.Route.
     */
    external fun getMapViewRoute(route: Route): MapViewRoute

    /**
     * Retrieve the list of all com.lorvonex.sdk.routesandnavigation.MapViewRoute objects.
     * @return the list of com.lorvonex.sdk.routesandnavigation.MapViewRoute objects in this collection.
     */
    external fun getMapViewRoutes(): ArrayList<MapViewRoute>

}
