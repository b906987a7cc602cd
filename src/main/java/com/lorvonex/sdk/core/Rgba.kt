package com.lorvonex.sdk.core

import android.graphics.Color
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class which implements an RGBA color.
 *
 * @param red (Int) - Value specifying the red component
 * @param green (Int) - Value specifying the green component
 * @param blue (Int) - Value specifying the blue component
 * @param alpha (Int) -  Value specifying the alpha component.
 */
class Rgba: GemNativeObj {
    /**
     * Every factory builds a new instance, so callers may change the returned color without
     * affecting anyone else's. All of them except noColor() set alpha to 255.
     */
    companion object {
        /**
         * Gets a transparent Rgba object.
         */
        fun noColor(): Rgba = Rgba(0,0,0,0)

        /**
         * Gets a black Rgba object.
         */
        fun black(): Rgba = Rgba(0,0,0,255)

        /**
         * Gets a white Rgba object.
         */
        fun white(): Rgba = Rgba(255,255,255,255)

        /**
         * Gets a red Rgba object.
         */
        fun red(): Rgba = Rgba(255,0,0,255)

        /**
         * Gets a red Rgba object.
         */
        fun redSocialRep(): Rgba = Rgba(238,44,47,255)

        /**
         * Gets a semi dark red Rgba object.
         */
        fun semiDarkRed(): Rgba = Rgba(139,0,0,255)

        /**
         * Gets a dark red Rgba object.
         */
        fun darkRed(): Rgba = Rgba(69,0,0,255)

        /**
         * Gets a light green Rgba object.
         */
        fun lightGreen(): Rgba = Rgba(144,238,144,255)

        /**
         * Gets a green Rgba object.
         */
        fun green(): Rgba = Rgba(0,128,0,255)

        /**
         * Gets a lime Rgba object.
         */
        fun lime(): Rgba = Rgba(0,255,0,255)

        /**
         * Gets a dark green Rgba object.
         */
        fun darkGreen(): Rgba = Rgba(0,96,0,255)

        /**
         * Gets a cyan Rgba object.
         */
        fun cyan(): Rgba = Rgba(0,255,255,255)

        /**
         * Gets a light cyan Rgba object.
         */
        fun lightCyan(): Rgba = Rgba(224,255,255,255)

        /**
         * Gets a dark cyan Rgba object.
         */
        fun darkCyan(): Rgba = Rgba(0,139,139,255)

        /**
         * Gets a magenta Rgba object.
         */
        fun magenta(): Rgba = Rgba(255,0,255,255)

        /**
         * Gets a dark magenta Rgba object.
         */
        fun darkMagenta(): Rgba = Rgba(139,0,139,255)

        /**
         * Gets a darkGray Rgba object.
         */
        fun darkGray(): Rgba = Rgba(99,99,99,255)

        /**
         * Gets a gray Rgba object.
         */
        fun gray(): Rgba = Rgba(128,128,128,255)

        /**
         * Gets a light gray Rgba object.
         */
        fun lightGray(): Rgba = Rgba(170,170,170,255)

        /**
         * Gets a silver Rgba object.
         */
        fun silver(): Rgba = Rgba(192,192,192,255)

        /**
         * Gets a blue Rgba object.
         */
        fun blue(): Rgba = Rgba(0,0,255,255)

        /**
         * Gets a dark blue Rgba object.
         */
        fun darkBlue(): Rgba = Rgba(0,0,139,255)

        /**
         * Gets a light blue Rgba object.
         */
        fun lightBlue(): Rgba = Rgba(41,112,207,255)

        /**
         * Gets a light dark blue Rgba object.
         */
        fun lightDarkBlue(): Rgba = Rgba(33,90,167,255)

        /**
         * Gets a turquoise Rgba object.
         */
        fun turquoise(): Rgba = Rgba(64,224,208,255)

        /**
         * Gets a dark turquoise Rgba object.
         */
        fun darkTurquoise(): Rgba = Rgba(0,206,139,255)

        /**
         * Gets a yellow Rgba object.
         */
        fun yellow(): Rgba = Rgba(255,255,0,255)

        /**
         * Gets a dark yellow Rgba object.
         */
        fun darkYellow(): Rgba = Rgba(196,196,0,255)

        /**
         * Gets a maroon Rgba object.
         */
        fun maroon(): Rgba = Rgba(128,0,0,255)

        /**
         * Gets a olive Rgba object.
         */
        fun olive(): Rgba = Rgba(128,128,0,255)

        /**
         * Gets a purple Rgba object.
         */
        fun purple(): Rgba = Rgba(128,0,128,255)

        /**
         * Gets a teal Rgba object.
         */
        fun teal(): Rgba = Rgba(0,128,128,255)

        /**
         * Gets a brown Rgba object.
         */
        fun brown(): Rgba = Rgba(165,42,42,255)

        /**
         * Gets an orange Rgba object.
         */
        fun orange(): Rgba = Rgba(255,165,0,255)

        /**
         * Gets a light orange Rgba object.
         */
        fun lightOrange(): Rgba = Rgba(226,151,0,255)

        /**
         * Gets a dark orange Rgba object.
         */
        fun darkOrange(): Rgba = Rgba(189,126,0,255)

        /**
         * Gets a violet Rgba object.
         */
        fun violet(): Rgba = Rgba(238,130,238,255)

        /**
         * Gets a pink Rgba object.
         */
        fun pink(): Rgba = Rgba(255,192,203,255)

        /**
         * Gets a coral Rgba object.
         */
        fun coral(): Rgba = Rgba(255,127,80,255)

        /**
         * Gets a indigo color.
         */
        fun indigo(): Rgba {
            return Rgba(75,0,130,255)
        }

        /**
         * Gets a chocolate color.
         */
        fun chocolate(): Rgba {
            return Rgba(210,105,30,255)
        }
    }

    /**
     * Red component.
     */
    var red
        get() = red()
        set(value) {
            // The setter passes the value straight to native code; nothing on the Kotlin side
            // clamps it to 0..255.
            nSetRed(value)
        }
    /**
     * The property getter above calls this function, not the property itself. Kotlin resolves
     * red() to the function, so there is no recursion. The same pattern holds for every component
     * and value below.
     */
    private external fun red(): Int
    private external fun nSetRed(value: Int)

    /**
     * Green component.
     */
    var green
        get() = green()
        set(value) {
            nSetGreen(value)
        }
    private external fun green(): Int
    private external fun nSetGreen(value: Int)

    /**
     * Blue component.
     */
    var blue
        get() = blue()
        set(value) {
            nSetBlue(value)
        }
    private external fun blue(): Int
    private external fun nSetBlue(value: Int)

    /**
     * Alpha component.
     */
    var alpha
        get() = alpha()
        set(value) {
            // Alpha 0 is the value noColor() uses for a transparent color.
            nSetAlpha(value)
        }
    private external fun alpha(): Int
    private external fun nSetAlpha(value:Int)

    /**
     * Gets or Sets the value of the Rgba.
     */
    var value
        get() = value()
        set(value) {
            // This replaces all components at once through a single Int. The byte order is decided
            // natively, unlike argbValue and bgraValue, whose names state their order.
            nSetValue(value)
        }
    private external fun value(): Int
    private external fun nSetValue(value:Int )

    /**
     * Gets the value in ARGB order.
     */
    val argbValue: Int
        get() = argbValue()
    private external fun argbValue(): Int

    /**
     * Gets the value in BGRA order.
     */
    val bgraValue: Int
        get() = bgraValue()
    private external fun bgraValue(): Int

    /**
     * Gets the luma value.
     */
    val luma: Double
        get() = luma()
    /**
     * Each read calls native code and recomputes the result from the current components; nothing
     * is cached here.
     */
    private external fun luma(): Double

    /**
     * Secondary constructor.
     */
    constructor(color: Color) : this(Color.red(color.toArgb()), Color.green(color.toArgb()), Color.blue(color.toArgb()), Color.alpha(color.toArgb()))

    /**
     * Secondary constructor.
     */
    constructor(red: Number = 0, green: Number = 0, blue: Number = 0, alpha: Number = 0) : this() {
        // These setters call into the native instance, so they must run after the this()
        // delegation. Number.toInt() truncates toward zero: 12.9 becomes 12 and -0.5 becomes 0.
        this.red = red.toInt()
        this.green = green.toInt()
        this.blue = blue.toInt()
        // Alpha defaults to 0, so Rgba(255, 0, 0) gets alpha 0, the same alpha noColor() uses.
        // Pass 255 for an opaque color.
        this.alpha = alpha.toInt()
    }
    /**
     * Secondary constructor.
     */
    constructor(value: Int): this() {
        // The packed Int is handed over as is; no unpacking happens on the Kotlin side.
        this.value = value
    }

    /**
     * Constructor used internally to create the wrapper for the C++ instance.
     */
    constructor() : super()

    /**
     * Constructor used internally to create the wrapper for the C++ instance.
     */
    internal constructor(address: Long) : super(address)

    /**
     * Checks if the current Rgba is considered by luminance criterion a light color.
     */
    external fun isLight(): Boolean

    /**
     * Switches the red component with the blue component.
     */
    external fun swapRedBlue()

    /**
     * Gets the current Rgba as an Android Color.
     */
    fun asColor(): Color{
        return Color.valueOf(red / 255f, green / 255f, blue / 255f, alpha / 255f)
    }

    // Allocates the native C++ instance
    override external fun nativeAlloc(): Long

    // Releases the native C++ instance
    override external fun releaseNative(address: Long)

}
