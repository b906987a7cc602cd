package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Unlike MarkerCollectionRenderSettings, the only constructors are the address wrapper and a
 * no-argument one, so properties are set one by one after creation.
 */
class MarkerRenderSettings : GemNativeObj {

    /**
     * Creates a wrapper around an existing native object.
     * @param address The address where the actual object is located.
     */
    constructor(address: Long) : super(address)

    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * property marker image
     */
    var image: Image?
        get() = image()
        set(value) {
            // A null image is passed to native unchanged.
            nSetImage(value)
        }

    /**
     * property polyline inner color
     */
    var polylineInnerColor: Rgba?
        get() = polylineInnerColor()
        set(value) {
            nSetPolylineInnerColor(value)
        }

    /**
     * property polyline outer color
     */
    var polylineOuterColor: Rgba?
        get() = polylineOuterColor()
        set(value) {
            nSetPolylineOuterColor(value)
        }

    /**
     * property polygon fill color
     */
    var polygonFillColor: Rgba?
        get() = polygonFillColor()
        set(value) {
            nSetPolygonFillColor(value)
        }

    /**
     * property marker label text color
     */
    var labelTextColor: Rgba?
        get() = labelTextColor()
        set(value) {
            nSetLabelTextColor(value)
        }

    /**
     * property polyline inner size
     */
    var polylineInnerSize: Double
        get() = polylineInnerSize()
        set(value) {
            nSetPolylineInnerSize(value)
        }

    /**
     * property polyline outer size
     */
    var polylineOuterSize: Double
        get() = polylineOuterSize()
        set(value) {
            nSetPolylineOuterSize(value)
        }

    /**
     * property marker label text size
     */
    var labelTextSize: Double
        get() = labelTextSize()
        set(value) {
            nSetLabelTextSize(value)
        }

    /**
     * property marker label image size
     */
    var imageSize: Double
        get() = imageSize()
        set(value) {
            nSetImageSize(value)
        }

    /**
     * A property that describes how the label associated with a marker will be generated.
     *
     * @property labelingMode A kind of content used to extract labels from markers.
     */
    var labelingMode: EMarkerLabelingMode
        get() {
            // The raw Int from native, decoded in the same way as in
            // MarkerCollectionRenderSettings.
            val value = labelingMode()
            var result: EMarkerLabelingMode? = null
            try {
                // Enum entries are matched by their numeric string form
                result = EMarkerLabelingMode.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMarkerLabelingMode::class}, value: $value  !!")
            }
            // Throws a NullPointerException if the lookup above failed, after the error has been
            // logged.
            return result!!
        }
        set(value) {
            // Writes value, while the getter matches toString(). A round trip only works when the
            // two agree.
            nSetLabelingMode(value.value)
        }

    private external fun image(): Image?

    private external fun nSetImage(value: Image?)

    private external fun polylineInnerColor(): Rgba?

    private external fun nSetPolylineInnerColor(value: Rgba?)

    private external fun polylineOuterColor(): Rgba?

    private external fun nSetPolylineOuterColor(value: Rgba?)

    private external fun polygonFillColor(): Rgba?

    private external fun nSetPolygonFillColor(value: Rgba?)

    private external fun labelTextColor(): Rgba?

    private external fun nSetLabelTextColor(value: Rgba?)

    private external fun polylineInnerSize(): Double

    private external fun nSetPolylineInnerSize(value: Double)

    private external fun polylineOuterSize(): Double

    private external fun nSetPolylineOuterSize(value: Double)

    private external fun labelTextSize(): Double

    private external fun nSetLabelTextSize(value: Double)

    private external fun imageSize(): Double

    private external fun nSetImageSize(value: Double)

    private external fun labelingMode(): Int

    private external fun nSetLabelingMode(value: Int)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    /**
     * Int.MAX_VALUE is 2147483647. It is an instance property, not a companion constant, so
     * reading it needs an instance.
     */
    val kDefValue = Int.MAX_VALUE
}
