package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Defines the settings for the highlight renderer.
 */
class HighlightRenderSettings(
    options: EHighlightOptions = EHighlightOptions.ShowLandmark,
    innerColor: Rgba = Rgba(255, 98, 0, 255),
    outerColor: Rgba = Rgba(255, 98, 0, 255),
    innerSize: Double = 1.5,
    outerSize: Double = 0.0
) : GemNativeObj() {
    /**
     * Returns the options.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun options(): Int

    /**
     * Returns the inner color.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun innerColor(): Rgba?

    /**
     * Returns the outer color.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun outerColor(): Rgba?

    /**
     * Returns the inner size.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun innerSize(): Double

    /**
     * Returns the outer size.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun outerSize(): Double

    @Suppress("KotlinJniMissingFunction")
    private external fun nSetOptions(value: Int)

    /**
     * Set the options.
     * @param value The options.
     */
    var options: EHighlightOptions
        get() = EnumHelp.fromInt<EHighlightOptions>(options())
        set(value) {
            // Stores the enum's integer value; the getter maps it back with EnumHelp.fromInt.
            nSetOptions(value.value)
        }

    /**
     * Set the options.
     * @param value The options.
     */
    fun setOptions(value: Int) {
        // Accepts any integer unchecked, unlike the enum-typed options property.
        nSetOptions(value)
    }

    /**
     * Returns the image size in <b>pixels</b>.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun imageSize(): Double

    /**
     * Set the inner color.
     * @param value The inner color.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetInnerColor(value: Rgba?)

    /**
     * Nullable; null is forwarded to native code as is, as with outerColor and textColor.
     */
    var innerColor: Rgba?
        get() = innerColor()
        set(value) = nSetInnerColor(value)

    /**
     * Set the outer color.
     * @param value The outer color.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetOuterColor(value: Rgba?)

    var outerColor: Rgba?
        get() = outerColor()
        set(value) = nSetOuterColor(value)

    /**
     * Set the inner size.
     * @param value The inner size.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetInnerSize(value: Double)

    var innerSize: Double
        get() = innerSize()
        set(value) = nSetInnerSize(value)

    /**
     * Set the outer size.
     * @param value The outer size.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetOuterSize(value: Double)

    var outerSize: Double
        get() = outerSize()
        set(value) = nSetOuterSize(value)

    /**
     * These properties have no backing fields, so the assignments only forward the constructor
     * values to the native object. The defaults give an opaque orange (255, 98, 0) inner and outer
     * color, inner size 1.5 and outer size 0.0. Image size, text size and text color are not set
     * here and keep the native object's starting values.
     */
    init {
        this.options = options
        this.innerColor = innerColor
        this.outerColor = outerColor
        this.innerSize = innerSize
        this.outerSize = outerSize
    }

    /**
     * Set the image size.
     * @param value The image size in <b>pixels</b>.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetImageSize(value: Double)

    /**
     * Size in pixels; the constructor does not set it.
     */
    var imageSize: Double
        get() = imageSize()
        set(value) = nSetImageSize(value)

    /**
     * Returns the text size.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun textSize(): Double

    /**
     * Returns the text color.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun textColor(): Rgba?

    /**
     * Set the text size.
     * @param value The text size.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTextSize(value: Double)

    var textSize: Double
        get() = textSize()
        set(value) = nSetTextSize(value)

    /**
     * Set the text color.
     * @param value The text color.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTextColor(value: Rgba?)

    var textColor: Rgba?
        get() = textColor()
        set(value) = nSetTextColor(value)

    /**
     * Creates the native settings object this instance wraps.
     */
    @Suppress("KotlinJniMissingFunction")
    external override fun nativeAlloc(): Long

    /**
     * Frees the native settings object at this address.
     */
    @Suppress("KotlinJniMissingFunction")
    external override fun releaseNative(address: Long)
}
