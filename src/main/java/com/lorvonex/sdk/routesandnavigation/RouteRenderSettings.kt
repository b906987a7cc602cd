package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * A collection of render properties used for controlling the apperance of a route on a VideoView.
 */
class RouteRenderSettings : GemNativeObj {

    /**
     * Internal, so code outside the SDK module cannot construct render settings directly and
     * obtains them from SDK calls instead.
     */
    internal constructor() : super()

    /**
     * Wraps the native object at address; nothing in this class checks that the address is valid.
     */
    internal constructor(address: Long) : super(address)

    /**
     * External, so its body is native; it returns a Long address, the same kind the other
     * constructor takes.
     */
    protected external override fun nativeAlloc(): Long

    /**
     * Returns the render options used for this render settings instance.
     */
    private external fun options(): Int

    /**
     * Configure the render options used for this render settings instance. The rendering
     * will be executed according to these options.
     * @param value `Int` the flag values of any combination of `ERenderRouteOptions`.
     */
    private external fun nSetOptions(value: Int)

    /**
     * Returns the displayed route inner color.
     */
    private external fun innerColor(): Rgba

    /**
     * Changes the displayed route inner color. Will be taken into account for the next call to `VideoView.setRoute`.
     * @param value `Rgba` the new route color.
     */
    private external fun nSetInnerColor(value: Rgba?)

    /**
     * Returns the displayed route outer color.
     */
    private external fun outerColor(): Rgba

    /**
     * Changes the displayed route outer color. Will be taken into account for the next call to `VideoView.setRoute`.
     * @param value `Rgba` the new route color.
     */
    private external fun nSetOuterColor(value: Rgba?)

    /**
     * Returns the displayed route size.
     */
    private external fun innerSize(): Double

    /**
     * Changes the displayed route size. Will be taken into account for the next call to `VideoView.setRoute`.
     * @param value `Double` the new route size.
     */
    private external fun nSetInnerSize(value: Double)

    /**
     * Returns the displayed route outer size.
     */
    private external fun outerSize(): Double

    /**
     * Changes the displayed route outer size. Will be taken into account for the next call to `VideoView.setRoute`.
     * @param value `Double` the new route size.
     */
    private external fun nSetOuterSize(value: Double)

    /**
     * Returns the displayed route image size (if an image is used).
     */
    private external fun imageSize(): Double

    /**
     * Changes the displayed route image size (if an image is used).
     * Will be taken into account for the next call to `VideoView.setRoute`.
     * @param value `Double` the new route image size.
     */
    private external fun nSetImageSize(value: Double)

    /**
     * Returns the displayed route text size.
     */
    private external fun textSize(): Double

    /**
     * Changes the displayed route text size.
     * Will be taken into account for the next call to `VideoView.setRoute`.
     * @param value `Double` the new route text size.
     */
    private external fun nSetTextSize(value: Double)

    /**
     * Returns the text color shown on the displayed route.
     */
    private external fun textColor(): Rgba

    /**
     * Changes the text color shown on the displayed route.
     * Will be taken into account for the next call to `VideoView.setRoute`.
     * @param value `Rgba` the new route text color.
     */
    private external fun nSetTextColor(value: Rgba?)

    /**
     * Returns the color of the traveled route.
     */
    private external fun traveledInnerColor(): Rgba

    /**
     * Configure the inner color that will be applied to the traversed route segments.
     * @param value `Rgba` of the new traversed inner route.
     */
    private external fun nSetTraveledInnerColor(value: Rgba?)

    /**
     * Returns the turn arrow inner color that will be applied to the route.
     */
    private external fun turnArrowInnerColor(): Rgba

    /**
     * Configure the turn arrow color that will be applied to the route.
     * @param value `Rgba` the new arrow color.
     */
    private external fun nSetTurnArrowInnerColor(value: Rgba?)

    /**
     * Returns the turn arrow outer color that will be applied to the route.
     */
    private external fun turnArrowOuterColor(): Rgba

    /**
     * Configure the turn arrow outer color that will be applied to the route.
     * @param value `Rgba` the new arrow color.
     */
    private external fun nSetTurnArrowOuterColor(value: Rgba?)

    /**
     * Returns the turn arrow size.
     */
    private external fun turnArrowInnerSize(): Double

    /**
     * Configure the turn arrow size that will be applied to the route.
     * @param value `Double`, the new route arrow size.
     */
    private external fun nSetTurnArrowInnerSize(value: Double)

    /**
     * Returns the turn arrow outer size.
     */
    private external fun turnArrowOuterSize(): Double

    /**
     * Configure the turn arrow outer size that will be applied to the route.
     * @param value `Double`, the new route arrow outer size.
     */
    private external fun nSetTurnArrowOuterSize(value: Double)

    /**
     * Returns the line type for this render settings instance.
     */
    private external fun lineType(): Int

    /**
     * Configure the line type for this render settings instance. This line type will be used for route rendering.
     * @param value `Int` the line type to be used for rendering.
     */
    private external fun nSetLineType(value: Int)

    /**
     * Releases the native resources allocated by this instance.
     */
    protected external override fun releaseNative(address: Long)


    /**
     * Gets or sets the render options used for this render settings instance.
     */
    var options: Int
        get() = options()
        set(value) {
            // The whole flag set travels as one Int. To add a single ERenderRouteOptions flag,
            // read options, combine it with `or`, and assign the result; assigning the flag alone
            // passes only that bit.
            nSetOptions(value)
        }

    /**
     * Gets or sets the displayed route inner color.
     */
    var innerColor: Rgba?
        get() = innerColor()
        set(value) {
            // There is no backing field: the color is kept only on the native side, so every read
            // asks native again. A null assigned here is passed through unchanged.
            nSetInnerColor(value)
        }

    /**
     * Gets or sets the displayed route outer color.
     */
    var outerColor: Rgba?
        get() = outerColor()
        set(value) {
            // Same pass-through as innerColor; nothing here ties the outer color to the inner one.
            nSetOuterColor(value)
        }

    /**
     * Gets or sets the displayed route size.
     */
    var innerSize: Double
        get() = innerSize()
        set(value) {
            // There is no range check on the Kotlin side, so zero, negative or NaN sizes reach
            // native as given.
            nSetInnerSize(value)
        }

    /**
     * Gets or sets the displayed route outer size.
     */
    var outerSize: Double
        get() = outerSize()
        set(value) {
            // Set independently of innerSize; nothing here keeps outerSize at or above innerSize.
            nSetOuterSize(value)
        }

    /**
     * Gets or sets the displayed route image size (if an image is used).
     */
    var imageSize: Double
        get() = imageSize()
        set(value) {
            // Can be assigned whether or not an image is used; nothing here checks for one.
            nSetImageSize(value)
        }

    /**
     * Gets or sets text size shown on the displayed route.
     */
    var textSize: Double
        get() = textSize()
        set(value) {
            // Passed through unchecked, like the other sizes.
            nSetTextSize(value)
        }

    /**
     * Gets or sets text color from the displayed route.
     */
    var textColor: Rgba?
        get() = textColor()
        set(value) {
            // Nullable like the other colors; null reaches native as is.
            nSetTextColor(value)
        }

    /**
     * Get or set the inner color that will be applied to the traversed route segments.
     */
    var traveledInnerColor: Rgba?
        get() = traveledInnerColor()
        set(value) {
            // This class offers a traveled variant only for the inner color.
            nSetTraveledInnerColor(value)
        }

    /**
     * Gets or sets the turn arrow color that will be applied to the route.
     */
    var turnArrowInnerColor: Rgba?
        get() = turnArrowInnerColor()
        set(value) {
            // Turn arrow colors and sizes are separate properties from the route line ones above;
            // assigning innerColor does not touch them here.
            nSetTurnArrowInnerColor(value)
        }

    /**
     * Gets or sets the turn arrow outer color that will be applied to the route.
     */
    var turnArrowOuterColor: Rgba?
        get() = turnArrowOuterColor()
        set(value) {
            nSetTurnArrowOuterColor(value)
        }


    /**
     * Gets or sets the turn arrow size that will be applied on the route.
     */
    var turnArrowInnerSize: Double
        get() = turnArrowInnerSize()
        set(value) {
            // Turn arrow sizes are unchecked, like the line sizes.
            nSetTurnArrowInnerSize(value)
        }

    /**
     * Gets or sets the turn arrow outer size that will be applied on the route.
     */
    var turnArrowOuterSize: Double
        get() = turnArrowOuterSize()
        set(value) {
            nSetTurnArrowOuterSize(value)
        }

    /**
     * Gets or sets the line type for this render settings instance. This line type will be used for route rendering.
     */
    var lineType: ELineType
        get() = EnumHelp.fromInt(lineType())
        set(value) {
            // Stored natively as the enum's Int value, and the getter maps it back through
            // EnumHelp.fromInt, so each ELineType needs a distinct value to survive the round
            // trip.
            nSetLineType(value.value)
        }
}
