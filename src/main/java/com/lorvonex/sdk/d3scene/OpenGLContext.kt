/*
 * Supplies a fixed-answer implementation of the IOpenGLContext callbacks that subclasses can
 * override. Nearly every method returns a constant; only dpi and fontModifiers read the optional
 * Android Context, and both fall back to neutral values when it is null. nativeAlloc is the only
 * native hook.
 */
package com.lorvonex.sdk.d3scene

import android.content.Context
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.enums.EImagePixelFormat

open class OpenGLContext(var context: Context? = null) : IOpenGLContext() {

    override fun initialize(): Boolean = true

    override fun isInitialized(): Boolean = false

    override fun makeCurrent(): Boolean = true

    override fun doneCurrent(): Boolean = true

    override fun needsRender() {

    }

    override fun doAction(act: EAction): Boolean {
        return true
    }

    override fun getCapability(qCap: ECapability): Boolean {
        return true
    }

    override fun isDelayedInitializationRequired(): Boolean {
        return true
    }

    override fun encoding(): EImagePixelFormat {
        return EImagePixelFormat.Unknown
    }

    override fun systemContext(): Long {
        return 0
    }

    override fun displayType(): EDisplayType {
        return EDisplayType.Common
    }

    override fun outputBufferType(): EOutputBufferType {
        return EOutputBufferType.RenderBuffer
    }

    override fun dpi(): Int {
        // A null at any step of context, resources or displayMetrics yields 0 instead of a
        // density.
        return context?.resources?.displayMetrics?.densityDpi ?: 0
    }

    override fun viewport(): Rect {
        return Rect()
    }

    override fun textureScaleFactor(): Float {
        return 1.0f
    }

    override fun pixelRatio(): Float {
        return 1.0f
    }

    override fun fontModifiers(): Pair<Float, Boolean> {
        // fontScale follows the system font-size setting, e.g. 1.3 when text is enlarged; without
        // a context it is 1f, and the second element is always false.
        val scaledFontSize =
            context?.resources?.configuration?.fontScale ?: 1f

        val useNewScaling = false

        return Pair(scaledFontSize, useNewScaling)
    }

    override fun safeArea(): Rect {
        return Rect()
    }

    override external fun nativeAlloc(): Long

}
