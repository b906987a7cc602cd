package com.lorvonex.sdk.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * An Executor that posts each task to a Handler on the given Looper.
 */
class HandlerExecutor(looper: Looper) : Executor {
    private val handler = Handler(looper)

    override fun execute(command: Runnable) {
        // The looper is quitting, so the task would never run.
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
