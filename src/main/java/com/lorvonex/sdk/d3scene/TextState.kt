/*
 * Holds text drawing settings in native memory behind read-write properties, each backed by a
 * private external getter and setter pair. Colours may read back as null. Enums travel as Ints and
 * are looked up again on each read. The optional-argument constructor lets callers set any subset
 * of the settings in one call.
 */
package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.GemNativeObj

class TextState : GemNativeObj {

    constructor() : super()

    /**
     * Each argument left null is skipped, so that property keeps whatever value the new native
     * object already holds; the assignments run after super() and go through the public setters
     * below.
     */
    constructor(
        innerColor: Rgba? = null,
        outerColor: Rgba? = null,
        outerWidth: Float? = null,
        scale: Float? = null,
        fontSize: Int? = null,
        style: ETextStyle? = null,
        alignment: ETextAlignment? = null,
        useComplexScript: Boolean? = null
    ) : super() {

        innerColor?.let { this.innerColor = it }
        outerColor?.let { this.outerColor = it }
        outerWidth?.let { this.outerWidth = it }
        scale?.let { this.scale = it }
        fontSize?.let { this.fontSize = it }
        style?.let { this.style = it }
        alignment?.let { this.alignment = it }
        useComplexScript?.let { this.useComplexScript = it }

    }


    private external fun innerColor(): Rgba?
    private external fun nSetInnerColor(value: Rgba)

    private external fun outerColor(): Rgba?
    private external fun nSetOuterColor(value: Rgba)

    private external fun outerWidth(): Float
    private external fun nSetOuterWidth(value: Float)

    private external fun scale(): Float
    private external fun nSetScale(value: Float)

    private external fun fontSize(): Int
    private external fun nSetFontSize(value: Int)

    private external fun nStyle(): Int
    private external fun nSetStyle(value: Int)

    private external fun nAlignment(): Int
    private external fun nSetAlignment(value: Int)

    private external fun useComplexScript(): Boolean
    private external fun nSetUseComplexScript(value: Boolean)

    /**
     * A read may give null, but writing null sends Rgba.noColor() instead, because the native
     * setter needs a non-null Rgba; outerColor works the same way.
     */
    var innerColor: Rgba?
        get() = innerColor()
        set(value) = nSetInnerColor(value ?: Rgba.noColor())

    var outerColor: Rgba?
        get() = outerColor()
        set(value) = nSetOuterColor(value ?: Rgba.noColor())

    var outerWidth: Float
        get() = outerWidth()
        set(value) = nSetOuterWidth(value)

    var scale: Float
        get() = scale()
        set(value) = nSetScale(value)

    var fontSize: Int
        get() = fontSize()
        set(value) = nSetFontSize(value)

    var style: ETextStyle
        get() {
            val value = nStyle()
            // Enum entries are matched by the numeric form of their string value.
            return try {
                ETextStyle.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                // If no entry matches or the string is not numeric, the exception is caught and
                // logged with the raw Int, and null!! then throws NullPointerException.
                Log.e(
                    "GEMSDK",
                    "EnumHelp.fromInt ERROR. Type: ${ETextStyle::class}, value: $value  !!")
                null!!
            }
        }
        set(value) = nSetStyle(value.value)

    var alignment: ETextAlignment
        get() {
            val value = nAlignment()
            // Uses the same string-to-number match as style, with the same logging and
            // NullPointerException on an unknown value.
            return try {
                ETextAlignment.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e(
                    "GEMSDK",
                    "EnumHelp.fromInt ERROR. Type: ${ETextAlignment::class}, value: $value  !!")
                null!!
            }
        }
        set(value) = nSetAlignment(value.value)

    var useComplexScript: Boolean
        get() = useComplexScript()
        set(value) = nSetUseComplexScript(value)


    external override fun nativeAlloc(): Long
    external override fun releaseNative(nativeInstance: Long)

}
