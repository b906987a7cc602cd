package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

/**
 * Encapsulates the detailed information of an Extended Advanced Guidance sign.
 */
class SignpostDetails : GemNativeObj {
    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * Gets the items of the sign.
     * @return The items of the sign.
     */
    val items: ArrayList<SignpostItem>
        get() = items()

    /**
     * Every read of items goes through this native call; nothing is cached on the Kotlin side.
     */
    private external fun items(): ArrayList<SignpostItem>

    /**
     * Checks whether the details provide the background color of the sign or not.
     * @return Returns true if the SignpostDetails provide the background color of the sign, false otherwise.
     */
    external fun hasBackgroundColor(): Boolean


    /**
     * Checks whether the details provide the border color of the sign or not.
     * @return Returns true if the SignpostDetails provide the border color of the sign, false otherwise.
     */
    external fun hasBorderColor(): Boolean

    /**
     * Checks whether the details provide the color of the text from the sign or not.
     * @return Returns true if the SignpostDetails provide the color of the text from the sign, false otherwise.
     */
    external fun hasTextColor(): Boolean

    /**
     * Gets the border color of the sign.
     * @return The border color of the sign. Returns an invalid color if this information is not available.
     */
    private external fun borderColor(): Rgba

    /**
     * An unavailable border colour comes back as an invalid Rgba, not null, so check
     * hasBorderColor() before using this value.
     */
    val borderColor: Rgba
        get() = borderColor()

    /**
     * Gets the color of the text from the sign.
     * @return The color of the text from the sign. Returns an invalid color if this information is not available.
     */
    private external fun textColor(): Rgba

    /**
     * Check hasTextColor() first; a missing text colour still returns an Rgba, only an invalid
     * one.
     */
    val textColor: Rgba
        get() = textColor()

    /**
     * Gets the background color of the sign.
     * @return The background color of the sign. Returns an invalid color if this information is not available.
     */
    private external fun backgroundColor(): Rgba

    /**
     * Check hasBackgroundColor() first; when it is false this returns an invalid Rgba rather than
     * null.
     */
    val backgroundColor: Rgba
        get() = backgroundColor()

    /**
     * Gets the image of the sign.
     * @return The image of the sign. Returns an invalid image if this information is not available.
     */
    private external fun image(): SignpostImage

    /**
     * The image is also fetched on each read. An absent image comes back invalid, not null.
     */
    val image: SignpostImage
        get() = image()

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)

    /**
     * Wraps the native object at the given address.
     */
    constructor(address: Long) : super(address)
    /**
     * isRef is passed unchanged to GemNativeObj.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)
}
