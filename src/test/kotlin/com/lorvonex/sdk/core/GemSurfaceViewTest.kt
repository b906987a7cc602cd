/*
 * Checks GemSurfaceView on a Robolectric activity. Attaching the view starts the SDK, and once
 * GlHost reports the GL surface ready, it makes a Screen and a default MapView through the engine
 * shadows. mapOnScreen does that setup and returns what the view's callbacks gave. The tests then
 * follow touches to the Screen on the GL thread, the GL context's viewport, resize counts,
 * detaching and attaching again, and how camera and following carry over to the next view's map.
 */
package com.lorvonex.sdk.core

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.lorvonex.GlHost
import com.lorvonex.TestHost
import com.lorvonex.sdk.d3scene.ETouchEvent
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.d3scene.Screen
import com.lorvonex.sdk.util.GemCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import stubs.engine.ShadowScreen
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GemSurfaceViewTest {
    private lateinit var activity: Activity

    @Before
    fun device() {
        // A device sets the app's native library folder; Robolectric leaves it empty.
        TestHost.context.applicationInfo.nativeLibraryDir = File(TestHost.context.dataDir, "lib").path
        // The activity is run through its lifecycle, so setContentView really attaches the view.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun release() {
        // Releases the SDK that attaching a view started, so each test starts it again.
        GemSdk.release()
    }

    /** The app's view on screen with its GL surface ready: what the app's callbacks were given. */
    private fun mapOnScreen(view: GemSurfaceView = GemSurfaceView(activity)): List<Any> {
        // Filled in callback order, Screen then MapView, which is why tests read index 0 and 1.
        val made = mutableListOf<Any>()
        view.onScreenCreated = { made += it }
        view.onDefaultMapViewCreated = { made += it }
        activity.setContentView(view)
        GlHost.surfaceReady(view, 800, 480)
        return made
    }

    @Test
    fun attachedViewStartsSdkAndMakesScreenAndMapThroughEngine() {
        val view = GemSurfaceView(activity)
        val made = mapOnScreen(view)

        assertTrue(GemSdk.isInitialized())
        val screen = made[0] as Screen
        assertSame(view.mapView, made[1] as MapView)
        // gemScreen is read on the SDK thread through GemCall.execute and is the Screen the
        // callback got.
        assertSame(screen, GemCall.execute { view.gemScreen })
        assertEquals(1, Shadow.extract<ShadowScreen>(screen).resizes)
    }

    @Test
    fun theSameViewAttachedAgainMakesItsScreenAndMapAnew() {
        val view = GemSurfaceView(activity)
        val first = mapOnScreen(view)
        // Replacing the content view detaches the view, which drops its Screen.
        activity.setContentView(View(activity))
        assertNull(GemCall.execute { view.gemScreen })

        val again = mapOnScreen(view)
        // Attaching again fires both callbacks anew, with a new MapView that the view now holds.
        assertEquals(2, again.size)
        assertNotSame(first[1], again[1])
        assertSame(view.mapView, again[1])
    }

    @Test
    fun touchesReachScreenOnGlThreadAsTouchEvents() {
        val view = GemSurfaceView(activity)
        val screen = Shadow.extract<ShadowScreen>(mapOnScreen(view)[0])
        // All events share one timestamp. send makes one pointer per id at x = 10 × id and y =
        // 20.6, so id 3 is at 30 and id 8 at 80.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, vararg ids: Int) {
            val props = ids.map { id -> MotionEvent.PointerProperties().also { it.id = id } }.toTypedArray()
            val coords = ids.map { id -> MotionEvent.PointerCoords().also { it.x = 10f * id; it.y = 20.6f } }.toTypedArray()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, ids.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        // Puts pointer index 1 into the action bits, so the pointer-down and pointer-up refer to
        // the second pointer, id 8.
        val index1 = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        send(MotionEvent.ACTION_DOWN, 3)
        send(MotionEvent.ACTION_POINTER_DOWN or index1, 3, 8)
        send(MotionEvent.ACTION_MOVE, 3, 8)
        send(MotionEvent.ACTION_POINTER_UP or index1, 3, 8)
        send(MotionEvent.ACTION_UP, 3)
        send(MotionEvent.ACTION_CANCEL, 3)
        // Nothing reaches the Screen until the GL thread draws a frame, so the events wait in a
        // queue.
        assertTrue(screen.touches.isEmpty())

        GlHost.drawFrame(view)

        val e = ETouchEvent.entries.associateBy { it.value }
        // A move reports every pointer, while a pointer-up reports only the lifted one. The y of
        // 20.6 arrives as 21.
        assertEquals(
            listOf("Down 3 30,21", "Down 8 80,21", "Move 3 30,21", "Move 8 80,21", "Up 8 80,21", "Up 3 30,21", "Cancel 3 30,21"),
            screen.touches.map { "${e[it.type]?.name} ${it.id} ${it.x},${it.y}" }
        )
        // Each touch was handed to the Screen on a thread named GLThread.
        assertTrue(screen.touches.all { it.thread.startsWith("GLThread") })
    }

    @Test
    fun glContextAnswersTheSurfacesViewport() {
        val view = GemSurfaceView(activity)
        mapOnScreen(view)
        // The viewport is read on the SDK thread and matches the 800x480 surface GlHost reported.
        val viewport = GemCall.execute { view.gemGlContext?.viewport }!!
        assertEquals(listOf(0, 0, 800, 480), listOf(viewport.x, viewport.y, viewport.width, viewport.height))
    }

    @Test
    fun viewPlacedAwayFromTheLeftEdgeHasItsSurfacesSizeAndResizesOnlyOnAChange() {
        val view = GemSurfaceView(activity)
        val screen = Shadow.extract<ShadowScreen>(mapOnScreen(view)[0])
        // The view sits at left 160 with width 160. The viewport still starts at 0,0 and takes the
        // surface's size.
        view.layout(160, 0, 320, 480)
        GlHost.surfaceChanged(view, 160, 480)
        // The same size sent twice gives one resize, so the count is 2: the first size plus this
        // change.
        GlHost.surfaceChanged(view, 160, 480)

        val viewport = GemCall.execute { view.gemGlContext?.viewport }!!
        assertEquals(listOf(0, 0, 160, 480), listOf(viewport.x, viewport.y, viewport.width, viewport.height))
        assertEquals(2, screen.resizes)
    }

    @Test
    fun cameraAndFollowingKeptAcrossDetachForNextMapView() {
        val first = GemSurfaceView(activity)
        val firstMap = mapOnScreen(first)[1] as MapView
        // The first map follows the position, and its camera state is saved before a second view
        // takes over.
        firstMap.startFollowingPosition()
        val savedCamera = firstMap.camera!!.saveCameraState()

        val second = GemSurfaceView(activity)
        val secondMap = mapOnScreen(second)[1] as MapView

        // The second attach clears the first view's map. The new map follows the position and
        // returns the very camera state object saved from the first.
        assertNull(first.mapView)
        assertNotSame(firstMap, secondMap)
        assertTrue(secondMap.isFollowingPosition())
        assertSame(savedCamera, secondMap.camera!!.saveCameraState())
    }
}
