/*
 * Supplies the Surface, pixel size and density that GemGlSurfaceAdapter draws into.
 */
package com.lorvonex.sdk.androidauto

import android.view.Surface

abstract class GemSurfaceContainerAdapter {
    abstract fun getSurface(): Surface?
    abstract fun getWidth(): Int
    abstract fun getHeight(): Int
    abstract fun getDpi(): Int
}
