package com.lorvonex.sdk.core

/**
 * Log tag string, visible only within this module.
 */
internal const val TAG = "GEMSDK"
