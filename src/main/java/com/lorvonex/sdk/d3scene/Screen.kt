/*
 * Wraps a native rendering screen built on an OpenGL context and exposes lists of its canvases and
 * map views. A Screen comes from produce, which passes the context and a render rule to native
 * code. After that, resize, touch, scroll, hit-test and render calls are forwarded to native code,
 * and the touch and render calls pass this object's native address.
 */
package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.Size
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.core.XyF
import com.lorvonex.sdk.util.GemNativeObj

class Screen(address: Long) : GemNativeObj(address) {

    private external fun canvases(): ArrayList<Canvas>

    private external fun views(): ArrayList<MapView>

    private external fun viewPort(): Rect

    /**
     * Takes native handles rather than Kotlin objects: the screen's own address and the address of
     * the touch position.
     */
    private external fun nHandleTouchEvent(
        objNativeInstance: Long,
        eventType: Int,
        touchId: Int,
        pos: Long
    )

    private external fun openGLContext(): IOpenGLContext

    private external fun nRenderingRule(): Int

    private external fun nSetRenderingRule(value: Int)

    private external fun nRender(objNativeInstance: Long)

    external fun hitTestInt(pos: Xy): Canvas

    external fun hitTestFloat(pos: XyF): Canvas

    external fun resize(newSize: Size)

    external fun resetContext()

    external fun resetContextTrue()

    external fun needsRender()

    external fun scrollEvent(axisDelta: Int, at: Xy)

    fun handleTouchEvent(event: ETouchEvent, touchId: Int, tXy: Xy) =
        nHandleTouchEvent(address, event.value, touchId, tXy.address)

    fun render() = nRender(address)

    external override fun releaseNative(nativeInstance: Long)

    companion object {
        // Defaults to ERenderRule.OnDemand and sends only the rule's Int value across JNI.
        fun produce(context: IOpenGLContext, renderRule: ERenderRule = ERenderRule.OnDemand): Screen =
            nProduce(context, renderRule.value)

        private external fun nProduce(context: IOpenGLContext, renderRule: Int): Screen
    }

    var renderingRule: ERenderRule
        get() {
            val renderRuleValue = nRenderingRule()
            // Enum entries are matched by the numeric form of their string value.
            return try {
                ERenderRule.values().first { it.toString().toInt() == renderRuleValue }
            } catch (e: Exception) {
                // Same numeric lookup as the other enum getters: an unknown value is logged, then
                // null!! throws NullPointerException, so null is never returned.
                Log.e(
                    "GEMSDK",
                    "EnumHelp.fromInt ERROR. Type: ${ERenderRule::class}, value: $renderRuleValue  !!"
                )
                null!!
            }
        }
        set(value) = nSetRenderingRule(value.value)

    val viewport
        get() = viewPort()

    val openGLContext
        get() = openGLContext()

    val canvases
        get() = canvases()

    val views
        get() = views()
}
