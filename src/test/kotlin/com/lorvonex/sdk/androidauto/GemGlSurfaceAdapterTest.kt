/*
 * Drives GemGlSurfaceAdapter as a car host would. It offers an 800x480 surface container, runs the
 * adapter's renderer through GlHost, then sends scroll, scale, visible-area and fling calls. It
 * checks what reaches the engine's Screen shadow, the map's zoom and the app callbacks. The
 * callbacks set up front record what the adapter hands out. Map creation happens on the adapter's
 * GL thread, so the test waits on a latch for it. The test ends by destroying the surface and
 * releasing the adapter, then checks by reflection that the GL thread has exited.
 */
package com.lorvonex.sdk.androidauto

import android.graphics.SurfaceTexture
import android.view.Surface
import com.lorvonex.GlHost
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.d3scene.ETouchEvent
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.d3scene.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import stubs.engine.ShadowScreen
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GemGlSurfaceAdapterTest {
    @After
    fun release() {
        // Releases the SDK started by the adapter, so the next test starts it anew.
        GemSdk.release()
    }

    @Test
    fun carSurfaceMakesMapAndTurnsGesturesIntoTouchesAndZoom() {
        // A device sets the app's native library folder; Robolectric leaves it empty.
        TestHost.context.applicationInfo.nativeLibraryDir = File(TestHost.context.dataDir, "lib").path
        val adapter = GemGlSurfaceAdapter(TestHost.context)
        val mapMade = CountDownLatch(1)
        var screen: Screen? = null
        var map: MapView? = null
        val areas = mutableListOf<Rect>()
        // Starts at 0,0, so the assertion proves the fling callback ran with the adapter's values.
        var fling = 0f to 0f
        adapter.onScreenCreated = { screen = it }
        adapter.onDefaultMapViewCreated = { map = it; mapMade.countDown() }
        adapter.onVisibleAreaChanged = { areas += it }
        adapter.onFlingCallback = { x, y -> fling = x to y }

        adapter.onSurfaceAvailable(object : GemSurfaceContainerAdapter() {
            val carSurface = Surface(SurfaceTexture(0))
            override fun getSurface() = carSurface
            override fun getWidth() = 800
            override fun getHeight() = 480
            override fun getDpi() = 160
        })
        // Robolectric has no EGL, so the adapter's GL thread can't make the surface that a size (from
        // onStableAreaChanged) would let it draw on: the renderer is run on that thread as it would be.
        GlHost.surfaceReady(adapter, 800, 480)
        // Waits up to 5 seconds, since the map is made on the GL thread, not this one.
        assertTrue(mapMade.await(5, TimeUnit.SECONDS))
        assertSame(adapter.mapView, map)
        val touches = Shadow.extract<ShadowScreen>(screen).touches
        // One resize, from the surface's first size.
        assertEquals(1, Shadow.extract<ShadowScreen>(screen).resizes)

        // Touches reach the Screen on the GL thread, so the loop polls for up to 3 seconds for
        // three of them. The expected points are the surface centre 400,240 shifted by each
        // scroll: 390,235 after the first and 380,230 after the second.
        adapter.onScroll(10f, 5f)
        adapter.onScroll(10f, 5f)
        val until = System.currentTimeMillis() + 3000
        while (touches.size < 3 && System.currentTimeMillis() < until) Thread.sleep(20)
        // Maps the engine's numeric event types back to enum names, for readable comparison.
        val e = ETouchEvent.entries.associateBy { it.value }
        assertEquals(listOf("Down 390,235", "Move 380,230", "Up 380,230"), touches.map { "${e[it.type]?.name} ${it.x},${it.y}" })
        // Down, Move and Up all share one pointer id, so the Screen sees one gesture.
        assertEquals(1, touches.map { it.id }.distinct().size)

        // A scale factor of 1.1 applied to zoom level 50 gives 55.
        map!!.setZoomLevel(50)
        adapter.onScale(400f, 240f, 1.1f)
        assertEquals(55, map!!.zoomLevel)

        // The Android rect reaches the callback as an SDK Rect with the same four edges.
        adapter.onVisibleAreaChanged(android.graphics.Rect(0, 60, 800, 480))
        assertEquals("0,60,800,480", areas.single().let { "${it.left},${it.top},${it.getRight()},${it.getBottom()}" })
        adapter.onFling(300f, -20f)
        assertEquals(300f to -20f, fling)

        // The GL thread is read from the adapter's internal glGlSurfaceAdapter field, and the join
        // has a timeout so a thread that never exits fails the test instead of hanging it.
        adapter.onSurfaceDestroyed()
        adapter.release()
        val glThread = ReflectionHelpers.getField<Thread>(ReflectionHelpers.getField(adapter, "glGlSurfaceAdapter"), "glThread")
        glThread.join(5000)
        assertFalse(glThread.isAlive)
    }
}
