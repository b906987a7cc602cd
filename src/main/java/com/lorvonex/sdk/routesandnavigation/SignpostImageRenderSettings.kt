package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Encapsulates different rendering settings.
 */
class SignpostImageRenderSettings : GemNativeObj {
    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * Each property reads and writes the native object directly. No value is held in a Kotlin
     * field, so a getter always reflects the native state.
     */
    var borderSize: Int
        /**
         * Gets the size of the border.
         * @return The size of the border.
         */
        get() = borderSize()

        /**
         * Sets the size of the border. Default value is 10.
         * @param value The size of the border.
         */
        set(value) = nSetBorderSize(value)

    /**
     * Gets whether the corners from the border are rounded or not.
     * @return True if the corners from the border are rounded, False otherwise.
     */
    var borderRoundCorners: Boolean
        get() = borderRoundCorners()
        set(value) = nSetBorderRoundCorners(value)

    /**
     * Gets/Sets the maximum number of rows from the sign. Default value is 3.
     * @see smallMode.
     * @return The maximum number of rows from the sign.
     */
    var maxRows: Int
        get() = maxRows()

        /**
         * Sets the maximum number of rows from the sign.
         * @param value The maximum number of rows from the sign.
         */
        set(value: Int) = nSetMaxRows(value)

    /**
     * Indicates whether the sign is small or not.
     * If the images are cut, then this value is automatically set to true;
     * @return true if the sign is small, otherwise false.
     */
    var smallMode: Boolean
        get() = smallMode()

        /**
         * Controls the mode of the sign.
         * If this value is set to true and the necessary size of the image is bigger then the maximum allowed size, the image will be cut.
         *
         * @param value True to enable small mode, false to disable it.
         */
        set(value: Boolean) = nSetSmallMode(value)

    /**
     * Creates the settings with the given values.
     */
    constructor(
        border: Int = 10,
        round: Boolean = true,
        rows: Int = 3,
        mode: Boolean = false
    ) : this() {
        // this() runs first, so these setters write into the object it creates. The defaults match
        // the documented ones: border 10, rounded corners, 3 rows, small mode off.
        borderSize = border
        borderRoundCorners = round
        maxRows = rows
        // smallMode is set last. Its documentation says it becomes true automatically when images
        // are cut, so reading it back after rendering can differ from the value given here.
        smallMode = mode
    }

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)

    private external fun nSetSmallMode(value: Boolean)
    private external fun nSetMaxRows(value: Int)
    private external fun nSetBorderSize(value: Int)
    private external fun smallMode(): Boolean
    private external fun maxRows(): Int
    private external fun borderSize(): Int
    private external fun borderRoundCorners(): Boolean
    private external fun nSetBorderRoundCorners(value: Boolean)
}
