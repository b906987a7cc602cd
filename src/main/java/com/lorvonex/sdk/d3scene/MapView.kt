package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GeographicArea
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ImageDatabase
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.RectF
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.core.SdkSettings
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.core.Tuple3d
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.core.XyF
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.RouteInstruction
import com.lorvonex.sdk.routesandnavigation.RouteRenderSettings
import com.lorvonex.sdk.routesandnavigation.RouteTrafficEvent
import com.lorvonex.sdk.routesandnavigation.TrafficEvent
import com.lorvonex.sdk.util.GemUtil

/**
 * A Canvas bound to a native map view at the given address. Most members forward directly to
 * native code.
 */
class MapView(address: Long) : Canvas(address) {
    /**
     * Assigned only by produce and produceByContext. For a MapView obtained any other way it stays
     * null, so every on* lambda property reads null and its setter has no effect.
     */
    private var defaultMapViewListener: MapViewListenerLambdaImpl? = null
    /**
     * Kept across calls. It is changed by setEdgeAreaInsets or by a non-null insets argument to
     * presentRoute or presentRoutes, and it is read by freeSpace.
     */
    private var edgeAreaInsets: Rect? = null

    private external fun camera(): MapCamera?
    private external fun nSetCamera(value: MapCamera?)

    /**
     *
     * Gets or sets the MapCamera through which the movement of the map can be controlled.
     *
     */
    var camera: MapCamera?
        get() = camera()
        set(value) {
            nSetCamera(value)
        }

    private external fun preferences(): MapViewPreferences?

    /**
     *
     * Gets the instance of MapViewPreferences through which you can alter various aspects
     * of the display of routes, highlights, scene objects and car position.
     *
     */
    val preferences: MapViewPreferences?
        get() = preferences()

    private external fun maxZoomLevel(): Int

    /**
     *
     * Gets the maximum zoom level of the map view.
     *
     */
    val maxZoomLevel: Int
        get() = maxZoomLevel()

    private external fun maxSlippyZoomLevel(): Double

    /**
     *
     * Gets the maximum slippy (fractional) zoom level of the map view.
     *
     */
    val maxSlippyZoomLevel: Double
        get() = maxSlippyZoomLevel()

    private external fun nSetZoomLevel(zoomLevel: Int, duration: Int, xy: Xy?): Int

    /**
     *
     * Sets the zoom level for the map display.
     *
     * @param zoomLevel The desired zoom level.
     * @param duration  Optional duration of animation, in milliseconds, until the target zoom level
     *                  is reached. Default value is 0.
     * @param xy        Optional parameter representing the screen position where the zoom
     *                  target should be centered. Default value is null.
     * @return          The target zoom level to be reached.
     * @see setSlippyZoomLevel, zoomLevel, slippyZoomLevel, maxZoomLevel, maxSlippyZoomLevel
     *
     */
    fun setZoomLevel(
        zoomLevel: Int,
        duration: Int = 0,
        xy: Xy? = null
    ): Int {
        return nSetZoomLevel(zoomLevel, duration, xy)
    }

    private external fun nSetSlippyZoomLevel(zoomLevel: Double, duration: Int, xy: Xy?): Double

    /**
     *
     * Sets the slippy (fractional) zoom level for the map display.
     *
     * @param zoomLevel The desired slippy (fractional) zoom level.
     * @param duration  Optional duration of animation, in milliseconds, until the target zoom level
     *                  is reached. Default value is 0.
     * @param xy        Optional parameter representing the screen position where the zoom target
     *                  should be centered. Default value is null.
     * @return          The target zoom level to be reached.
     * @see setZoomLevel, slippyZoomLevel, zoomLevel, maxZoomLevel, maxSlippyZoomLevel
     *
     */
    fun setSlippyZoomLevel(
        zoomLevel: Double,
        duration: Int = 0,
        xy: Xy? = null
    ): Double {
        return nSetSlippyZoomLevel(zoomLevel, duration, xy)
    }

    private external fun zoomLevel(): Int

    /**
     *
     * Gets a value that represents the rounded integer part of the current zoom level of the map view.
     *
     * @return Map view zoom level.
     * @see slippyZoomLevel, setSlippyZoomLevel, setZoomLevel, maxZoomLevel, maxSlippyZoomLevel
     *
     */
    val zoomLevel: Int
        get() = zoomLevel()

    private external fun slippyZoomLevel(): Double

    /**
     *
     * Gets a slippy (fractional) value indicating the current zoom level of the map view.
     *
     * @return Map view slippy zoom level.
     * @see zoomLevel, setZoomLevel, setSlippyZoomLevel, maxZoomLevel, maxSlippyZoomLevel
     *
     */
    val slippyZoomLevel: Double
        get() = slippyZoomLevel()

    external fun startFollowingPosition(
        animation: Animation = Animation(EAnimation.Linear, 900),
        zoomLevel: Int = -1,
        viewAngle: Double = Double.MAX_VALUE,
        navArrow: MapSceneObject? = null,
        trackMethod: ((latitude: Double, tuple3d: Tuple3d) -> Unit)? = null
    )

    /**
     *
     * Stops the map display from following the position of the car.
     *
     */
    external fun stopFollowingPosition(restoreCameraMode: Boolean = false)

    /**
     *
     * Restores the map display following the position of the car.
     *
     * @param animation Optional animation parameter. Default value is null.
     *
     */
    external fun restoreFollowingPosition(animation: Animation? = null)

    /**
     *
     * Highlights a specified array of Landmark objects on the map.
     *
     * @param landmarks        A non-empty array with Landmark objects to highlight on the map.
     * @param renderSettings   Optional highlight render settings.
     * @param highlightId      ID of the highlight. Default value is 0.
     *
     */
    external fun activateHighlightLandmarks(
        landmarks: ArrayList<Landmark>,
        renderSettings: HighlightRenderSettings? = null,
        highlightId: Int = 0
    )

    /**
     *
     * Highlights a single Landmark on the map.
     *
     * @param landmark        Landmark to highlight on the map.
     * @param renderSettings  Optional highlight render settings.
     * @param highlightId     ID of the highlight. Default value is 0.
     *
     */
    fun activateHighlightLandmarks(
        landmark: Landmark,
        renderSettings: HighlightRenderSettings? = null,
        highlightId: Int = 0
    ) {
        // Wraps the single landmark in a one-element list, which meets the non-empty requirement
        // of the list overload.
        activateHighlightLandmarks(arrayListOf(landmark), renderSettings, highlightId)
    }

    /**
     *
     * Highlights a list of overlay items on the map.
     *
     * @param overlays         A non-empty array with OverlayItem objects to highlight on the map.
     * @param renderSettings   Optional highlight render settings.
     * @param highlightId      ID of the highlight. Default value is 0.
     *
     */
    external fun activateOverlayItemsHighlight(
        overlays: ArrayList<OverlayItem>,
        renderSettings: HighlightRenderSettings? = null,
        highlightId: Int = 0
    )

    /**
     *
     * Highlights a single overlay item on the map.
     *
     * @param overlay          A OverlayItem object to highlight on the map.
     * @param renderSettings   Optional highlight render settings.
     * @param highlightId      ID of the highlight. Default value is 0.
     *
     */
    fun activateOverlayItemsHighlight(
        overlay: OverlayItem,
        renderSettings: HighlightRenderSettings? = null,
        highlightId: Int = 0
    ) {
        // Wraps the single overlay item in a one-element list, which meets the non-empty
        // requirement of the list overload.
        activateOverlayItemsHighlight(arrayListOf(overlay), renderSettings, highlightId)
    }

    /**
     *
     * Deactivates a highlight on the map, with a specified ID.
     *
     * @param highlightId  ID of the highlight. Default value is 0.
     *
     */
    external fun deactivateHighlight(highlightId: Int = 0)

    /**
     *
     * Deactivates all highlights on the map.
     *
     */
    external fun deactivateAllHighlights()

    /**
     *
     * Gets the bounding rectangle for a highlight.
     *
     * @param  highlightId ID of the highlight. Default value is 0.
     * @return             Rectangle area of highlighted objects, or null.
     *
     */
    external fun getHighlightArea(highlightId: Int = 0): RectangleGeographicArea?

    external fun centerOnCoordinates(
        coords: Coordinates,
        zoomLevel: Int = -1,
        xy: Xy? = null,
        animation: Animation = Animation(EAnimation.Linear),
        mapAngle: Double = Double.MAX_VALUE,
        viewAngle: Double = Double.MAX_VALUE
    )

    /**
     *
     * Centers the map view on a specified coordinate.
     *
     * @param  latitude  Latitude of the coordinate on which the map must be centered.
     * @param  longitude Longitude of the coordinate on which the map must be centered.
     * @param  zoomLevel Optional value of the zoom level at which to display the map.
     *                   Default value is -1 (current zoom level).
     * @param  xy        Optional parameter that indicates the location on the screen that represents
     *                   the desired point to be centered on the map. Default value is null.
     * @param  animation Optional animation parameter to control the movement of the map display
     *                   centering on the point specified as parameter. Default value is linear.
     * @param  mapAngle  Optional value of the desired rotation of the map.
     *                   Default value is Double.MAX_VALUE (current map angle).
     * @param  viewAngle Optional pitch angle value of the map in degrees.
     *                   Default value is Double.MAX_VALUE (current angle).
     *
     */
    fun centerOnCoordinates(
        latitude: Double,
        longitude: Double,
        zoomLevel: Int = -1,
        xy: Xy? = null,
        animation: Animation = Animation(EAnimation.Linear),
        mapAngle: Double = Double.MAX_VALUE,
        viewAngle: Double = Double.MAX_VALUE
    ) {
        // The named coords argument selects the Coordinates overload. Defaults are passed through
        // unchanged, so -1 and Double.MAX_VALUE keep their meaning of the current value.
        centerOnCoordinates(
            coords = Coordinates(latitude, longitude),
            zoomLevel = zoomLevel,
            xy = xy,
            animation = animation,
            mapAngle = mapAngle,
            viewAngle = viewAngle
        )
    }

    /**
     *
     * Centers the map view on the specified area, such that the entire area should now be visible.
     *
     * @param  area      Area that will be centered in view.
     * @param  zoomLevel Optional value of the zoom level at which to display the map view.
     *                   Default value is -1 (current zoom level).
     * @param  xy        Optional parameter (coordinate on the screen) that specifies the desired
     *                   position of the area's center after the map has been moved. Default is null.
     * @param  animation Optional animation parameter to control the movement of the map display
     *                   centering on the area specified as parameter. Default value is linear.
     *
     */
    external fun centerOnArea(
        area: GeographicArea,
        zoomLevel: Int = -1,
        xy: Xy? = null,
        animation: Animation = Animation(EAnimation.Linear)
    )

    /**
     *
     * Centers the map view on the specified area, such that the entire area should now be visible
     * within the specified view rectangle, if not null.
     *
     * @param  area      Area that will be centered in view.
     * @param  zoomLevel Optional value of the zoom level at which to display the map view.
     *                   Default value is -1 (current zoom level).
     * @param  viewRc    Optional view rectangle parameter (specifies where the map should be displayed). Default is null.
     * @param  animation Optional animation parameter to control the movement of the map display
     *                   centering on the area specified as parameter. Default value is linear.
     *
     */
    external fun centerOnRectArea(
        area: GeographicArea,
        zoomLevel: Int = -1,
        viewRc: Rect? = null,
        animation: Animation = Animation(EAnimation.Linear)
    )

    /**
     *
     * Centers the map view on a specified RouteInstruction.
     *
     * @param  instruction A RouteInstruction on which the map view must be centered.
     * @param  zoomLevel   Optional value of the zoom level at which to display the map.
     *                     Default value is -1 (current zoom level).
     * @param xy           Optional parameter that indicates the location on the screen that represents
     *                     the desired point to be centered on the map. Default value is null.
     * @param animation    Optional animation parameter to control the movement of the map view
     *                     centering on the route instruction specified as parameter. Default value
     *                     is linear.
     * @param viewAngle    Optional pitch angle value of the map in degrees.
     *                     Default value is Double.MAX_VALUE (current angle).
     *
     */
    external fun centerOnRouteInstruction(
        instruction: RouteInstruction,
        zoomLevel: Int = -1,
        xy: Xy? = null,
        animation: Animation = Animation(EAnimation.Linear),
        viewAngle: Double = Double.MAX_VALUE
    )

    /**
     *
     * Centers the map view on the specified RouteTrafficEvent.
     *
     * @param  event         Route Traffic Event that will be centered in view.
     * @param  zoomLevel     Optional value of the zoom level at which to display the map view.
     *                       Default value is -1 (current zoom level).
     * @param  rc            View rectangle parameter (specifies the position and size on the screen
     *                       where the map should be displayed). Default value is null.
     * @param  animation     Optional animation parameter to control the movement of the map display
     *                       centering on the area specified as parameter. Default value is linear.
     * @param  viewAngle     Optional pitch angle value of the map in degrees.
     *                       Default value is Double.MAX_VALUE (current angle).
     *
     */
    external fun centerOnRouteTrafficEvent(
        event: RouteTrafficEvent,
        zoomLevel: Int = -1,
        rc: Rect? = null,
        animation: Animation = Animation(EAnimation.Linear),
        viewAngle: Double = Double.MAX_VALUE
    )

    /**
     *
     * Centers the map view on a specified Location.
     *
     * @param location  Location on which the map must be centered.
     * @param rc        Optional view rectangle parameter (specifies the position and size on the screen
     *                  where the map should be displayed).
     * @param animation Optional animation parameter to control the movement of the map display.
     *
     */
    external fun centerOnLocation(
        location: Landmark,
        rc: Rect? = null,
        animation: Animation? = null
    )

    /**
     *
     * Centers the map view on a specified route.
     *
     * @param route     Route on which the map must be centered.
     * @param rc        View rectangle parameter (specifies the position and size on the screen
     *                  where the map should be displayed). Default value is null.
     * @param animation Optional animation parameter to control the movement of the map display
     *                  centering on the Route specified as parameter. Default value is linear.
     *
     */
    external fun centerOnRoute(
        route: Route,
        rc: Rect? = null,
        animation: Animation = Animation(EAnimation.Linear)
    )

    /**
     *
     * Centers the map view on the part of a route between two given distances from its start.
     *
     * @param route     Route on which the map must be centered.
     * @param startDist Distance in meters from the start of the route at which centering must begin.
     * @param endDist   Distance in meters from the start of the route at which centering must end.
     * @param viewRc    View rectangle parameter (specifies the position and size on the screen
     *                  where the map should be displayed). Default value is null.
     * @param animation Optional animation parameter to control the movement of the map display
     *                  centering on the Route specified as parameter. Default value is linear.
     *
     */
    external fun centerOnDistRoute(
        route: Route,
        startDist: Int,
        endDist: Int,
        viewRc: Rect? = null,
        animation: Animation = Animation(EAnimation.Linear)
    )

    private external fun nCenterOnRoutes(
        routes: ArrayList<Route>,
        displayMode: Int,
        rc: Rect?,
        animation: Animation?
    )

    /**
     *
     * Centers the view on a list of routes, adjusting the current zoom level
     * according to the displayMode setting.
     * @param routes      List of routes on which the map must be centered.
     * @param displayMode Zoom display mode to which the map view must be adjusted. Default is Full.
     * @param viewRc      Rectangle within the current viewport where the map view should be centered.
     *                    If null (default value), the complete current viewport will be considered.
     * @param animation   Optional animation parameters. Default value is linear.
     *
     * @see centerOnRoute, setEdgeAreaInsets, getOptimalRoutesCenterViewport
     *
     */
    fun centerOnRoutes(
        routes: ArrayList<Route>,
        displayMode: ERouteDisplayMode = ERouteDisplayMode.Full,
        viewRc: Rect? = null,
        animation: Animation? = Animation(EAnimation.Linear)
    ) {
        // The display mode crosses to the native side as its integer value.
        nCenterOnRoutes(
            routes = routes,
            displayMode = displayMode.value,
            rc = viewRc,
            animation = animation
        )
    }

    /**
     *
     * Gets the optimal viewport (Rect) for centering the current highlights.
     * @param viewRc View area to be considered: if null, the current viewport is considered instead.
     * @return Optimal highlight center viewport, or null.
     *
     */
    external fun getOptimalHighlightCenterViewport(
        viewRc: Rect? = null
    ): Rect?

    private external fun cursorWgsPosition(): Coordinates?

    /**
     *
     * Gets a value representing the WGS coordinates the map cursor currently points at.
     *
     * @return The position wrapped into a Coordinates object.
     * @see cursorScreenPosition
     *
     */
    val cursorWgsPosition: Coordinates?
        get() = cursorWgsPosition()

    private external fun cursorSelectionLandmarks(): ArrayList<Landmark>

    /**
     *
     * Gets an array of POI Markers currently pointed by the cursor.
     *
     * @return Array of POI Markers as Landmark objects.
     *
     */
    val cursorSelectionLandmarks: ArrayList<Landmark>
        get() = cursorSelectionLandmarks()

    private external fun cursorSelectionStreets(): ArrayList<Landmark>

    /**
     *
     * Gets an array of Street Markers currently pointed by the cursor.
     *
     * @return array of Street Markers as Landmark objects.
     *
     */
    val cursorSelectionStreets: ArrayList<Landmark>
        get() = cursorSelectionStreets()

    private external fun cursorSelectionOverlayItems(): ArrayList<OverlayItem>

    /**
     *
     * Gets an array of OverlayItem Markers currently pointed by the cursor.
     *
     * @return array of OverlayItem Markers.
     *
     */
    val cursorSelectionOverlayItems: ArrayList<OverlayItem>
        get() = cursorSelectionOverlayItems()

    private external fun cursorSelectionTrafficEvents(): ArrayList<TrafficEvent>

    /**
     *
     * Gets an array of Traffic events currently pointed by the cursor.
     *
     * @return Array of Traffic Events as TrafficEvent objects.
     *
     */
    val cursorSelectionTrafficEvents: ArrayList<TrafficEvent>
        get() = cursorSelectionTrafficEvents()

    private external fun cursorSelectionRoutes(): ArrayList<Route>

    /**
     *
     * Gets an array of Routes currently pointed by the cursor.
     *
     * @return Array of selected Routes.
     *
     */
    val cursorSelectionRoutes: ArrayList<Route>
        get() = cursorSelectionRoutes()

    private external fun cursorSelectionMarkers(): ArrayList<MarkerMatch>

    /**
     *
     * Gets an array of MarkerMatch elements currently pointed by the cursor.
     *
     * @return Array of selected MarkerMatch elements.
     *
     */
    val cursorSelectionMarkers: ArrayList<MarkerMatch>
        get() = cursorSelectionMarkers()

    private external fun cursorSelectionPath(): Path?

    /**
     *
     * Gets a Path object currently pointed by the cursor.
     *
     * @return The currently pointed Path.
     *
     */
    val cursorSelectionPath: Path?
        get() = cursorSelectionPath()

    private external fun cursorSelectionSceneObject(): MapSceneObject?

    /**
     *
     * Gets a MapSceneObject object currently pointed by the cursor.
     *
     * @return The currently pointed MapSceneObject.
     *
     */
    val cursorSelectionSceneObject: MapSceneObject?
        get() = cursorSelectionSceneObject()

    private external fun cursorScreenPosition(): Xy?
    private external fun nSetCursorScreenPosition(xy: Xy?)

    var cursorScreenPosition: Xy?
        /**
         *
         * Gets the position on the screen of the map cursor (icon).
         *
         * @return The position wrapped into a Xy object.
         * @see cursorWgsPosition
         *
         */
        get() = cursorScreenPosition()
        /**
         *
         * Sets the position on the screen for the map cursor (icon).
         *
         * @param value Desired cursor position wrapped in a Xy object.
         *
         */
        set(value) {
            nSetCursorScreenPosition(value)
        }

    /**
     *
     * Instructs the map to rotate such that the North vector coincides with the screen top.
     *
     * @param animation Optional animation parameter to control the rotation of the map display.
     *
     */
    external fun alignNorthUp(animation: Animation? = null)

    /**
     *
     * Translates a rectangle's coordinates from screen to geographical terms.
     *
     * @param rc Optional rectangle on the screen. Default value is null.
     * @return   A list of geographic areas represented as rectangles.
     *
     */
    external fun transformScreenToWgsListArea(rc: Rect? = null): ArrayList<RectangleGeographicArea>

    private external fun nGetTransferStatistics(serviceType: Int): TransferStatistics

    /**
     *
     * Gets the transfer statistics collected by the MapView instance for a specific online service
     * category over the current session.
     *
     * @param  serviceType The online service category.
     * @return             Display transfer statistics for the requested service type category.
     *
     */
    fun getTransferStatistics(serviceType: EViewOnlineServiceType): TransferStatistics {
        // The service type crosses to the native side as its integer value.
        return nGetTransferStatistics(serviceType.value)
    }

    private external fun extensions(): MapServiceExtensions

    /**
     *
     * Gets the MapServiceExtensions interface.
     *
     */
    val extensions: MapServiceExtensions
        get() = extensions()

    /**
     *
     * Displays a detailed render of the roads and lanes a route follows, using colors provided from
     * the parameters in the argument list, or from the default colors, if a color is not specified.
     *
     * @param dataBuffer A DataBuffer containing Route data information.
     *
     */
    external fun addRouteGeometry(
        dataBuffer: DataBuffer,
        routeInnerColor: Rgba = Rgba(200, 200, 255, 255),
        routeInnerSizeMm: Double = 6.0,
        routeOuterColor: Rgba = Rgba(50, 50, 200, 255),
        routeOuterSizeMm: Double = 1.0,
        routeConnectionsInnerColor: Rgba = Rgba(100, 100, 100, 255),
        routeConnectionsInnerSizeMm: Double = 4.0,
        routeConnectionsOuterColor: Rgba = Rgba(0, 0, 0, 255),
        routeConnectionsOuterSizeMm: Double = 1.0
    )

    /**
     *
     * Displays a detailed render of all the roads and lanes from a route instruction, using colors provided from the
     * parameters in the argument list, or from the default colors, if a color is not specified.
     *
     * @param dataBuffer A DataBuffer containing Route Instruction data information.
     * @param navigationInstructionInnerColor Route display renderer inner line color.
     * @param navigationInstructionInnerSizeMm Route display renderer inner line thick size.
     * @param navigationInstructionOuterColor Route display renderer outer line color.
     * @param navigationInstructionOuterSizeMm Route display renderer outer line thick size.
     *
     */
    external fun addNavigationInstructionGeometry(
        dataBuffer: DataBuffer,
        navigationInstructionInnerColor: Rgba = Rgba.black(),
        navigationInstructionInnerSizeMm: Double = 6.0,
        navigationInstructionOuterColor: Rgba = Rgba.white(),
        navigationInstructionOuterSizeMm: Double = 1.0
    )

    /**
     *
     * Displays the field of view of an overlay item.
     *
     */
    external fun displayOverlayItemFieldOfView(
        settings: MarkerRenderSettings,
        overlayItem: OverlayItem,
        groupName: String
    )

    /**
     *
     * Updates the vector of simplified route segments to be displayed on the screen of a visualization engine.
     *
     * @param dataBuffer A DataBuffer containing Simplified Route data information.
     *
     */
    external fun displaySimplifiedRoute(dataBuffer: DataBuffer)

    /**
     *
     * Updates the vector of simplified route turn segments to be displayed on the screen of a visualization engine.
     *
     * @param dataBuffer A DataBuffer containing Simplified Route data information.
     *
     */
    external fun displaySimplifiedRouteTurn(dataBuffer: DataBuffer)

    /**
     *
     * Flings the map with the given velocity.
     *
     * @param velocityX Horizontal velocity.
     * @param velocityY Vertical velocity.
     *
     */
    external fun fling(velocityX: Float, velocityY: Float)

    /**
     *
     * Gets the style layer information at the given coordinates.
     *
     * @param coords The coordinates to query.
     * @return       The list of style layer info objects.
     *
     */
    external fun getStyleLayerInfo(
        coords: Coordinates
    ): ArrayList<StyleLayerInfo>

    /**
     *
     * Gets the closest address to the given coordinates.
     *
     * @param coordinates    The coordinates to query.
     * @param radiusInMeters Search radius in meters.
     * @param onlyCity       Whether only the city is requested.
     * @return               The closest address as a Landmark, or null.
     *
     */
    external fun getClosestAddress(
        coordinates: Coordinates,
        radiusInMeters: Int,
        onlyCity: Boolean
    ): Landmark?

    /**
     *
     * Gets the locations nearest to the given coordinates.
     *
     * @param coordinates The coordinates to query.
     * @return            The list of nearest locations.
     *
     */
    external fun getNearestLocations(coordinates: Coordinates): ArrayList<Landmark>

    /**
     *
     * Gets the visible part of the route.
     *
     * @param route    The route to check.
     * @param clipRect The clipping rectangle.
     * @return         The visible route interval, or null.
     *
     */
    external fun getVisibleRouteInterval(
        route: Route,
        clipRect: Rect
    ): Xy?

    /**
     *
     * Gets the optimal viewport (Rect) for centering the given routes.
     * @param routesList The routes to be centered.
     * @param viewRc     The view area to be considered.
     * @return Optimal routes center viewport, or null.
     *
     */
    external fun getOptimalRoutesCenterViewport(
        routesList: ArrayList<Route>,
        viewRc: Rect
    ): Rect?

    /**
     *
     * Hides custom markers based on their group name.
     * @param groupName the name of the group whose markers will be made invisible.
     *
     */
    external fun hideCustomMarkers(groupName: String)

    /**
     *
     * Highlights the hovered map label at a screen point.
     * @param pt the point.
     * @param selectMapObjects whether map objects are selected.
     * @return the result of the highlight.
     *
     */
    external fun highlightHoveredMapLabel(pt: Xy, selectMapObjects: Boolean): Int

    /**
     *
     * Gets a value indicating whether the map is currently animating.
     * @return True if an animation is in progress.
     *
     */
    external fun isAnimationInProgress(): Boolean

    /**
     *
     * Gets a value indicating whether the map is currently moving or animating.
     *
     * @return Returns true if the map is in the process of moving or animating.
     * @see fling, scroll, setZoomLevel, setSlippyZoomLevel
     *
     */
    external fun isCameraMoving(): Boolean

    /**
     *
     * Gets a value indicating position following state.
     *
     * @return Returns true if following position, otherwise false.
     * @see startFollowingPosition, restoreFollowingPosition, stopFollowingPosition
     *
     */
    external fun isFollowingPosition(): Boolean

    /**
     *
     * Indicates if the touch handler of a map view has been modified after calling startFollowingPosition.
     * @return True if the touch handler for the map has been modified after the last startFollowingPosition call.
     * @see startFollowingPosition, restoreFollowingPosition, stopFollowingPosition
     *
     */
    external fun isFollowingPositionTouchHandlerModified(): Boolean

    external override fun releaseNative(address: Long)

    /**
     *
     * Removes all markers from the map.
     *
     */
    external fun removeAllMarkers()

    /**
     *
     * Removes displayed detailed route instruction from the map view.
     *
     */
    external fun removeNavigationInstructionGeometry()

    /**
     *
     * Removes displayed detailed route geometry from the map view.
     *
     */
    external fun removeRouteGeometry()

    /**
     *
     * Moves the map with a specified amount in pixels from the current X, Y position.
     *
     * @param dx Value in pixels by which to move the map display horizontally.
     * @param dy Value in pixels by which to move the map display vertically.
     *
     */
    external fun scroll(dx: Float, dy: Float)

    /**
     *
     * Sets a clipping area for the map display.
     *
     * @param area The desired clipped area.
     *
     */
    external fun setClippingArea(area: RectF)

    /**
     *
     * Signals that a started animation is no longer needed for its ongoing transition.
     */
    external fun skipAnimation()

    /**
     *
     * Transforms screen coordinates into geographic coordinates.
     *
     * @param xy Position as x and y screen coordinates.
     * @return The corresponding geographic coordinates or null in case the transform fails.
     * @see transformWgsToScreen
     *
     */
    external fun transformScreenToWgs(xy: Xy): Coordinates?

    /**
     *
     * Transforms geographic coordinates into screen coordinates.
     *
     * @param coords Geographic coordinates.
     * @return Corresponding screen coordinates, null if the transform fails.
     * @see transformScreenToWgs
     *
     */
    external fun transformWgsToScreen(coords: Coordinates): Xy?

    companion object {
        private external fun nProduce(
            screen: Screen,
            screenRatio: RectF,
            listener: MapViewListener? = null,
            camera: MapCamera? = null
        ): MapView?

        private external fun nProduceByContext(
            context: IOpenGLContext,
            listener: MapViewListener? = null
        ): MapView?

        /**
        Creates a MapView to be associated with a Canvas object.
        @param screen The screen to which the MapView is associated.
        @param screenRatio The area from the screen to be occupied by the MapView.
        @param camera Optional parameter, the camera used for the associated scene. Default value is null.
        @param postLambdasOnMain Whether the listener lambdas are posted on the main thread. Default value is true.
        @return The object that was produced or null, if failed.
         **/
        fun produce(
            screen: Screen,
            screenRatio: RectF,
            camera: MapCamera? = null,
            postLambdasOnMain: Boolean = true
        ): MapView? {
            val listener = MapViewListenerLambdaImpl(postLambdasOnMain)

            // The listener is built before the native view and attached only when production
            // succeeds. On failure it is dropped and null is returned.
            val result = nProduce(screen, screenRatio, listener, camera) ?: return null

            result.defaultMapViewListener = listener
            return result
        }

        /**
        Alternative to the produce method, creating the MapView from an IOpenGLContext object.
        @param context The desired OpenGL context associated with the map.
        @param postLambdasOnMain Whether the listener lambdas are posted on the main thread. Default value is true.
        @return The object that was produced or null, if failed.
         **/
        fun produceByContext(
            context: IOpenGLContext,
            postLambdasOnMain: Boolean = true
        ): MapView? {
            val listener = MapViewListenerLambdaImpl(postLambdasOnMain)

            // Same order as produce: the listener is attached only to a successfully produced
            // view.
            val result = nProduceByContext(context, listener) ?: return null

            result.defaultMapViewListener = listener
            return result
        }
    }

    /***
     * Setter method for OnReady lambda
     */
    var onReady: (() -> Unit)?
        get() = defaultMapViewListener?.onReady
        set(value) {
            // Same rule for every on* property below: the lambda is stored on the default listener
            // and is silently dropped when there is none.
            defaultMapViewListener?.onReady = value
        }

    /***
     * Setter method for OnRender lambda
     */
    var onRender: (() -> Unit)?
        get() = defaultMapViewListener?.onRender
        set(value) {
            defaultMapViewListener?.onRender = value
        }

    /***
     * Setter method for OnViewportResized lambda
     */
    var onViewportResized: ((Rect) -> Unit)?
        get() = defaultMapViewListener?.onViewportResized
        set(value) {
            defaultMapViewListener?.onViewportResized = value
        }

    /***
     * Setter method for OnPointerDown lambda
     */
    var onPointerDown: ((Long, Xy) -> Unit)?
        get() = defaultMapViewListener?.onPointerDown
        set(value) {
            defaultMapViewListener?.onPointerDown = value
        }

    /***
     * Setter method for OnPointerMove lambda
     */
    var onPointerMove: ((Long, Xy) -> Unit)?
        get() = defaultMapViewListener?.onPointerMove
        set(value) {
            defaultMapViewListener?.onPointerMove = value
        }

    /***
     * Setter method for OnPointerUp lambda
     */
    var onPointerUp: ((Long, Xy) -> Unit)?
        get() = defaultMapViewListener?.onPointerUp
        set(value) {
            defaultMapViewListener?.onPointerUp = value
        }

    /***
     * Setter method for OnAllTouchesUp lambda
     */
    var onAllTouchesUp: (() -> Unit)?
        get() = defaultMapViewListener?.onAllTouchesUp
        set(value) {
            defaultMapViewListener?.onAllTouchesUp = value
        }

    /***
     * Setter method for OnTouch lambda
     */
    var onTouch: ((Xy) -> Unit)?
        get() = defaultMapViewListener?.onTouch
        set(value) {
            defaultMapViewListener?.onTouch = value
        }

    /***
     * Setter method for OnLongDown lambda
     */
    var onLongDown: ((Xy) -> Unit)?
        get() = defaultMapViewListener?.onLongDown
        set(value) {
            defaultMapViewListener?.onLongDown = value
        }

    /***
     * Setter method for OnDoubleTouch lambda
     */
    var onDoubleTouch: ((Xy) -> Unit)?
        get() = defaultMapViewListener?.onDoubleTouch
        set(value) {
            defaultMapViewListener?.onDoubleTouch = value
        }

    /***
     * Setter method for OnTwoTouches lambda
     */
    var onTwoTouches: ((Xy) -> Unit)?
        get() = defaultMapViewListener?.onTwoTouches
        set(value) {
            defaultMapViewListener?.onTwoTouches = value
        }

    /***
     * Setter method for OnTwoDoubleTouches lambda
     */
    var onTwoDoubleTouches: ((Xy) -> Unit)?
        get() = defaultMapViewListener?.onTwoDoubleTouches
        set(value) {
            defaultMapViewListener?.onTwoDoubleTouches = value
        }

    /***
     * Setter method for OnMove lambda
     */
    var onMove: ((Xy, Xy) -> Unit)?
        get() = defaultMapViewListener?.onMove
        set(value) {
            defaultMapViewListener?.onMove = value
        }

    /***
     * Setter method for OnTouchMove lambda
     */
    var onTouchMove: ((Xy, Xy) -> Unit)?
        get() = defaultMapViewListener?.onTouchMove
        set(value) {
            defaultMapViewListener?.onTouchMove = value
        }

    /***
     * Setter method for OnSwipe lambda
     */
    var onSwipe: ((Int, Int, Double) -> Unit)?
        get() = defaultMapViewListener?.onSwipe
        set(value) {
            defaultMapViewListener?.onSwipe = value
        }

    /***
     * Setter method for OnPinchSwipe lambda
     */
    var onPinchSwipe: ((Xy, Double, Double) -> Unit)?
        get() = defaultMapViewListener?.onPinchSwipe
        set(value) {
            defaultMapViewListener?.onPinchSwipe = value
        }

    /***
     * Setter method for OnPinch lambda
     */
    var onPinch: ((Xy, Xy, Xy, Xy, Xy) -> Unit)?
        get() = defaultMapViewListener?.onPinch
        set(value) {
            defaultMapViewListener?.onPinch = value
        }

    /***
     * Setter method for OnShove lambda
     */
    var onShove: ((Double, Xy, Xy, Xy) -> Unit)?
        get() = defaultMapViewListener?.onShove
        set(value) {
            defaultMapViewListener?.onShove = value
        }

    /***
     * Setter method for OnTouchPinch lambda
     */
    var onTouchPinch: ((Xy, Xy, Xy, Xy) -> Unit)?
        get() = defaultMapViewListener?.onTouchPinch
        set(value) {
            defaultMapViewListener?.onTouchPinch = value
        }

    /***
     * Setter method for OnViewPrepareRender lambda
     */
    var onViewPrepareRender: (() -> Unit)?
        get() = defaultMapViewListener?.onViewPrepareRender
        set(value) {
            defaultMapViewListener?.onViewPrepareRender = value
        }

    /***
     * Setter method for OnViewRendered lambda
     */
    var onViewRendered: ((EViewDataTransitionStatus, EViewCameraTransitionStatus) -> Unit)?
        get() = defaultMapViewListener?.onViewRendered
        set(value) {
            defaultMapViewListener?.onViewRendered = value
        }

    /***
     * Setter method for OnCursorSelectionUpdated lambda
     */
    var onCursorSelectionUpdated: (() -> Unit)?
        get() = defaultMapViewListener?.onCursorSelectionUpdated
        set(value) {
            defaultMapViewListener?.onCursorSelectionUpdated = value
        }

    /***
     * Setter method for OnCursorSelectionUpdatedLandmarks lambda
     */
    var onCursorSelectionUpdatedLandmarks: ((ArrayList<Landmark>) -> Unit)?
        get() = defaultMapViewListener?.onCursorSelectionUpdatedLandmarks
        set(value) {
            defaultMapViewListener?.onCursorSelectionUpdatedLandmarks = value
        }

    /***
     * Setter method for OnCursorSelectionUpdatedOverlayItems lambda
     */
    var onCursorSelectionUpdatedOverlayItems: ((ArrayList<OverlayItem>) -> Unit)?
        get() = defaultMapViewListener?.onCursorSelectionUpdatedOverlayItems
        set(value) {
            defaultMapViewListener?.onCursorSelectionUpdatedOverlayItems = value
        }

    /***
     * Setter method for OnCursorSelectionUpdatedTrafficEvents lambda
     */
    var onCursorSelectionUpdatedTrafficEvents: ((ArrayList<TrafficEvent>) -> Unit)?
        get() = defaultMapViewListener?.onCursorSelectionUpdatedTrafficEvents
        set(value) {
            defaultMapViewListener?.onCursorSelectionUpdatedTrafficEvents = value
        }

    /***
     * Setter method for OnCursorSelectionUpdatedRoutes lambda
     */
    var onCursorSelectionUpdatedRoutes: ((ArrayList<Route>) -> Unit)?
        get() = defaultMapViewListener?.onCursorSelectionUpdatedRoutes
        set(value) {
            defaultMapViewListener?.onCursorSelectionUpdatedRoutes = value
        }

    /***
     * Setter method for OnCursorSelectionUpdatedMarkerMatch lambda
     */
    var onCursorSelectionUpdatedMarkerMatch: ((ArrayList<MarkerMatch>) -> Unit)?
        get() = defaultMapViewListener?.onCursorSelectionUpdatedMarkerMatch
        set(value) {
            defaultMapViewListener?.onCursorSelectionUpdatedMarkerMatch = value
        }

    /***
     * Setter method for OnMapStyleChanged lambda
     */
    var onMapStyleChanged: ((Long, String) -> Unit)?
        get() = defaultMapViewListener?.onMapStyleChanged
        set(value) {
            defaultMapViewListener?.onMapStyleChanged = value
        }

    /***
     * Setter method for OnMapAngleUpdated lambda
     */
    var onMapAngleUpdated: ((Double) -> Unit)?
        get() = defaultMapViewListener?.onMapAngleUpdated
        set(value) {
            defaultMapViewListener?.onMapAngleUpdated = value
        }

    /***
     * Setter method for OnEnterFollowingPosition lambda
     */
    var onEnterFollowingPosition: (() -> Unit)?
        get() = defaultMapViewListener?.onEnterFollowingPosition
        set(value) {
            defaultMapViewListener?.onEnterFollowingPosition = value
        }

    /***
     * Setter method for OnExitFollowingPosition lambda
     */
    var onExitFollowingPosition: (() -> Unit)?
        get() = defaultMapViewListener?.onExitFollowingPosition
        set(value) {
            defaultMapViewListener?.onExitFollowingPosition = value
        }

    /**
     * Starts or stops following the position with one call, depending on following.
     */
    fun followPosition(
        following: Boolean = true,
        animation: Animation = Animation(EAnimation.Linear, 900),
        zoomLevel: Int = -1,
        viewAngle: Double = Double.MAX_VALUE,
        navArrow: MapSceneObject? = null,
        trackMethod: ((latitude: Double, tuple3d: Tuple3d) -> Unit)? = null,
        restoreCameraMode: Boolean = false
    ) {
        // Only the parameters of the chosen branch are used. restoreCameraMode is ignored when
        // starting, and all the others are ignored when stopping.
        if (following)
            startFollowingPosition(animation, zoomLevel, viewAngle, navArrow, trackMethod)
        else
            stopFollowingPosition(restoreCameraMode)
    }

    /**
     * Places the follow position camera focus in the middle of the viewport.
     */
    fun resetFollowPositionCameraFocus() {
        // When there is no viewport, nothing is changed.
        this.viewportF ?: return
        // The focus is normalized: 0.5, 0.5 is the centre of the viewport.
        this.preferences?.getFollowPositionPreferences()?.cameraFocus = XyF(0.5f, 0.5f)
    }

    /**
     * Adds each path with the same border and fill colors.
     */
    fun displayPaths(paths: ArrayList<Path>, border: Rgba? = null, fill: Rgba? = null) {
        // Preferences and their paths collection are looked up again for every path. If either is
        // null, the path is skipped without any signal, unlike displayPath, which reports this
        // with false.
        for (path in paths)
            preferences?.getPaths()?.add(path, border, fill)
    }

    fun displayPath(path: Path, border: Rgba? = null, fill: Rgba? = null): Boolean {
        // Returns false, and adds nothing, when preferences or their paths collection are
        // unavailable.
        val collection =
            this.preferences?.getPaths() ?: return false
        collection.add(path, border, fill)
        return true
    }

    /**
     * Does nothing when preferences or their paths collection are unavailable.
     */
    fun hidePath(path: Path) {
        this.preferences?.getPaths()?.remove(path)
    }

    /**
     * Adds the path, then optionally animates the map to show its whole area.
     */
    fun presentPath(
        path: Path,
        border: Rgba? = null,
        fill: Rgba? = null,
        doCenterOn: Boolean = true,
        animation: Animation = Animation(null, EAnimation.Linear, 1000),
        zoomLevel: Int = -1
    ) {
        // The result of displayPath is not checked, so centering below is still attempted when the
        // path could not be added.
        displayPath(path, border, fill)

        if (doCenterOn) {
            // A path with no area is not centered on.
            val area = path.area
            if (area != null)
                // The area is centered on the current cursor position, or on a default-constructed
                // Xy when there is none.
                centerOnArea(
                    area,
                    zoomLevel,
                    cursorScreenPosition ?: Xy(),
                    animation
                )
        }
    }

    /**
     * Shows one route. With render settings it is added directly with those settings; without
     * them, the call goes through presentRoutes. Returns false when the routes collection is
     * unavailable.
     */
    fun presentRoute(
        route: Route,
        displayBubble: Boolean = false,
        displayRouteName: Boolean = true,
        displayTrafficIcon: Boolean = true,
        displayFerryIcon: Boolean = true,
        displayTollIcon: Boolean = true,
        centerMapView: Boolean = true,
        animation: Animation = Animation(null, EAnimation.Linear, 1000),
        displayMode: ERouteDisplayMode = ERouteDisplayMode.Full,
        edgeAreaInsets: Rect? = null,
        routeRenderSettings: RouteRenderSettings? = null
    ): Boolean {
        if (routeRenderSettings != null) {
            // Returns false, and neither adds the route nor changes the stored insets, when
            // preferences or their routes collection are unavailable.
            val collection =
                this.preferences?.getRoutes() ?: return false

            // Insets are stored on the view and kept for later calls. A null argument leaves any
            // previously set insets in place rather than clearing them. Through freeSpace they
            // shape every later centering done by presentRoute and presentRoutes.
            if (edgeAreaInsets != null)
                this.edgeAreaInsets = edgeAreaInsets

            val images = ArrayList<Image>()

            // Bubble text used when the route name is not shown. It is the same token that
            // formatRouteName produces first once its format string is applied.
            val placeholderBubbleText = "%%0%%"
            var bubbleText = ""

            if (displayBubble) {
                // Text and icons are only built when a bubble is requested. Otherwise the route is
                // added with empty text and an empty image list.
                bubbleText = if (displayRouteName) formatRouteName(route) else placeholderBubbleText

                // Icons are appended in the order traffic, toll, ferry. An icon that cannot be
                // obtained is skipped, and the others are still shown.
                if (displayTrafficIcon) {
                    val trafficIcon = GemUtil.getTrafficIcon(route)
                    if (trafficIcon != null)
                        images.add(trafficIcon)
                }

                if (displayTollIcon && route.hasTollRoads()) {
                    val tollImage = ImageDatabase.getTollImage()
                    if (tollImage != null)
                        images.add(tollImage)
                }

                if (displayFerryIcon && route.hasFerryConnections()) {
                    val ferryImage = ImageDatabase.getFerryImage()
                    if (ferryImage != null)
                        images.add(ferryImage)
                }
            }

            collection.addWithRenderSettings(
                route,
                routeRenderSettings,
                bubbleText,
                images
            )

            // Centering uses freeSpace, so the route is fitted inside the viewport minus the
            // stored edge insets.
            if (centerMapView)
                centerOnRoutes(arrayListOf(route), displayMode, freeSpace, animation)

            return true
        } else {
            // Without render settings, the single route goes through presentRoutes with a null
            // main route, so it becomes the main route there.
            return presentRoutes(
                arrayListOf(route),
                null,
                displayBubble,
                displayRouteName,
                displayTrafficIcon,
                displayFerryIcon,
                displayTollIcon,
                centerMapView,
                animation,
                displayMode,
                edgeAreaInsets
            )
        }
    }

    /**
     * Adds all routes, marks one as main, and optionally centers on all of them. Returns false
     * only when the routes collection is unavailable.
     */
    fun presentRoutes(
        routes: ArrayList<Route>,
        mainRoute: Route? = null,
        displayBubble: Boolean = false,
        displayRouteName: Boolean = true,
        displayTrafficIcon: Boolean = true,
        displayFerryIcon: Boolean = true,
        displayTollIcon: Boolean = true,
        centerMapView: Boolean = true,
        animation: Animation = Animation(EAnimation.Linear, 1000),
        displayMode: ERouteDisplayMode = ERouteDisplayMode.Full,
        edgeAreaInsets: Rect? = null
    ): Boolean {
        val collection =
            this.preferences?.getRoutes() ?: return false

        // Same rule as in presentRoute: the stored insets are only replaced, never cleared, by a
        // null argument.
        if (edgeAreaInsets != null)
            this.edgeAreaInsets = edgeAreaInsets

        // When the route name is not shown, each route's bubble text is the "%%0%%" token. That is
        // the same token formatRouteName produces first after formatting.
        val main: Route?
        val placeholderBubbleText = "%%0%%"

        // With no explicit main route, the first route in the list becomes main. For an empty list
        // main stays null, and setMainRoute receives null.
        if (mainRoute == null && routes.size > 0)
            main = routes[0]
        else
            main = mainRoute

        for (route in routes) {
            // A fresh image list for each route, so icons of one route never carry over to the
            // next.
            val images = ArrayList<Image>()
            var bubbleText = ""
            if (displayBubble) {

                bubbleText = if (displayRouteName) formatRouteName(route) else placeholderBubbleText

                if (displayTrafficIcon) {
                    val trafficIcon = GemUtil.getTrafficIcon(route)
                    if (trafficIcon != null)
                        images.add(trafficIcon)
                }

                if (displayTollIcon && route.hasTollRoads()) {
                    val tollImage = ImageDatabase.getTollImage()
                    if (tollImage != null)
                        images.add(tollImage)
                }

                if (displayFerryIcon && route.hasFerryConnections()) {
                    val ferryImage = ImageDatabase.getFerryImage()
                    if (ferryImage != null)
                        images.add(ferryImage)
                }
            }
            // Every route is added with the same false second argument. Which route is main is set
            // separately below.
            collection.addWithAttributes(
                route,
                false,
                bubbleText,
                images
            )
        }

        // Runs only after every route in the list has been added to the collection.
        collection.mainRoute = main

        if (centerMapView)
            // All routes are fitted together inside freeSpace, the viewport minus the stored edge
            // insets.
            centerOnRoutes(routes, displayMode, freeSpace, animation)

        return true
    }

    /**
     * Returns null, and clears nothing, when preferences or their routes collection are
     * unavailable.
     */
    fun hideRoutes() = this.preferences?.getRoutes()?.clear()

    /**
     * Requests a new render from the screen's OpenGL context. Does nothing when there is no screen
     * or context.
     */
    fun invalidate() = this.screen?.openGLContext?.needsRender()

    fun setEdgeAreaInsets(rect: Rect) {
        // Takes effect on the next centering that reads freeSpace. Routes already centered do not
        // move.
        edgeAreaInsets = rect
    }

    /**
     * The viewport reduced by the edge area insets, if any were set.
     */
    private val freeSpace: Rect
        get() {
            // With no viewport an empty Rect is returned, and centering then receives that empty
            // Rect instead of the screen area.
            val viewport =
                this.viewport ?: return Rect()
            val insets = edgeAreaInsets
            if (insets != null)
                // Each edge of the viewport is pulled in by the matching inset value. For example,
                // viewport x=0, y=0, right=1080, bottom=1920 with insets x=16, y=100, right=16,
                // bottom=200 gives 16, 100, 1064, 1720.
                return Rect(
                    viewport.x + insets.x + 0,
                    viewport.y + insets.y + 0,
                    viewport.getRight() - insets.getRight() + 0,
                    viewport.getBottom() - insets.getBottom() + 0
                )
            else
                return viewport
        }

    /**
     * Builds the bubble text of a route from its total distance and time.
     */
    private fun formatRouteName(route: Route): String {
        // A route without time and distance data gets an empty bubble text.
        val td = route.getTimeDistance() ?: return ""

        val dist = td.totalDistance
        val time = td.totalTime
        // The unit system is read from SdkSettings on every call, so a change of units shows up
        // the next time routes are presented.
        val distPair = GemUtil.getDistText(dist, SdkSettings.unitSystem, true)
        val timePair = GemUtil.getTimeText(time)

        // In String.format each "%%" becomes one "%", so "%%%%0%%%%" comes out as "%%0%%" and
        // "%%%%-1%%%%" as "%%-1%%". The tokens are doubled so they survive formatting. The
        // distance and time texts are spliced in by Kotlin string templates before String.format
        // runs, so they are part of the format string too.
        return String.format(
            "%%%%0%%%% ${distPair.first} ${distPair.second} \n%%%%-1%%%% ${timePair.first} ${timePair.second} %%%%1%%%% %%%%2%%%%"
        )
    }
}
