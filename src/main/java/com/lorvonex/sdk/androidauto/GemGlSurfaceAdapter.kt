/*
 * Renders the SDK's map Screen into a Surface supplied by a GemSurfaceContainerAdapter, and turns
 * scroll and scale gestures into map input. It does this by handing a minimal SurfaceHolder to a
 * GlSurfaceHolderAdapter GL thread. The host calls onSurfaceAvailable, then onStableAreaChanged,
 * which passes the container's size; the GL thread draws nothing until that size is non-zero. On
 * the first EGL context the renderer produces a Screen, draws once, fires onScreenCreated and, if
 * doCreateDefaultMapView is set, makes a MapView covering the whole Screen. release() frees the
 * map view, Screen and GL context and stops the GL thread.
 */
package com.lorvonex.sdk.androidauto

import android.content.Context
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.RectF
import com.lorvonex.sdk.core.Size
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.d3scene.ETouchEvent
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.d3scene.OpenGLContext
import com.lorvonex.sdk.d3scene.Screen
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.Util
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.opengles.GL10

/**
 * Throws when the SDK is not yet initialized and default initialization fails; otherwise the init
 * block wires the renderer, which starts the GL thread.
 */
class GemGlSurfaceAdapter @Throws(Exception::class) constructor(val context: Context) {

    /**
     * Pending task that ends the synthetic drag with an Up event; it is replaced on every scroll
     * step, so it fires only 150 ms after the last step.
     */
    private var timer: Timer? = null
    /**
     * Position of the synthetic finger during a drag, or null when no drag is active.
     */
    private var lastScrollXy: Xy? = null
    /**
     * Pointer id shared by the Down, Move and Up events of one synthetic drag.
     */
    private var touchId: Int = 0
    /**
     * Default map view made on the Screen; cleared by releaseDefaultMapView.
     */
    private var mapViewInstance: MapView? = null

    private val holder = SurfaceHolderAdapter()

    /**
     * SurfaceHolder handed to the GL thread. Its Surface comes from surfaceContainer and its frame
     * is the stable area; layout-related setters are ignored.
     */
    private inner class SurfaceHolderAdapter : SurfaceHolder {
        // Set by onSurfaceAvailable and cleared by onSurfaceDestroyed; while it is null,
        // getSurface returns null and every canvas lock fails.
        var surfaceContainer: GemSurfaceContainerAdapter? = null

        private val mCallbacks = ArrayList<SurfaceHolder.Callback>()
        private var mLastLockTime = 0L
        private var mDrawingStopped = false
        // Held from a successful canvas lock until unlockCanvasAndPost, so the caller must unlock
        // on the same thread; a failed lock releases it before returning.
        private val mSurfaceLock = ReentrantLock()

        override fun addCallback(callback: SurfaceHolder.Callback) {
            synchronized(mCallbacks) {
                // This is a linear search, but in practice we'll
                // have only a couple callbacks, so it doesn't matter.
                if (!mCallbacks.contains(callback)) {
                    mCallbacks.add(callback)
                }
            }
        }

        override fun removeCallback(callback: SurfaceHolder.Callback) {
            synchronized(mCallbacks) { mCallbacks.remove(callback) }
        }

        override fun isCreating(): Boolean {
            return false
        }

        // Type, size, format and keep-screen-on requests have no effect; the size comes only from
        // the container.
        override fun setType(type: Int) {
        }

        override fun setFixedSize(width: Int, height: Int) {
        }

        override fun setSizeFromLayout() {
        }

        override fun setFormat(format: Int) {
        }

        override fun setKeepScreenOn(screenOn: Boolean) {
        }

        override fun lockCanvas(): Canvas? {
            return internalLockCanvas(null, false)
        }

        override fun lockCanvas(inOutDirty: android.graphics.Rect): Canvas? {
            return internalLockCanvas(inOutDirty, false)
        }

        override fun lockHardwareCanvas(): Canvas? {
            return internalLockCanvas(null, true)
        }

        override fun unlockCanvasAndPost(canvas: Canvas) {
            surfaceContainer?.getSurface()?.unlockCanvasAndPost(canvas)
            mSurfaceLock.unlock()
        }

        override fun getSurface(): Surface? {
            return surfaceContainer?.getSurface()
        }

        // Returns the last rect passed to onStableAreaChanged, and an empty rect until then.
        override fun getSurfaceFrame(): android.graphics.Rect {
            return stableArea
        }

        // Locks the container's Surface for drawing. Hardware canvases need API 23; on older
        // versions the call falls back to a software lock with a null dirty rect.
        private fun internalLockCanvas(dirty: android.graphics.Rect?, hardware: Boolean): Canvas? {
            mSurfaceLock.lock()
            var c: Canvas? = null
            if (!mDrawingStopped) {
                try {
                    c = if (hardware) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            surfaceContainer?.getSurface()?.lockHardwareCanvas()
                        } else {
                            surfaceContainer?.getSurface()?.lockCanvas(dirty)
                        }
                    } else {
                        surfaceContainer?.getSurface()?.lockCanvas(dirty)
                    }
                } catch (e: Exception) {
                    Log.e("GEMSDK", "Exception locking surface", e)
                    c = null
                }

            }
            if (c != null) {
                mLastLockTime = SystemClock.uptimeMillis()
                return c
            }

            // If the Surface is not ready to be drawn, then return null,
            // but throttle calls to this function so it isn't called more
            // than every 100ms.
            var now = SystemClock.uptimeMillis()
            // Failed locks are spaced at least 100 ms after the previous attempt, successful or
            // not. For example, a last lock at 1000 ms and a failed call at 1030 ms give a 70 ms
            // sleep.
            val nextTime = mLastLockTime + 100
            if (nextTime > now) {
                try {
                    Thread.sleep(nextTime - now)
                } catch (ignored: InterruptedException) {
                }

                now = SystemClock.uptimeMillis()
            }
            mLastLockTime = now
            mSurfaceLock.unlock()

            return null
        }

        // Passed along by onStableAreaChanged; the GL thread's surfaceChanged does not use the
        // format.
        fun getFormat(): Int {
            return PixelFormat.RGB_565
        }
    }

    /**
     * GL thread and EGL state; it gets the holder here, and the renderer, config chooser and
     * context factory in init.
     */
    private val glGlSurfaceAdapter = GlSurfaceHolderAdapter(holder)

    /**
     * Frame the holder reports; onStableAreaChanged stores the given rect object itself.
     */
    private var stableArea = android.graphics.Rect()

    var hadBeenInitialized = false
        private set

    private var customRenderer :CustomRenderer

    /**
     * Read only when the Screen is created, so a change after onScreenCreated has no effect on the
     * default map view.
     */
    var doCreateDefaultMapView = true
    /**
     * Copy of the last rect given to onVisibleAreaChanged, in SDK Rect form.
     */
    var visibleArea = Rect()
        private set

    /**
     * Each gesture callback is invoked before the adapter acts on its gesture; onScreenCreated and
     * onDefaultMapViewCreated come from the renderer path.
     */
    var onVisibleAreaChanged: ((visibleArea: Rect) -> Unit)? = null
    var onDefaultMapViewCreated: ((mapView: MapView) -> Unit)? = null
    var onScreenCreated: ((screen: Screen) -> Unit)? = null
    var onScrollCallback: ((distanceX: Float, distanceY: Float) -> Unit)? = null
    var onScaleCallback: ((focusX: Float, focusY: Float, factor: Float) -> Unit)? = null
    var onFlingCallback: ((velocityX: Float, velocityY: Float) -> Unit)? = null

    /**
     * Null before the default map view exists, after releaseDefaultMapView, or when
     * GemCall.execute yields null.
     */
    val mapView get() = GemCall.execute { mapViewInstance }

    /**
     * Both getters pass through GemCall.checkLocked in CustomRenderer.
     */
    val screen get() = customRenderer.screen
    val glContext get() = customRenderer.glContext

    /**
     * Zero while no surface container is attached.
     */
    val width get() = holder.surfaceContainer?.getWidth() ?: 0
    val height get() = holder.surfaceContainer?.getHeight() ?: 0
    val dpi get() = holder.surfaceContainer?.getDpi() ?: 0

    /**
     * Stored on the renderer and invoked after the Screen renders each frame, on the GL thread
     * inside GemCall.runSynced.
     */
    var onDrawFrameCustom: ((gl10: GL10?) -> Unit)?
        set(value) {
            customRenderer.onDrawFrameCustom = value
        }
        get() = customRenderer.onDrawFrameCustom

    /**
     * setRenderer starts the GL thread, so the context factory and chooser are set before it. On
     * an emulator no chooser is set, and the adapter's default config is used.
     */
    init {
        if (!GemSdk.isInitialized() && !GemSdk.initSdkWithDefaults(context.applicationContext)) {
            throw Exception("GemSdk.initSdkWithDefaults failed")
        }

        customRenderer = CustomRenderer()
        glGlSurfaceAdapter.setEGLContextFactory(ContextFactory())
        if (!Util.isRunningOnEmulator(context)) {
            glGlSurfaceAdapter.setEGLConfigChooser(ConfigChooser())
        }
        glGlSurfaceAdapter.setRenderer(customRenderer)
        // Frames are drawn on the first surface, on size changes and on requestRender, which
        // glContext.needsRender queues.
        glGlSurfaceAdapter.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        // Keeps the EGL context across surface loss, so onSurfaceCreated, and with it Screen
        // creation, runs only once per context.
        glGlSurfaceAdapter.setPreserveEGLContextOnPause(true)
    }

    /**
     * The container is attached before the GL thread is signalled, so its Surface is readable when
     * the thread creates its EGL window surface.
     */
    fun onSurfaceAvailable(surfaceContainer: GemSurfaceContainerAdapter) {
        holder.surfaceContainer = surfaceContainer
        glGlSurfaceAdapter.surfaceCreated(holder)
    }

    /**
     * Blocks until the GL thread has released its EGL surface, and only then detaches the
     * container.
     */
    fun onSurfaceDestroyed() {
        glGlSurfaceAdapter.surfaceDestroyed(holder)
        holder.surfaceContainer = null
    }

    /**
     * The rect is copied inside GemCall.execute; when execute yields null, the listener is not
     * notified.
     */
    fun onVisibleAreaChanged(visibleArea: android.graphics.Rect) {
        GemCall.execute {
            this.visibleArea = Rect(visibleArea.left, visibleArea.top, visibleArea.right, visibleArea.bottom)
        } ?: return
        onVisibleAreaChanged?.invoke(this.visibleArea)
    }

    /**
     * Sends the container's width and height, not the size of the stable rect, to the GL thread;
     * until this first runs, the thread has zero size and draws nothing.
     */
    fun onStableAreaChanged(stableArea: android.graphics.Rect) {
        this.stableArea = stableArea
        glGlSurfaceAdapter.surfaceChanged(holder, holder.getFormat(), width, height)
    }

    /**
     * Turns scroll distances into a synthetic one-finger drag on the Screen. It sends Down at the
     * viewport centre and Move on each later call, then Up 150 ms after the last call or when the
     * finger would leave the viewport. The finger moves against the distances: a centre of (400,
     * 240) with distances (10, -5) gives Down at (390, 245).
     */
    fun onScroll(distanceX: Float, distanceY: Float) {
        onScrollCallback?.invoke(distanceX, distanceY)

        // Does nothing until the Screen, the GL context and its viewport all exist.
        GemCall.execute {
            val screen = screen ?: return@execute
            val glContext = glContext ?: return@execute
            val viewport = glContext.viewport ?: return@execute

            // Restarts the 150 ms stop timer; a task that was already running for a replaced timer
            // sees timer !== self and does nothing.
            fun startWaitForStop(id: Int, pos: Xy) {
                timer?.cancel()
                timer = Timer().apply {
                    val self = this
                    schedule(object : TimerTask() {
                        override fun run() {
                            GemCall.execute {
                                if (timer !== self) return@execute
                                screen.handleTouchEvent(
                                    ETouchEvent.Up,
                                    id,
                                    pos
                                )
                                timer = null
                                lastScrollXy = null
                            }
                        }
                    }, 150)
                }
            }

            // Negated and truncated toward zero, so a distance under one pixel moves nothing.
            val deltaX = (distanceX * -1).toInt()
            val deltaY = (distanceY * -1).toInt()

            // If the next step would leave the viewport bounds (x..width, y..height), the current
            // drag ends with Up at its last position, and a new drag starts from the centre below.
            lastScrollXy?.let {
                val newPosX = lastScrollXy!!.x + deltaX
                val newPosY = lastScrollXy!!.y + deltaY

                if (
                    (newPosX !in viewport.x..viewport.width) ||
                    (newPosY !in viewport.y..viewport.height)
                ) {
                    timer?.cancel()
                    timer = null
                    lastScrollXy = null
                    screen.handleTouchEvent(ETouchEvent.Up, touchId, it)
                }
            }

            // Starts a new drag at the viewport centre.
            if (lastScrollXy == null) {
                val screenCenterX = (viewport.left + viewport.getRight()) / 2
                val screenCenterY = (viewport.top + viewport.getBottom()) / 2
                lastScrollXy = Xy(screenCenterX, screenCenterY)
            }

            lastScrollXy?.let {
                val newPosX = it.x + deltaX
                val newPosY = it.y + deltaY

                // A step that leaves the bounds even from the current point restarts at the centre
                // plus the delta; otherwise the point moves in place.
                if (
                    (newPosX !in viewport.x..viewport.width) ||
                    (newPosY !in viewport.y..viewport.height)
                ) {
                    // We get out of the screen limits so we default to the middle
                    val screenCenterX = (viewport.left + viewport.getRight()) / 2
                    val screenCenterY = (viewport.top + viewport.getBottom()) / 2
                    lastScrollXy = Xy(screenCenterX + deltaX, screenCenterY + deltaY)
                } else {
                    it.x = it.x + deltaX
                    it.y = it.y + deltaY
                }

                // No pending timer means no drag is in progress, so a new pointer id in
                // 100192..101191 is picked and pressed down.
                if (timer == null) {
                    touchId = ((Math.random() * 1000).toInt() % 1000) + 100192
                    screen.handleTouchEvent(ETouchEvent.Down, touchId, it)
                    return@let startWaitForStop(touchId, it)
                }

                // For a drag that is continuing, this moves the finger and pushes the Up back
                // another 150 ms.
                screen.handleTouchEvent(ETouchEvent.Move, touchId, it)
                startWaitForStop(touchId, it)
            }

        }
    }

    /**
     * Scales the map view's zoom level by the factor, truncated to an Int, and passes 0 as the
     * second argument. For example, zoom 60 with factor 1.1 gives 66, and with factor 0.99 gives
     * 59. Does nothing without a map view.
     */
    fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
        onScaleCallback?.invoke(focusX, focusY, scaleFactor)
        val mapView = mapView ?: return

        GemCall.execute {
            val newZoom = (mapView.zoomLevel * scaleFactor).toInt()
            mapView.setZoomLevel(newZoom, 0)
        }
    }

    /**
     * Only forwards to onFlingCallback; no map input follows.
     */
    fun onFling(velocityX: Float, velocityY: Float) {
        onFlingCallback?.invoke(velocityX, velocityY)
    }

    /**
     * Runs release when the object is finalized.
     */
    protected fun finalize() = release()

    /**
     * Frees the map view, then the renderer's GL context and Screen, inside GemCall.execute. It
     * then asks the GL thread to tear down EGL and stop, after which nothing is drawn.
     */
    fun release() {
        GemCall.execute {
            releaseDefaultMapView()
            customRenderer.release()
        }
        glGlSurfaceAdapter.requestExit()
    }

    /**
     * Checked with GemCall.checkCurrentThread, as it is when called from release.
     */
    fun releaseDefaultMapView() {
        GemCall.checkCurrentThread()
        mapView?.release()
        mapViewInstance = null
    }

    /**
     * Callbacks that run on the GL thread; it owns the Screen and the OpenGLContext the SDK draws
     * through.
     */
    private inner class CustomRenderer: GlSurfaceHolderAdapter.Renderer {
        var screen: Screen? = null
            get() {
                GemCall.checkLocked()
                return field
            }
        /**
         * Reports the renderer's viewport, and turns render requests into a queued requestRender
         * on the GL thread, which in RENDERMODE_WHEN_DIRTY triggers the next frame.
         */
        var glContext: OpenGLContext? = object : OpenGLContext(context) {
            override fun viewport(): Rect {
                return this@CustomRenderer.viewport
            }

            override fun needsRender() {
                glGlSurfaceAdapter.apply {
                    queueEvent { requestRender() }
                }
            }

            override fun isInitialized(): Boolean {
                return true
            }
        }
            get() {
                GemCall.checkLocked()
                return field
            }
        /**
         * Starts empty and is set from the GL thread's size in onSurfaceChanged.
         */
        var viewport = Rect()
        var onDrawFrameCustom: ((gl10: GL10?)->Unit)? = null

        /**
         * The Screen is produced from glContext, drawn once, and only then announced through
         * onScreenCreatedTrigger.
         */
        override fun onSurfaceCreated(gl10: GL10?, config: EGLConfig?) {
            gl10?.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)

            GemCall.execute {
                screen = Screen.produce(glContext ?: return@execute)
            }

            onDrawFrame(gl10)

            GemCall.execute {
                onScreenCreatedTrigger(screen ?: return@execute)
            }
        }

        /**
         * Skips sizes that have not changed; otherwise it resizes the Screen and asks for a
         * redraw.
         */
        override fun onSurfaceChanged(gl10: GL10?, width: Int, height: Int) {
            GemCall.execute {
                if (this@CustomRenderer.viewport.width == width &&
                    this@CustomRenderer.viewport.height == height
                ) return@execute

                this@CustomRenderer.viewport = Rect(0, 0, width, height)
                screen?.resize(Size(width, height))
                this@CustomRenderer.glContext?.needsRender()
            }
        }

        /**
         * The Screen renders first and the custom drawing second, both inside the same
         * GemCall.runSynced block.
         */
        override fun onDrawFrame(gl10: GL10?) {
            GemCall.runSynced {
                // Render opengl elements
                screen?.render()

                // Render the rest of the elements
                onDrawFrameCustom?.invoke(gl10)
            }
        }

        /**
         * Releases the GL context before the Screen; both become null, so later frames render no
         * Screen.
         */
        fun release() {
            GemCall.checkCurrentThread()
            glContext?.release()
            glContext = null
            screen?.release()
            screen = null
        }
    }

    /**
     * Notifies onScreenCreated. Then, if enabled, it produces a MapView over the relative rect
     * 0..1 of the Screen and posts onDefaultMapViewCreated through GemCall.postAsync with a delay
     * argument of 10.
     */
    private fun onScreenCreatedTrigger(screen: Screen) {
        onScreenCreated?.invoke(screen)

        if (doCreateDefaultMapView) {
            RectF(0f, 0f, 1f, 1f).let {
                MapView.produce(screen, it, null, true)?.let { mv ->
                    mapViewInstance = mv
                    GemCall.postAsync({
                        onDefaultMapViewCreated?.invoke(mv)
                    }, 10)
                }
            }
        }
    }

    /**
     * Asks for OpenGL ES 2 with 4 samples. It accepts exactly 8 bits for red, green, blue and
     * alpha, with at least 16 depth bits and 8 stencil bits.
     */
    private class ConfigChooser: GlSurfaceHolderAdapter.EGLConfigChooser {
        companion object {
            private var redSize = 8
            private var greenSize = 8
            private var blueSize = 8
            private var alphaSize = 8
            private var depthSize = 16
            private var sampleSize = 4
            private var stencilSize = 8
        }

        override fun chooseConfig(egl: EGL10?, display: EGLDisplay?): EGLConfig {
            val configSpec = intArrayOf(
                EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SAMPLES, sampleSize,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_NONE
            )

            // The first call only counts the matching configs; the second fills an array of that
            // size.
            val num = IntArray(1)
            egl?.eglChooseConfig(display, configSpec, null, 0, num)
            val configCount = num[0]

            val configs = arrayOfNulls<EGLConfig>(configCount)
            egl?.eglChooseConfig(display, configSpec, configs, configCount, num)

            // Throws NullPointerException when no config passes selectConfig, including when none
            // was found.
            return selectConfig(egl, display, configs)!!
        }

        /**
         * Returns the first config, in EGL's order, that has exact RGBA sizes and at least the
         * requested depth and stencil.
         */
        fun selectConfig(
            egl: EGL10?,
            display: EGLDisplay?,
            configs: Array<EGLConfig?>
        ): EGLConfig? {
            for (config: EGLConfig? in configs) {
                val depth = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE)
                val stencil = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE)

                val red = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE)
                val green = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE)
                val blue = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE)
                val alpha = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE)

                if ((red == redSize && green == greenSize
                            && blue == blueSize && alpha == alphaSize
                            && depth >= depthSize && stencil >= stencilSize)
                ) {
                    return config
                }
            }

            return null
        }

        /**
         * Reads one attribute through the shared value buffer; returns 0 when the query fails or
         * egl is null.
         */
        private fun getConfigAttrib(
            egl: EGL10?,
            display: EGLDisplay?,
            config: EGLConfig?,
            attribute: Int
        ): Int {
            return if (egl?.eglGetConfigAttrib(
                    display,
                    config,
                    attribute,
                    value
                ) ?: false
            ) value[0] else 0
        }

        private val value = IntArray(1)
    }

    /**
     * Creates OpenGL ES 2 contexts without a shared context, and destroys them through the same
     * EGL.
     */
    private class ContextFactory: GlSurfaceHolderAdapter.EGLContextFactory {
        override fun createContext(
            egl: EGL10?,
            display: EGLDisplay?,
            eglConfig: EGLConfig?
        ): EGLContext? {
            val attributesList = intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
            return egl?.eglCreateContext(
                display, eglConfig,
                EGL10.EGL_NO_CONTEXT, attributesList
            )
        }

        override fun destroyContext(egl: EGL10?, display: EGLDisplay?, context: EGLContext?) {
            egl?.eglDestroyContext(display, context)
        }
    }
}
