/*
 * Tests NavigationService starting, simulating and cancelling, and how NavigationListener.create
 * passes engine calls to lambdas on the main thread with numbers converted. engineCalls finds a
 * listener's bridge method through reflection, by name and argument types, walking up the class
 * chain, and invokes it on the engine thread as the engine would. record tags entries made off the
 * main looper, and TestHost.settle() runs posted lambdas before asserting.
 */
package com.lorvonex.sdk.routesandnavigation

import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.ISound
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationServiceTest {
    private val calls = ArrayList<String>()
    private fun record(what: String) {
        calls.add(if (Looper.getMainLooper().isCurrentThread) what else "$what off main")
    }

    /** Calls the listener's native-facing bridge as the engine does (JNI ignores visibility). */
    private fun engineCalls(listener: NavigationListener, bridge: String, vararg args: Any) {
        // A vararg boxes Int arguments, so they are mapped back to the primitive int the bridge
        // methods declare; every other argument matches by its runtime class.
        val types = args.map { if (it is Int) Int::class.java else it.javaClass }.toTypedArray()
        // Searches the listener's own class first, then its superclasses, taking the first
        // declared method with that name and exactly those parameter types; firstNotNullOf throws
        // if no class has one.
        val method = generateSequence<Class<*>>(listener.javaClass) { it.superclass }
            .firstNotNullOf { c -> c.declaredMethods.firstOrNull { it.name == bridge && it.parameterTypes.contentEquals(types) } }
        // isAccessible lets bridges that are not public be invoked.
        GemCall.execute { method.apply { isAccessible = true }.invoke(listener, *args) }
    }

    @Before fun start() { TestHost.startSdk() }
    @After fun release() { GemSdk.release() }

    @Test
    fun navigateToWaypointsFailsWithNoRouteAndSimulateARouteStartsUntilCancelled() {
        val navigation = NavigationService()
        val listener = NavigationListener.create(
            onNavigationStarted = { record("started") }, onNavigationError = { record("error $it") })
        val progress = ProgressListener.create(onCompleted = { code, _ -> record("completed $code") })

        // Returns 0 at once; with no route to the landmark, the progress completion and then the
        // listener's error both carry NoRoute.
        assertEquals(0, navigation.startNavigation(Landmark("Eiffel", 48.86, 2.29), listener, progress))
        TestHost.settle()
        assertEquals(listOf("completed ${GemError.NoRoute}", "error ${GemError.NoRoute}"), calls)

        calls.clear()
        val route = Route()
        // Simulating a given route succeeds: completion with NoError is recorded before started.
        assertEquals(0, navigation.startSimulationWithRoute(route, listener, progress))
        TestHost.settle()
        assertEquals(listOf("completed ${GemError.NoError}", "started"), calls)
        assertTrue(navigation.isSimulationActive())
        assertSame(route, navigation.getNavigationRoute())

        // Cancelling ends the simulation at once, with no settle needed.
        navigation.cancelNavigation(listener)
        assertFalse(navigation.isSimulationActive())
    }

    @Test
    fun createsBridgesHandTheEnginesCallsToTheLambdasOnTheMainThreadConverted() {
        val route = Route()
        val sound = ISound()
        val listener = NavigationListener.create(
            onNavigationSound = { record(if (it === sound) "sound" else "other sound") },
            canPlayNavigationSound = true,
            onNotifyStatusChange = { record("status $it") },
            onBetterRouteDetected = { r, travel, delay, gain -> record("better ${r === route} $travel $delay $gain") },
            onBetterRouteRejected = { record("rejected $it") })

        // The status crosses as its number and reaches the lambda as ENavigationStatus.Running, as
        // the expected entry shows.
        engineCalls(listener, "onNotifyStatusChangeInt", ENavigationStatus.Running.value)
        // 600, 60 and 120 reach the travel, delay and gain parameters in that order.
        engineCalls(listener, "onBetterRouteDetected", route, 600, 60, 120)
        engineCalls(listener, "onBetterRouteRejectedInt", GemError.NoRoute)
        engineCalls(listener, "onNavigationSound", sound)
        TestHost.settle()

        assertEquals(listOf("status ${ENavigationStatus.Running}", "better true 600 60 120",
            "rejected ${GemError.NoRoute}", "sound"), calls)
        // canPlayNavigationSound is read through reflection and must return the true given to
        // create.
        assertEquals(true, NavigationListener::class.java.getDeclaredMethod("canPlayNavigationSound")
            .apply { isAccessible = true }.invoke(listener))
    }

    @Test
    fun withoutPostOnMainTheLambdasRunOnTheEnginesThread() {
        val listener = NavigationListener.create(onNavigationError = { record("error $it") }, postOnMain = false)
        // With postOnMain false the lambda runs inside the engine task, so it is recorded off main
        // without a settle.
        engineCalls(listener, "onNavigationErrorInt", GemError.NoRoute)
        assertEquals(listOf("error ${GemError.NoRoute} off main"), calls)
    }
}
