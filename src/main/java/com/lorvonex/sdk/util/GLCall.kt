/*
 * Keeps one GlHandler per GemSurfaceView and passes posted tasks to that surface's handler. Each
 * task runs inside GemCall.runSynced under the shared lock, and errors are printed instead of
 * reaching the caller. A task for a surface with no registered handler is dropped without notice.
 */
package com.lorvonex.sdk.util

import com.lorvonex.sdk.core.GemSurfaceView

/**
 * GL call
 * Used as dispatcher between Android-OpenGl thread and GEM-thread
 */
internal object GLCall {
    private val glHandlers = mutableMapOf<GemSurfaceView, GlHandler>()

    internal fun setGLHandler(surface: GemSurfaceView, glHandler: GlHandler) {
        glHandlers[surface] = glHandler
    }

    internal fun removeGLHandler(surface: GemSurfaceView) {
         glHandlers.remove(surface)
    }

    fun <T> post(surface: GemSurfaceView, task: () -> T) {
        if (glHandlers.containsKey(surface)) {
            val mRunnable = Runnable {
                try {
                    GemCall.runSynced {
                        task.invoke()
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }

            glHandlers[surface]?.post(mRunnable)
        }
    }
}
