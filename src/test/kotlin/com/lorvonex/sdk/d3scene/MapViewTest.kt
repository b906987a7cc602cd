/*
 * Exercises MapView under Robolectric: each test builds a full-screen map through map(), drives
 * the camera, style, follow-position, markers, drawing, routes or paths, then calls
 * TestHost.settle() to run posted work before asserting. Callbacks append to the shared calls
 * list, together with whether they ran on the main looper, so both the order of entries and the
 * thread are checked. ShadowMapView exposes what the view was last centred on (centeredOn) and the
 * screen rectangle it was centred in (centeredIn), which the route and path tests read back. The
 * sdk rule starts the SDK around every test.
 */
package com.lorvonex.sdk.d3scene

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.RectF
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.Size
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.RouteRenderSettings
import com.lorvonex.sdk.util.GemCall
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import stubs.engine.ShadowBasicShapeDrawer
import stubs.engine.ShadowMapView

@RunWith(RobolectricTestRunner::class)
class MapViewTest {
    @get:Rule val sdk = TestHost.StartedSdk()
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private val calls = ArrayList<String>()
    /**
     * This is a getter evaluated at each read, so it reports the thread the lambda is running on,
     * not the thread that created it.
     */
    private val onMain get() = Looper.getMainLooper().isCurrentThread

    /** A map covering the whole of an 800 x 480 screen, as GemSurfaceView makes it. */
    private fun map(postLambdasOnMain: Boolean = true): MapView =
        MapView.produce(Screen(1L).apply { resize(Size(800, 480)) }, RectF(0, 0, 1, 1), postLambdasOnMain = postLambdasOnMain)!!

    @Test
    fun centerStyleAndFollowPositionAnswerThroughTheAnimationAndTheMapsLambdasOnMain() {
        val map = map()
        map.onMapStyleChanged = { id, path -> calls += "style $id '$path' on main $onMain" }
        map.onEnterFollowingPosition = { calls += "following on main $onMain" }
        map.onExitFollowingPosition = { calls += "not following" }

        // The expected list at the end requires the animation's two callbacks first, then the
        // style change, then following, then not following, matching the order of the calls below.
        map.centerOnCoordinates(48.86, 2.34, animation = Animation(EAnimation.Linear, 500,
            onStarted = { calls += "moving" }, onCompleted = { code, _ -> calls += "moved $code on main $onMain" }))
        map.setZoomLevel(12)
        map.preferences!!.setMapStyleById(42)
        map.followPosition(true)
        // The reset comes between entering and leaving following, and the focus read at the end
        // must be 0.5, 0.5.
        map.resetFollowPositionCameraFocus()
        map.followPosition(false)
        // The posted lambdas run here, so every entry that records the thread should report on
        // main true.
        TestHost.settle()

        // The empty quotes are the path argument: a style set by id reaches the callback with an
        // empty path.
        assertEquals(listOf("moving", "moved ${GemError.NoError} on main true", "style 42 '' on main true",
            "following on main true", "not following"), calls)
        val center = Shadow.extract<ShadowMapView>(map).centeredOn as Coordinates
        assertEquals(listOf(48.86, 2.34), listOf(center.latitude, center.longitude))
        assertEquals(12, map.zoomLevel)
        assertEquals(42L, map.preferences!!.getMapStyleId())
        val focus = map.preferences!!.getFollowPositionPreferences().cameraFocus
        assertEquals(listOf(0.5f, 0.5f), listOf(focus.x, focus.y))
    }

    @Test
    fun withoutPostingTheMapsLambdasRunOnTheEnginesThread() {
        val map = map(postLambdasOnMain = false)
        map.onMapStyleChanged = { _, path -> calls += "$path on SDK thread ${GemCall.isSameThread()}" }
        map.preferences!!.setMapStyleByPath("night.style")
        // No settle is used here: with postLambdasOnMain false nothing is posted to main, and the
        // expected entry shows the callback ran on the SDK thread once an engine task has been
        // run.
        GemCall.execute { }
        assertEquals(listOf("night.style on SDK thread true"), calls)
    }

    @Test
    fun markersOverlaysSceneObjectsAndDrawingGoOnTheMap() {
        val map = map()
        val pins = MarkerCollection(EMarkerType.Polyline, "pins")
        pins.add()
        pins.add()
        map.preferences!!.getMarkers().add(pins)
        val shown = map.preferences!!.getMarkers().getCollectionAt(0)
        // The collection read back at index 0 keeps its name, its type and the two markers added
        // above.
        assertEquals(listOf<Any>("pins", EMarkerType.Polyline, 2), listOf(shown.getName(), shown.getType(), shown.getSize()))

        // An unknown overlay id gives no overlay and upToDate false at once; the callback is only
        // recorded later, with NoConnection.
        val (overlay, upToDate) = OverlayService().getOverlayById(ECommonOverlayId.Unknown) { code, _ -> calls += "overlays $code" }
        assertNull(overlay)
        assertFalse(upToDate)

        val arrow = MapSceneObject.produce(arrayListOf(), Coordinates(48.86, 2.34))
        assertEquals(2.34, arrow.coordinates.longitude, 0.0)

        val drawer = BasicShapeDrawer.produce(map)!!
        val pixels = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
        val texture = drawer.createTexture(pixels, 2, 1, EColorFormat.A8)
        // The shadow stores the bytes under the returned texture id, so the whole array can be
        // compared.
        assertArrayEquals(pixels, Shadow.extract<ShadowBasicShapeDrawer>(drawer).textures[texture])
        drawer.drawText("Louvre", 10f, 20f, TextState(fontSize = 14))
        drawer.renderShapes()
        TestHost.settle()
        // Only the overlay callback is recorded; the text and shape drawing add nothing to calls.
        assertEquals(listOf("overlays ${GemError.NoConnection}"), calls)
    }

    @Test
    fun presentedRoutesGetTheirBubbleTextAndTrafficMarkAndTheFirstIsMainUnlessOneIsGiven() {
        val map = map()
        val routes = map.preferences!!.getRoutes()
        val (a, b, c) = List(3) { Route() }

        // No mainRoute is given, so the first route in the list, a, becomes the main route.
        assertTrue(map.presentRoutes(arrayListOf(a, b), displayBubble = true, centerMapView = false))
        assertSame(a, routes.mainRoute)
        // A route's distance and time (none without map data), in units whose names the engine gives (none here).
        assertEquals("%%0%% 0  \n%%-1%% 0  %%1%% %%2%%", routes.getLabel(b))
        assertEquals(1, routes.getImages(b).size) // the traffic mark: no toll road or ferry on the route

        // With mainRoute b given, c is added but b becomes main, although b is not in this list;
        // with the route name and traffic icon off, the label keeps only its first token and no
        // image is attached.
        map.presentRoutes(arrayListOf(c), mainRoute = b, displayBubble = true, displayRouteName = false,
            displayTrafficIcon = false, centerMapView = false)
        assertSame(b, routes.mainRoute)
        assertEquals("%%0%%", routes.getLabel(c))
        assertEquals(0, routes.getImages(c).size)

        // presentRoute with its defaults shows no bubble, so a gets an empty label and no images,
        // and a becomes main again.
        map.presentRoute(a, centerMapView = false)
        assertSame(a, routes.mainRoute)
        assertEquals("", routes.getLabel(a))
        assertEquals(0, routes.getImages(a).size)
        map.hideRoutes()
        // hideRoutes empties the collection of every route added above.
        assertEquals(0, routes.size)
    }

    @Test
    fun routesAreCenteredInTheViewportLessTheEdgeInsetsKeptUntilReplaced() {
        val map = map()
        val engine = Shadow.extract<ShadowMapView>(map)
        // Formats the screen rectangle the shadow last centred routes in as left,top,right,bottom.
        fun centeredIn() = engine.centeredIn!!.run { "$x,$y,${getRight()},${getBottom()}" }
        val route = Route()

        map.presentRoutes(arrayListOf(route))
        assertEquals("0,0,800,480", centeredIn())
        map.presentRoutes(arrayListOf(route), edgeAreaInsets = Rect(10, 20, 30, 40))
        // Insets of left 10, top 20, right 30, bottom 40 on the 800 x 480 screen give right 800 -
        // 30 = 770 and bottom 480 - 40 = 440.
        assertEquals("10,20,770,440", centeredIn())

        val styled = Route()
        assertTrue(map.presentRoute(styled, displayBubble = true, displayRouteName = false, routeRenderSettings = RouteRenderSettings()))
        // presentRoute takes no insets, so the ones given to the previous presentRoutes call are
        // still applied.
        assertEquals("10,20,770,440", centeredIn())
        assertEquals(listOf(styled), engine.centeredOn)
        val routes = map.preferences!!.getRoutes()
        assertEquals("%%0%%", routes.getLabel(styled))
        // presentRoute adds styled without making it main; the main route stays the one presented
        // earlier.
        assertSame(route, routes.mainRoute)

        // setEdgeAreaInsets replaces the stored insets: a right inset of 100 gives 800 - 100 =
        // 700, and the other edges return to the screen's own.
        map.setEdgeAreaInsets(Rect(0, 0, 100, 0))
        map.presentRoutes(arrayListOf(route))
        assertEquals("0,0,700,480", centeredIn())
    }

    @Test
    fun aPresentedPathIsShownAndCenteredOnItsArea() {
        val map = map()
        val path = Path.produceWithCoords(arrayListOf(Coordinates(48.85, 2.29), Coordinates(48.87, 2.34)))!!
        map.presentPath(path)
        val paths = map.preferences!!.getPaths()
        assertEquals(1, paths.getSize())
        // The map is centred on the path's bounding area: its top-left takes the larger latitude,
        // 48.87, and the smaller longitude, 2.29, of the two points.
        val area = Shadow.extract<ShadowMapView>(map).centeredOn as RectangleGeographicArea
        assertEquals(listOf(48.87, 2.29), area.getTopLeft()!!.run { listOf(latitude, longitude) })
        map.hidePath(path)
        assertEquals(0, paths.getSize())
    }
}
