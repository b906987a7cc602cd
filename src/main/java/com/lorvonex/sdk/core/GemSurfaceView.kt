/*
 * Hosts the SDK's map rendering in an Android GLSurfaceView. On first attach it makes sure the SDK
 * is initialized, installs an OpenGL ES 2 EGL setup and an inner renderer, and queues touch input.
 * The renderer's GL thread drains that queue into the Screen before each render. When the surface
 * is created, the renderer produces a Screen and, optionally, a default MapView whose camera comes
 * from state saved in the companion object. That state is saved by a previously detached or
 * surface-recreated view. On detach, work runs through GemCall: the GL handler is removed, map
 * state is saved and everything is released.
 */
package com.lorvonex.sdk.core

import android.content.Context
import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.lorvonex.sdk.d3scene.ETouchEvent
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.d3scene.OpenGLContext
import com.lorvonex.sdk.d3scene.Screen
import com.lorvonex.sdk.util.GEMLog
import com.lorvonex.sdk.util.GLCall
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.GlHandler
import com.lorvonex.sdk.util.Util

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import kotlin.math.roundToInt

class GemSurfaceView : GLSurfaceView {

    // region Fields
    var hadBeenInitialized = false
        private set
    var hadBeenReleased = false
        private set
    private var customRenderer: CustomRenderer? = null
    /**
     * GLSurfaceView accepts setRenderer only once, so a reattached view keeps its first renderer
     * instead of creating a second one.
     */
    private var isRendererSet = false
    // endregion

    // region Properties
    private var doCreateDefaultMapView = true
    private var autoReleaseOnDetachedFromWindow = true
    /**
     * Forwarded to MapView.produce when the default map view is created.
     */
    private var postLambdasOnMain = true

    var mapView: MapView? = null
        get() = GemCall.execute { field }
        /**
         * Assigned only by onScreenCreatedTrigger and releaseDefaultMapView.
         */
        private set

    /**
     * If this returns false, the event is consumed without being queued, and the post listener is
     * skipped.
     */
    var onPreHandleTouchListener: ((MotionEvent) -> Boolean) = { _ -> true }
    /**
     * Its result becomes the touch listener's return value, so returning false leaves the event
     * unconsumed.
     */
    var onPostHandleTouchListener: ((MotionEvent) -> Boolean) = { _ -> true }
    var visibilityChangeListener: VisibilityChangeListener? = null
    private var sdkToken: String? = null
    var onSdkInitSucceeded: (() -> Unit)? = null
    var onDefaultMapViewCreated: ((MapView) -> Unit)? = null
    var onScreenCreated: ((Screen) -> Unit)? = null
    /**
     * When set, it replaces the default initialization, and a false result throws from
     * onAttachedToWindow.
     */
    var onInitSdk: ((String?) -> Boolean)? = null

    /**
     * Delegates to the renderer, so before the first attach a value set here is dropped and the
     * getter returns null.
     */
    var onDrawFrameCustom: ((GL10?) -> Unit)?
        get() = customRenderer?.onDrawFrameCustom
        set(value) {
            customRenderer?.onDrawFrameCustom = value
        }

    /**
     * Shared by all instances, so a newly created view can restore the camera of one that was
     * detached earlier.
     */
    companion object {
        private var cameraState: DataBuffer? = null
        private var isFollowingPosition = false
    }
    // endregion

    // region Constructors
    constructor(
        context: Context,
        doCreateDefaultMapView: Boolean? = null,
        sdkToken: String? = null,
        autoReleaseOnDetachedFromWindow: Boolean? = null,
        postLambdasOnMain: Boolean? = null
    ) : super(context) {
        // A null argument keeps the field's default, for example doCreateDefaultMapView stays
        // true.
        doCreateDefaultMapView?.let { this.doCreateDefaultMapView = it }
        sdkToken?.let { this.sdkToken = it }
        autoReleaseOnDetachedFromWindow?.let { this.autoReleaseOnDetachedFromWindow = it }
        postLambdasOnMain?.let { this.postLambdasOnMain = it }
    }

    /**
     * Used for XML inflation; postLambdasOnMain is not read from attributes and keeps its default
     * of true.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.doCreateDefaultMapView = getCreateDefaultMapViewAttr(attrs)
        this.autoReleaseOnDetachedFromWindow = getAutoReleaseOnDetachedFromWindow(attrs)
        sdkToken = getSdkToken(attrs)
    }
    // endregion

    // region Public API
    interface VisibilityChangeListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        visibilityChangeListener?.onVisibilityChanged((visibility == View.VISIBLE))
    }

    val gemGlContext: OpenGLContext?
        get() = customRenderer?.glContext

    val gemScreen: Screen?
        get() = customRenderer?.screen

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Stops a second attach without an intervening detach from installing another touch
        // listener or initializing again.
        if (hadBeenInitialized) {
            return
        }

        if (!GemSdk.isInitialized()) {
            // initResult is Unit when a hook is set and returned true, and null only when no hook
            // is set, so the default initialization below runs only without a hook.
            val initResult = this.onInitSdk?.let {
                val result = it.invoke(sdkToken)
                if (!result) {
                    throw Exception("User defined SDK initialization failed")
                }
            }

            if (initResult == null) {
                val initSuccessful = GemSdk.initSdkWithDefaults(
                    context,
                    token = sdkToken
                )
                if (!initSuccessful)
                    throw Exception("GemSdk.initSdkWithDefaults failed")
            }
            GemCall.execute {
                onSdkInitSucceeded?.invoke()
            }
        } else {
            // If the SDK is already initialized, this view's token is applied only when the
            // current authorization is empty and the token is non-empty.
            GemCall.execute { SdkSettings.appAuthorization }?.also { currentToken ->
                if (!sdkToken.isNullOrEmpty() && currentToken.isEmpty()) SdkSettings.appAuthorization =
                    sdkToken
            }
        }
        if (!isRendererSet) {
            this.setEGLContextFactory(ContextFactory())

            // On an emulator, GLSurfaceView's default config chooser is kept rather than the
            // strict one below.
            if (!Util.isRunningOnEmulator(context)) {
                this.setEGLConfigChooser(ConfigChooser())
            }

            customRenderer = CustomRenderer()
            this.setRenderer(customRenderer)
            isRendererSet = true
        }

        this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY)
        // Keeps the EGL context across pause when the device allows it, so onSurfaceCreated can
        // reset the existing Screen instead of producing a new one.
        this.preserveEGLContextOnPause = true

        this.setOnTouchListener { _, motionEvent ->
            super.performClick()

            if (!onPreHandleTouchListener(motionEvent)) {
                return@setOnTouchListener true
            }

            // Strips the pointer index bits so that multi-touch actions match the plain constants.
            val maskedAction: Int = motionEvent.action and MotionEvent.ACTION_MASK
            val eventType = when (maskedAction) {
                MotionEvent.ACTION_DOWN -> ETouchEvent.Down
                MotionEvent.ACTION_POINTER_DOWN -> ETouchEvent.Down
                MotionEvent.ACTION_UP -> ETouchEvent.Up
                MotionEvent.ACTION_POINTER_UP -> ETouchEvent.Up
                MotionEvent.ACTION_MOVE -> ETouchEvent.Move
                MotionEvent.ACTION_CANCEL -> ETouchEvent.Cancel
                else -> ETouchEvent.Down
            }

            // Down and Up report only the pointer that changed. Its index sits in bits 8 to 15, so
            // action 0x0106 masks to ACTION_POINTER_UP with index 1.
            if (eventType == ETouchEvent.Down || eventType == ETouchEvent.Up) {
                val idx: Int =
                    (motionEvent.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                if (idx >= 0) {
                    val x = motionEvent.getX(idx).roundToInt()
                    val y = motionEvent.getY(idx).roundToInt()
                    // The list is drained on the GL thread in onDrawFrame, so every add happens
                    // under the same lock.
                    customRenderer?.lockEvent.takeIf { it != null }?.let { lockObj ->
                        synchronized(lockObj) {
                            customRenderer?.touchEventCustomList?.add(
                                TouchEventCustom(
                                    eventType,
                                    motionEvent.getPointerId(idx),
                                    x,
                                    y,
                                    true
                                )
                            )
                        }
                    }
                }
            } else {
                // Move and Cancel carry positions for every active pointer, so one event is queued
                // per pointer.
                for (idx in 0 until motionEvent.pointerCount) {
                    val x = motionEvent.getX(idx).roundToInt()
                    val y = motionEvent.getY(idx).roundToInt()
                    try {
                        customRenderer?.lockEvent.takeIf { it != null }?.let { lockObj ->
                            synchronized(lockObj) {
                                customRenderer?.touchEventCustomList?.add(
                                    TouchEventCustom(
                                        eventType,
                                        motionEvent.getPointerId(idx),
                                        x,
                                        y,
                                        true
                                    )
                                )
                            }
                        }
                    } catch (e: Error) {
                        GEMLog.error(this, "An error occurred: ${e.message}")
                    }
                }
            }
            return@setOnTouchListener onPostHandleTouchListener(motionEvent)
        }

        hadBeenInitialized = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs as a single GemCall block. The GL handler is removed first, and map state is saved
        // before release so that the next view can restore it.
        if (autoReleaseOnDetachedFromWindow) {
            GemCall.execute {
                GLCall.removeGLHandler(this@GemSurfaceView)
                mapView?.let {
                    saveMapViewState(it)
                }
                release()
            }
        }

        hadBeenInitialized = false
    }

    override fun finalize() {
        super.finalize()
        GemCall.execute { release() }
    }

    /**
     * Must be called on the SDK thread; releases the default MapView and the renderer's screen
     * and GL context.
     */
    fun release() {
        // Must run on the SDK thread, which the detach and finalize paths reach through
        // GemCall.execute.
        GemCall.checkCurrentThread()

        releaseDefaultMapView()
        customRenderer?.release()
        hadBeenReleased = true
        Util.postOnMain { }
    }

    fun releaseDefaultMapView() {
        GemCall.checkCurrentThread()

        mapView?.release()
        mapView = null
    }
    // endregion

    // region Helpers
    private fun getCreateDefaultMapViewAttr(attrs: AttributeSet): Boolean {
        // Returns true when the attribute is absent and false only if reading it throws.
        var attr = false
        try {
            val appNamespace = "http://schemas.android.com/apk/res-auto"
            attr = attrs.getAttributeBooleanValue(appNamespace,
                "createDefaultMapView", true
            )
        } catch (_: Exception) {}
        return attr
    }

    private fun getSdkToken(attrs: AttributeSet): String? {
        var attr: String? = null
        try {
            val appNamespace = "http://schemas.android.com/apk/res-auto"
            attr = attrs.getAttributeValue(appNamespace,
                "sdkToken"
            )
        } catch (_: Exception) { }
        return attr
    }

    private fun getAutoReleaseOnDetachedFromWindow(attrs: AttributeSet): Boolean {
        // Defaults to true whether the attribute is absent or reading it fails.
        var attr = true
        try {
            val appNamespace = "http://schemas.android.com/apk/res-auto"
            attr = attrs.getAttributeBooleanValue(appNamespace,
                "autoReleaseOnDetachedFromWindow", true
            )
        } catch (e: Exception) { }
        return attr
    }

    /**
     * Runs on GLSurfaceView's GL thread and owns the Screen, the OpenGL context and the pending
     * touch queue. Its getters require the GemCall lock.
     */
    private inner class CustomRenderer : Renderer {
        var screen: Screen? = null
            get() {
                GemCall.checkLocked()
                return field
            }
        var glContext: OpenGLContext? = null
            get() {
                GemCall.checkLocked()
                return field
            }
            private set

        /**
         * Filled by the UI thread's touch listener and emptied each frame. Both sides synchronize
         * on lockEvent.
         */
        var touchEventCustomList = mutableListOf<TouchEventCustom>()
        var lockEvent = Any()
        var onDrawFrameCustom: ((GL10?) -> Unit)? = null
        /**
         * Starts empty, so the first onSurfaceChanged always registers as a size change.
         */
        var viewport : Rect = Rect()

        init {
            // Created with the renderer, and recreated in onSurfaceCreated if release cleared it.
            glContext = newGlContext()
        }

        private fun newGlContext(): OpenGLContext = object : OpenGLContext(context) {
                override fun viewport() = this@CustomRenderer.viewport
                // Posts requestRender onto the GL thread's event queue.
                override fun needsRender() {
                    queueEvent {
                        requestRender()
                    }
                }

                override fun isInitialized() :Boolean = true
            }

        override fun onDrawFrame(gl: GL10?) {
            // Touches are handled in arrival order before rendering. Each one is marked invalid
            // and then removed, so an event is dropped even when no Screen exists yet.
            GemCall.runSynced {
                lockEvent.takeIf { it != null }?.let { lockObj ->
                    synchronized(lockObj)
                    {
                        touchEventCustomList.forEach { touchEventCustom ->
                            screen?.handleTouchEvent(
                                touchEventCustom.eventType,
                                touchEventCustom.pointerId,
                                Xy(touchEventCustom.x, touchEventCustom.y)
                            )
                            touchEventCustom.valid = false
                        }

                        touchEventCustomList.removeAll { !it.valid }
                    }

                }

                // Drawn after the queued touches are applied, with the custom hook run last inside
                // the same synced block.
                screen?.render()
                onDrawFrameCustom?.invoke(gl)
            }
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            GemCall.execute {
                // Reacts only to a real size change. Rotating from 1080x1920 to 1920x1080 resizes
                // the Screen, while a repeated 1080x1920 call does nothing.
                if (viewport.width != width || viewport.height != height) {
                    viewport = Rect(0, 0, width, height)
                    screen?.resize(Size(width, height))
                    glContext?.needsRender()
                }
            }
        }

        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            // Clears to fully transparent black.
            gl?.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)

            var callSurfaceCreated = false

            // Read on the renderer thread before the GemCall block, so the handler records the GL
            // thread's id for queued operations.
            val glThreadId = Thread.currentThread().id
            GemCall.execute {
                GLCall.setGLHandler(this@GemSurfaceView,
                    GlHandler(
                        { op -> this@GemSurfaceView.queueEvent(op) },
                        glThreadId
                    )
                )

                // A recreated surface may be followed by a new map view, so the current camera is
                // saved first.
                mapView?.let { saveMapViewState(it) }

                if (glContext == null) glContext = newGlContext()

                glContext?.let {
                    // An existing Screen is reset for the new surface rather than replaced. Only a
                    // newly produced one triggers the creation callbacks below.
                    if (screen != null) {
                        screen?.resetContextTrue()

                    } else {
                        screen = Screen.produce(it)
                        callSurfaceCreated = true
                    }
                }
            }

            // Draws one frame right away, then fires onScreenCreated and creates the default map
            // view inside a GemCall block.
            if (callSurfaceCreated) {
                onDrawFrame(gl)
                GemCall.execute { this.screen?.let { onScreenCreatedTrigger(it) } }
            }
        }

        /**
         * Releases the context before the Screen and nulls both, so a later onSurfaceCreated
         * builds a fresh context and Screen.
         */
        fun release() {
            GemCall.checkCurrentThread()

            glContext?.release()
            glContext = null

            screen?.release()
            screen = null
        }
    }

    private fun onScreenCreatedTrigger(screen: Screen) {
        // The user callback sees the Screen before any default map view exists.
        this.onScreenCreated?.invoke(screen)

        if (doCreateDefaultMapView) {
            // The default map view is given the unit rectangle from 0 to 1 on both axes as its
            // area.
            val screenArea = RectF(0f, 0f, 1f, 1f)

            MapView.produce(screen, screenArea, postLambdasOnMain = postLambdasOnMain)?.let {
                mapView = it

                // Restores the camera before onDefaultMapViewCreated, so the callback sees the
                // restored camera.
                restoreMapViewState(it)

                this.onDefaultMapViewCreated?.invoke(
                    it
                )
            }
        }
    }

    /**
     * Overwrites any earlier saved state in the shared companion fields, and a null camera stores
     * null.
     */
    internal fun saveMapViewState(mapView: MapView) {
        val camera = mapView.camera
        cameraState = camera?.saveCameraState()
        isFollowingPosition = mapView.isFollowingPosition()
    }

    private fun restoreMapViewState(mapView: MapView) {
        // The restore is one-shot: the state is cleared after use, and position following resumes
        // only if it was active when saved.
        cameraState?.let {
            val camera = mapView.camera
            camera?.restoreCameraState(it)
            if (isFollowingPosition) {
                mapView.startFollowingPosition()
                isFollowingPosition = false
            }
            cameraState = null
        }
    }

    private class ContextFactory : EGLContextFactory {
        /**
         * The EGL attribute key for the client API version; the list below requests an OpenGL ES 2
         * context.
         */
        private val EGL_CONTEXT_CLIENT_VERSION = 0x3098
        override fun createContext(egl: EGL10, display: javax.microedition.khronos.egl.EGLDisplay?,
            eglConfig: EGLConfig?
        ): javax.microedition.khronos.egl.EGLContext {
            val attribList = intArrayOf(
                EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL10.EGL_NONE
            )
            return egl.eglCreateContext(
                display, eglConfig, EGL10.EGL_NO_CONTEXT, attribList
            )
        }

        override fun destroyContext(egl: EGL10,
            display: javax.microedition.khronos.egl.EGLDisplay?,
            context: javax.microedition.khronos.egl.EGLContext?
        ) {
            egl.eglDestroyContext(display, context)
        }
    }

    /**
     * Accepts only configs with exactly 8 bits per RGBA channel, at least 16 depth bits and at
     * least 8 stencil bits.
     */
    private class ConfigChooser : EGLConfigChooser {
        companion object {
            private var redSize = 8
            private var greenSize = 8
            private var blueSize = 8
            private var alphaSize = 8
            private var depthSize = 16
            private var sampleSize = 4
            private var stencilSize = 8
        }

        /**
         * Reused output slot for every eglGetConfigAttrib call made by this chooser.
         */
        private var value = IntArray(1)
        override fun chooseConfig(egl: EGL10,
            display: javax.microedition.khronos.egl.EGLDisplay
        ): EGLConfig? {
            // Alpha is not requested here, so the matching configs can include alpha sizes other
            // than 8, which selectConfig then rejects.
            val attribs = intArrayOf(
                EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_NONE
            )

            // Query the config count
            val numConfigsOut = IntArray(1)
            // The first call passes a null array to get only the count, and the second call fills
            // an array of that size.
            egl.eglChooseConfig(display, attribs, null, 0, numConfigsOut)

            // Retrieve all configs
            val numConfigs = numConfigsOut[0]
            val configs = arrayOfNulls<EGLConfig>(numConfigs)
            egl.eglChooseConfig(display, attribs, configs, numConfigs, numConfigsOut)

            // Choose a suitable config
            return selectConfig(egl, display, configs)
        }

        /**
         * Returns the first config in EGL's order that passes, or null when none does. A config
         * with 24 depth bits passes, but one with 5-6-5 color does not.
         */
        fun selectConfig(egl: EGL10,
            display: javax.microedition.khronos.egl.EGLDisplay,
            configs: Array<EGLConfig?>
        ): EGLConfig?{
            for (config in configs) {
                val d: Int = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE)
                val s: Int = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE)
                val r: Int = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE)
                val g: Int = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE)
                val b: Int = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE)
                val a: Int = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE)

                if (r == redSize && g == greenSize && b == blueSize && a == alphaSize && d >= depthSize && s >= stencilSize) {
                    return config
                }
            }
            return null
        }

        private fun getConfigAttrib(egl: EGL10,
            display: javax.microedition.khronos.egl.EGLDisplay,
            config: EGLConfig?,
            attribute: Int
        ): Int {
            // A failed attribute query yields 0, which makes that config fail the exact channel
            // checks.
            return if (egl.eglGetConfigAttrib(display, config,
                    attribute, value
                )
            )
                value[0]
            else
                0
        }
    }
    // endregion

    class TouchEventCustom(val eventType: ETouchEvent, val pointerId: Int, val x: Int, val y: Int, var valid: Boolean){

    }
}
