package com.lorvonex.sdk.androidauto

/**
 * EGL attribute key used during context creation to select the OpenGL ES client version.
 */
const val EGL_CONTEXT_CLIENT_VERSION = 0x3098
