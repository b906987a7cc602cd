package com.lorvonex.sensors

import android.os.HandlerThread

/**
 * The camera's background thread: Android's HandlerThread (start, looper, quitSafely).
 */
typealias SafeHandlerThread = HandlerThread
