package com.lorvonex.sdk.util

/**
 * Sdk handler that runs the posted tasks on the GL thread through the given poster
 * (e.g. GLSurfaceView.queueEvent).
 */
internal class GlHandler(private val poster: (Runnable) -> Unit, private val threadId: Long) : SdkHandler() {
    override fun post(task: Runnable): Boolean {
        poster(task)
        return true
    }

    override fun threadId(): Long = threadId
}
