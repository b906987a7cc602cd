package com.lorvonex

import android.opengl.GLSurfaceView
import com.lorvonex.sdk.androidauto.GemGlSurfaceAdapter
import com.lorvonex.sdk.androidauto.GlSurfaceHolderAdapter
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The host's part for a GLSurfaceView: on a device its GL thread calls the renderer once the window
 * has a surface; Robolectric gives the view no surface, so these run the renderer's callbacks on the
 * view's own GL thread (through queueEvent), as that thread would. The same for the Android Auto
 * adapter's GL thread, which under Robolectric finds no EGL to make a surface with.
 */
object GlHost {
    fun surfaceReady(view: GLSurfaceView, width: Int, height: Int) = onGlThread(view) {
        it.onSurfaceCreated(null, null)
        it.onSurfaceChanged(null, width, height)
        it.onDrawFrame(null)
    }

    fun drawFrame(view: GLSurfaceView) = onGlThread(view) { it.onDrawFrame(null) }

    fun surfaceChanged(view: GLSurfaceView, width: Int, height: Int) = onGlThread(view) { it.onSurfaceChanged(null, width, height) }

    fun surfaceReady(car: GemGlSurfaceAdapter, width: Int, height: Int) {
        val gl = ReflectionHelpers.getField<GlSurfaceHolderAdapter>(car, "glGlSurfaceAdapter")
        val renderer = ReflectionHelpers.getField<GlSurfaceHolderAdapter.Renderer>(gl, "renderer")
        onThread(gl::queueEvent) {
            renderer.onSurfaceCreated(null, null)
            renderer.onSurfaceChanged(null, width, height)
            renderer.onDrawFrame(null)
        }
    }

    private fun onGlThread(view: GLSurfaceView, call: (GLSurfaceView.Renderer) -> Unit) {
        val renderer = ReflectionHelpers.getField<GLSurfaceView.Renderer>(view, "mRenderer")
        onThread(view::queueEvent) { call(renderer) }
    }

    private fun onThread(queueEvent: (Runnable) -> Unit, call: () -> Unit) {
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        queueEvent(Runnable {
            try { call() } catch (t: Throwable) { failure = t } finally { done.countDown() }
        })
        check(done.await(10, TimeUnit.SECONDS)) { "the GL thread ran no renderer callback" }
        failure?.let { throw it }
    }
}
