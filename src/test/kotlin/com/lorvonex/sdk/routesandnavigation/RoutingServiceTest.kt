/*
 * Tests RoutingService route calculation from bookmarked waypoints, from the current position,
 * from a track path and with cancellation. The completed lambda records the route count, code and
 * hint and whether it ran on the main looper, while ShadowRoutingService and
 * ShadowRoutePreferences expose the waypoints and transport mode sent to the engine. In these
 * tests each calculation completes with no routes and either NoRoute or Cancel, after
 * TestHost.settle().
 */
package com.lorvonex.sdk.routesandnavigation

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import stubs.engine.ShadowRoutePreferences
import stubs.engine.ShadowRoutingService

@RunWith(RobolectricTestRunner::class)
class RoutingServiceTest {
    private val calls = ArrayList<String>()
    private val completed = { routes: ArrayList<Route>, code: Int, hint: String ->
        calls += ("${routes.size} $code$hint on main ${Looper.getMainLooper().isCurrentThread}")
    }
    /**
     * Two landmarks used as waypoints by every test; one test also checks that calculateRoute
     * leaves this list unchanged.
     */
    private val paris = arrayListOf(Landmark("Louvre", 48.86, 2.34), Landmark("Eiffel", 48.86, 2.29))

    @Before fun start() { TestHost.startSdk() }
    @After fun release() { GemSdk.release() }

    @Test
    fun calculateARouteFromABookmarkAndReadARoutesDetails() {
        val trips = RouteBookmarks.produce("trips")
        trips.add("Paris walk", paris)
        assertEquals("Paris walk", trips.getName(0))

        val service = RoutingService()
        // The waypoints come from the bookmark stored above, so the shadow must receive the same
        // two landmarks in order.
        assertEquals(0, service.calculateRoute(trips.getWaypoints(0), ERouteTransportMode.Car,
            onStarted = { calls += "started $it" }, onCompleted = completed))
        TestHost.settle()
        assertEquals(listOf("started false", "0 ${GemError.NoRoute} on main true"), calls)
        // The transport mode passed to calculateRoute is written into the service's preferences as
        // its number.
        assertEquals(ERouteTransportMode.Car.value, Shadow.extract<ShadowRoutePreferences>(service.preferences).transportMode)
        assertEquals(paris, Shadow.extract<ShadowRoutingService>(service).waypoints)

        val route = Route()
        // A Route made without a calculation has zero distance and no instructions.
        assertEquals(0, route.getTimeDistance().totalDistance)
        assertEquals(emptyList<RouteInstruction>(), route.getInstructions())
    }

    @Test
    fun fromMyPositionWithoutAPositionReturnsMinus15AndNeitherCallsTheEngineNorTouchesTheWaypoints() {
        val service = RoutingService(onCompleted = completed)
        // With no current position, both the fromMyPosition call and the single-landmark call
        // return -15 at once.
        assertEquals(-15, service.calculateRoute(paris, fromMyPosition = true))
        assertEquals(-15, service.calculateRoute(paris[1]))
        TestHost.settle()
        // The list still has two entries, so no position waypoint was inserted into it.
        assertEquals(2, paris.size)
        assertEquals(emptyList<String>(), calls)
        assertEquals(emptyList<Landmark>(), Shadow.extract<ShadowRoutingService>(service).waypoints)
    }

    @Test
    fun aGpxPathBecomesOneWaypointCarryingTheTrackBetweenTheStartAndEndLandmarks() {
        val service = RoutingService(onCompleted = completed)
        val track = Path()
        service.calculateRoute(track, startLandmarks = arrayListOf(paris[0]), endLandmarks = arrayListOf(paris[1]))
        TestHost.settle()
        val sent = Shadow.extract<ShadowRoutingService>(service).waypoints
        // Three waypoints reach the engine: the start landmark, one waypoint carrying the track,
        // and the end landmark.
        assertEquals(3, sent.size)
        assertSame(paris[0], sent[0])
        assertSame(track, RouteBookmarks.getWaypointTrackData(sent[1]))
        assertSame(paris[1], sent[2])
        assertEquals(listOf("0 ${GemError.NoRoute} on main true"), calls)
    }

    @Test
    fun cancelBeforeTheEngineAnswersCompletesWithCancel() {
        val service = RoutingService(onCompleted = completed)
        // Calculation and cancel run in one engine task, so the cancel comes before the engine
        // answers.
        GemCall.execute {
            service.calculateRoute(paris)
            service.cancelRoute()
        }
        TestHost.settle()
        assertEquals(listOf("0 ${GemError.Cancel} on main true"), calls)
    }
}
