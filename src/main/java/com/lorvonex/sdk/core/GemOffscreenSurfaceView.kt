/*
 * Renders a map screen into an offscreen EGL pbuffer on its own handler thread and reads each
 * frame back as a bitmap. Construction checks the size and dpi, starts the GL thread and posts EGL
 * setup to it. Setup then creates the Screen and its default MapView through GemCall. Engine
 * render requests arrive through the OpenGLContext's needsRender, which posts draw to the GL
 * thread. draw renders, swaps and passes pixels to the frame callback and to any pending
 * screenshot callback, while destroy tears down EGL, releases the engine objects and stops the
 * thread.
 */
package com.lorvonex.sdk.core

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.d3scene.OpenGLContext
import com.lorvonex.sdk.d3scene.Screen
import com.lorvonex.sdk.util.GEMLog
import com.lorvonex.sdk.util.GemCall
import java.nio.ByteBuffer

/**
 * Offscreen surface view for rendering the map
 *
 * @constructor
 * Constructor for creating the offscreen surface view
 *
 * @param width The width of the screen
 * @param height The height of the screen
 * @param dpi The display density of the device
 * @param onScreenCreated Callback function for screen creation
 * @param onDefaultMapViewCreated Callback function for default map view creation
 * @param onMapRendered Callback function for map rendering
 */
internal class GemOffscreenSurfaceView(
    private val width: Int,
    private val height: Int,
    private val dpi: Int,
    private val onScreenCreated: ((Screen) -> Unit)? = null,
    internal val onDefaultMapViewCreated: ((MapView) -> Unit)? = null,
    private val onMapRendered: ((Bitmap) -> Unit)?  = null,
) {
    /**
     * Handler thread on which the EGL work is run
     */
    inner class GLThread : HandlerThread("GLThread") {
        /**
         * Assigned only inside start, so it must not be touched before start returns; init posts
         * to it straight after start.
         */
        lateinit var handler: Handler

        override fun start() {
            super.start()

            // This callback re-sends message 1 every 25 ms, so the looper keeps a
            // self-rescheduling tick. Posted Runnables are dispatched directly and never reach
            // this callback.
            handler = Handler(looper) {
                handler.sendMessageDelayed(handler.obtainMessage(1), 25)
                true
            }
            handler.sendMessage(handler.obtainMessage(1))
        }
    }

    private val glThread = GLThread()
    /**
     * Pending one-shot callback set by takeScreenshot and cleared by draw after a single frame.
     */
    private var onScreenshotTaken: ((Bitmap) -> Unit)? = null
    private lateinit var bitmap: Bitmap

    /**
     * Holds width*height*4 RGBA bytes, and tmp holds one row for the flip. Both are created only
     * by createBitmap.
     */
    private lateinit var pixelBuf: ByteBuffer
    private lateinit var tmp: ByteArray
    /**
     * Screen rendered offscreen
     */
    var screen: Screen? = null
    /**
     * Default map view of the screen
     */
    var mapView: MapView? = null
    /**
     * needsRender posts draw to the GL thread, so rendering runs on the thread where the EGL
     * context is current.
     */
    private val glContext: OpenGLContext = object : OpenGLContext(null) {
        override fun viewport(): Rect = Rect(0, 0, width, height)
        override fun dpi(): Int = dpi
        override fun needsRender() {
            glThread.handler.post { GemCall.runSynced { draw() } }
        }

        override fun isInitialized(): Boolean = true
    }
    private lateinit var display: EGLDisplay
    private lateinit var surface: EGLSurface
    private lateinit var eglContext: EGLContext

    init {
        // Invalid sizes only log: no thread is started, and destroy checks the same condition and
        // returns.
        if (width <= 0 || height <= 0 || dpi <= 0) {
            GEMLog.debug(this, "GemOffscreenSurfaceView.init(): invalid input parameters")
        } else {
            // Readback buffers are allocated up front only for the per-frame callback; otherwise
            // the first screenshot creates them.
            if (onMapRendered != null) {
                createBitmap()
            }

            glThread.start()
            // EGL setup runs on the GL thread, the same thread that later runs draw and destroy.
            glThread.handler.post { initializeEglContext() }
        }
    }

    /**
     * Take screenshot
     *
     * @param onScreenshotTaken Callback function for when the screenshot is taken
     */
    fun takeScreenshot(onScreenshotTaken: ((Bitmap) -> Unit)) {
        // The callback is stored before the render request, so the next draw sees it. If screen is
        // still null, it stays pending until some later draw.
        GemCall.execute {
            this@GemOffscreenSurfaceView.onScreenshotTaken = onScreenshotTaken
            screen?.needsRender()
        }
    }

    /**
     * Draw the map view
     */
    fun draw() {
        GemCall.runSynced {
            EGL14.eglMakeCurrent(display, surface, surface, eglContext)
            screen?.render()

            EGL14.eglSwapBuffers(display, surface)

            // Receives the shared bitmap, which the next frame overwrites.
            onMapRendered?.invoke(saveBitmap())

            onScreenshotTaken?.let {
                if (!::bitmap.isInitialized) {
                    createBitmap()
                }

                // The screenshot gets a copy, so it keeps its pixels after later frames overwrite
                // the shared bitmap.
                it(saveBitmap().copy(Bitmap.Config.ARGB_8888, false))
                onScreenshotTaken = null
            }
        }
    }

    private fun createBitmap() {
        // Example: 800×600 gives 1,920,000 bytes and a 3,200-byte tmp row.
        pixelBuf = ByteBuffer.allocate(width * height * 4)
        tmp = ByteArray(width * 4)
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    private fun saveBitmap(): Bitmap {
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuf)
        // flip the rows vertically, GL reads them bottom-up
        for (i in 0 until height / 2) {
            // After get, position is (i+1)*rowBytes, so limit minus position is the start of row
            // height-1-i. That mirror row moves up into row i, and tmp goes into the mirror row.
            // With height 600, rows 0–299 swap with 599–300; an odd height leaves the middle row
            // in place.
            pixelBuf.get(tmp)
            System.arraycopy(
                pixelBuf.array(),
                pixelBuf.limit() - pixelBuf.position(),
                pixelBuf.array(),
                pixelBuf.position() - width * 4,
                width * 4
            )
            System.arraycopy(
                tmp,
                0,
                pixelBuf.array(),
                pixelBuf.limit() - pixelBuf.position(),
                width * 4
            )
        }
        // Rewinds so copyPixelsFromBuffer reads from the first byte.
        pixelBuf.rewind()

        bitmap.copyPixelsFromBuffer(pixelBuf)
        // Resets position and limit so the next readback and flip start from a full buffer.
        pixelBuf.clear()
        return bitmap
    }

    private fun initializeEglContext() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("eglGetDisplay failed ${EGL14.eglGetError()}")
        }

        val version = IntArray(2)
        // Major and minor versions are written into the two slots of one array.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw RuntimeException("eglInitialize failed ${EGL14.eglGetError()}")
        }

        // Requests RGB, ES2-renderable, pbuffer-capable configs; only the first match is kept,
        // since the array holds one.
        val attr = intArrayOf(
            EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
            EGL14.EGL_LEVEL, 0,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
        )

        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        EGL14.eglChooseConfig(display, attr, 0, configs, 0, configs.size, numConfigs, 0)

        if (numConfigs[0] == 0) {
            throw RuntimeException("No configs found")
        }

        val config = configs[0]

        val surfAttr = intArrayOf(
            EGL14.EGL_WIDTH, width,
            EGL14.EGL_HEIGHT, height,
            EGL14.EGL_NONE
        )

        // The pbuffer matches the view size, so glReadPixels covers the whole frame.
        surface = EGL14.eglCreatePbufferSurface(display, config, surfAttr, 0)

        val contextAttrib = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,  // GLES version
            EGL14.EGL_NONE
        )

        eglContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttrib, 0)

        // Made current before Screen.produce, which renders through this context.
        EGL14.eglMakeCurrent(display, surface, surface, eglContext)
        GemCall.execute {
            Screen.produce(glContext)?.let { screen ->
                this.screen = screen
                onScreenCreated?.invoke(screen)
                // Relative coordinates: the view spans the full screen.
                val viewRect = RectF(0f, 0f, 1f, 1f)
                MapView.produce(screen, viewRect)?.let { view ->
                    mapView = view
                    // The creation callback fires only when the view reports ready, not when it is
                    // produced.
                    view.onReady = { onDefaultMapViewCreated?.invoke(view) }
                }
            }
        }
    }

    /**
     * Destroy gl
     */
    fun destroy() {
        if (width <= 0 || height <= 0 || dpi <= 0) return
        // Posted behind any queued draws; the context is unbound before the surface and context
        // are destroyed.
        glThread.handler.post {
            EGL14.eglMakeCurrent(
                display,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, eglContext)
            EGL14.eglTerminate(display)

            GemCall.execute {
                mapView?.release()
                screen?.release()

                mapView = null
                screen = null
            }
            // quitSafely still runs messages already due before the looper stops.
            glThread.quitSafely()
        }
    }
}
