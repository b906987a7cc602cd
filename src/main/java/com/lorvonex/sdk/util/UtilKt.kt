@file:JvmName("UtilKt")

package com.lorvonex.sdk.util

import android.content.Context
import android.os.Build

import java.util.concurrent.Executor

/**
 * Get a main executor for an android context.
 * @return The main executor.
 */
fun Context.mainExecutor(): Executor {
    // Context.getMainExecutor exists from API 28; earlier versions wrap the main looper instead.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getMainExecutor() // on newer versions
    else HandlerExecutor(mainLooper)
}
