package com.lorvonex.sdk.androidauto

import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.view.SurfaceHolder
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10

/**
 * EGL attribute key used during context creation to select the OpenGL ES client version.
 */
const val EGL_CONTEXT_CLIENT_VERSION = 0x3098

/**
 * The GL thread and EGL set-up of a GLSurfaceView for a surface that comes from an outside
 * SurfaceHolder. The owner forwards the holder's surfaceCreated/Changed/Destroyed calls; the
 * thread starts with setRenderer and draws once the surface has a size, continuously or on
 * requestRender. Events from queueEvent run on the GL thread before the next frame.
 */
class GlSurfaceHolderAdapter(private val holder: SurfaceHolder) {

    interface Renderer {
        fun onSurfaceCreated(gl10: GL10?, config: EGLConfig?)
        fun onSurfaceChanged(gl10: GL10?, width: Int, height: Int)
        fun onDrawFrame(gl10: GL10?)
    }

    interface EGLConfigChooser {
        fun chooseConfig(egl: EGL10?, display: EGLDisplay?): EGLConfig
    }

    interface EGLContextFactory {
        fun createContext(egl: EGL10?, display: EGLDisplay?, eglConfig: EGLConfig?): EGLContext?
        fun destroyContext(egl: EGL10?, display: EGLDisplay?, context: EGLContext?)
    }

    /**
     * Guards every field below it and the GL thread's EGL state.
     */
    private val lock = Object()
    private var renderer: Renderer? = null
    private var configChooser: EGLConfigChooser? = null
    private var contextFactory: EGLContextFactory? = null
    private var glThread: GlThread? = null
    private var preserveEGLContext = false
    private var hasSurface = false
    private var width = 0
    private var height = 0
    private var sizeChanged = false
    private var renderRequested = true
    private var exitRequested = false
    private val events = ArrayList<Runnable>()

    var renderMode: Int = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        set(value) = synchronized(lock) {
            field = value
            lock.notifyAll()
        }

    fun setEGLContextFactory(factory: EGLContextFactory) {
        contextFactory = factory
    }

    fun setEGLConfigChooser(chooser: EGLConfigChooser) {
        configChooser = chooser
    }

    /**
     * Starts the GL thread; the chooser and factory must be set before.
     */
    fun setRenderer(renderer: Renderer) {
        this.renderer = renderer
        glThread = GlThread().apply { start() }
    }

    /**
     * When set, the EGL context outlives the surface, so a new surface only gets
     * onSurfaceChanged; otherwise the context goes with the surface and the next one gets
     * onSurfaceCreated again.
     */
    fun setPreserveEGLContextOnPause(preserveOnPause: Boolean) {
        preserveEGLContext = preserveOnPause
    }

    fun surfaceCreated(holder: SurfaceHolder) = synchronized(lock) {
        hasSurface = true
        lock.notifyAll()
    }

    fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = synchronized(lock) {
        this.width = width
        this.height = height
        sizeChanged = true
        renderRequested = true
        lock.notifyAll()
    }

    /**
     * Returns once the GL thread has released its EGL surface, so the caller may then let the
     * surface go.
     */
    fun surfaceDestroyed(holder: SurfaceHolder) = synchronized(lock) {
        hasSurface = false
        lock.notifyAll()
        while (glThread?.isAlive == true && glThread?.surface != null) {
            lock.wait()
        }
    }

    fun queueEvent(event: Runnable) = synchronized(lock) {
        events.add(event)
        lock.notifyAll()
    }

    fun requestRender() = synchronized(lock) {
        renderRequested = true
        lock.notifyAll()
    }

    /**
     * Ends the GL thread: it lets its EGL surface, context and display go and draws no more.
     */
    fun requestExit() = synchronized(lock) {
        exitRequested = true
        lock.notifyAll()
    }

    private inner class GlThread : Thread("GLThread") {
        /** Obtained on the GL thread when first needed, as GLSurfaceView's EGL helper does. */
        private val egl by lazy { EGLContext.getEGL() as EGL10 }
        private var display: EGLDisplay? = null
        private var config: EGLConfig? = null
        private var context: EGLContext? = null
        var surface: EGLSurface? = null

        override fun run() {
            while (true) {
                var event: Runnable? = null
                var newContext = false
                var changed = false
                var w = 0
                var h = 0
                synchronized(lock) {
                    while (true) {
                        if (exitRequested) {
                            if (surface != null) destroySurface()
                            if (context != null) destroyContext()
                            display?.let { egl.eglTerminate(it) }
                            lock.notifyAll()
                            return
                        }
                        if (events.isNotEmpty()) {
                            event = events.removeAt(0)
                            break
                        }
                        if (!hasSurface && surface != null) {
                            destroySurface()
                            if (!preserveEGLContext) destroyContext()
                            lock.notifyAll()
                        }
                        if (hasSurface && width > 0 && height > 0 && (surface == null || sizeChanged ||
                                    renderRequested || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)
                        ) {
                            if (context == null) {
                                createContext()
                                newContext = true
                            }
                            if (surface == null) {
                                createSurface()
                                changed = true
                            }
                            changed = changed || sizeChanged
                            sizeChanged = false
                            renderRequested = false
                            w = width
                            h = height
                            break
                        }
                        lock.wait()
                    }
                }

                val e = event
                if (e != null) {
                    e.run()
                    continue
                }

                val gl = context?.gl as GL10?
                val renderer = renderer ?: continue
                if (newContext) renderer.onSurfaceCreated(gl, config)
                if (changed) renderer.onSurfaceChanged(gl, w, h)
                renderer.onDrawFrame(gl)
                egl.eglSwapBuffers(display, surface)
            }
        }

        private fun createContext() {
            if (display == null) {
                display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                egl.eglInitialize(display, IntArray(2))
                config = configChooser?.chooseConfig(egl, display) ?: chooseDefaultConfig()
            }
            context = contextFactory?.createContext(egl, display, config)
                ?: egl.eglCreateContext(
                    display, config, EGL10.EGL_NO_CONTEXT,
                    intArrayOf(EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
                )
        }

        /**
         * RGB 888 with a 16 bit depth buffer, renderable by OpenGL ES 2.
         */
        private fun chooseDefaultConfig(): EGLConfig? {
            val configSpec = intArrayOf(
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            egl.eglChooseConfig(display, configSpec, configs, 1, IntArray(1))
            return configs[0]
        }

        private fun createSurface() {
            surface = egl.eglCreateWindowSurface(display, config, holder, null)
            egl.eglMakeCurrent(display, surface, surface, context)
        }

        private fun destroySurface() {
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
            egl.eglDestroySurface(display, surface)
            surface = null
        }

        private fun destroyContext() {
            val factory = contextFactory
            if (factory != null) factory.destroyContext(egl, display, context)
            else egl.eglDestroyContext(display, context)
            context = null
        }
    }
}
