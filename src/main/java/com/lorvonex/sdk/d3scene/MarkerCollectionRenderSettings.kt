package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Marker collection rendering settings
 */
class MarkerCollectionRenderSettings : GemNativeObj {

    /**
     * Creates a wrapper around an existing native object.
     * @param address The address where the actual object is located.
     */
    constructor(address: Long) : super(address)

    /**
     * Property that returns a boolean value indicating if the points group config buil status.
     *
     * @property buildPointsGroupConfig Boolean value indicating if the points group config buil status.
     *
     * @return Property buildPointsGroupConfig is either a [Boolean] set by user or default value.
     */
    var buildPointsGroupConfig: Boolean
        get() = buildPointsGroupConfig()
        set(value) {
            // The value goes to native as is, with no range check on this side. The getter reads
            // it back from native on every access, so nothing is cached here.
            nSetBuildPointsGroupConfig(value)
        }

    /**
     * Property that returns an integer representing the zoom level defining the point group config.
     *
     * @property pointsGroupingZoomLevel An integer representing the zoom level defining the point group config.
     *
     * @return Property pointsGroupingZoomLevel is either a [Int] set by user or default value.
     */
    var pointsGroupingZoomLevel: Int
        get() = pointsGroupingZoomLevel()
        set(value) {
            // The zoom level is forwarded unchecked; any Int, including negative ones, reaches
            // native.
            nSetPointsGroupingZoomLevel(value)
        }

    /**
     * Property that returns an integer value indicating maximum number of points allowed inside low density point group building.
     *
     * @property lowDensityPointsGroupMaxCount An integer value indicating maximum number of points allowed inside low density point group building.
     *
     * @return Property lowDensityPointsGroupMaxCount is either a [Int] set by user or default value.
     */
    var lowDensityPointsGroupMaxCount: Int
        get() = lowDensityPointsGroupMaxCount()
        set(value) {
            // The low and medium max counts are set independently. No ordering between them is
            // enforced here.
            nSetLowDensityPointsGroupMaxCount(value)
        }

    /**
     * Property that returns an integer value indicating maximum number of points allowed inside medium density point group building.
     *
     * @property mediumDensityPointsGroupMaxCount An integer value indicating maximum number of points allowed inside medium density point group building.
     *
     * @return Property mediumDensityPointsGroupMaxCount is either a [Int] set by user or default value.
     */
    var mediumDensityPointsGroupMaxCount: Int
        get() = mediumDensityPointsGroupMaxCount()
        set(value) {
            nSetMediumDensityPointsGroupMaxCount(value)
        }

    /**
     * Property describing how the labels associated with markers are generated.
     */
    var labelingMode: EMarkerLabelingMode
        get() {
            // This is the raw Int stored natively; it is turned into an enum entry below.
            val value = labelingMode()
            var result: EMarkerLabelingMode? = null
            try {
                // Enum entries are matched by their numeric string form
                result = EMarkerLabelingMode.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                // Reached when no entry matches the value, or when an entry's toString() is not a
                // number (NumberFormatException). Both are caught here.
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMarkerLabelingMode::class}, value: $value  !!")
            }
            // After a failed match result is still null, so this throws a NullPointerException
            // once the error has been logged.
            return result!!
        }
        set(value) {
            // The setter writes the entry's value field, while the getter compares toString().
            // Both must agree for a read after a write to return the same entry.
            nSetLabelingMode(value.value)
        }

    /**
     * property point group image
     */
    var image: Image?
        get() = image()
        set(value) {
            // A null image is passed to native unchanged.
            nSetImage(value)
        }

    /**
     * property low point group image
     */
    var lowDensityPointsGroupImage: Image?
        get() = lowDensityPointsGroupImage()
        set(value) {
            nSetLowDensityPointsGroupImage(value)
        }

    /**
     * property medium point group image
     */
    var mediumDensityPointsGroupImage: Image?
        get() = mediumDensityPointsGroupImage()
        set(value) {
            nSetMediumDensityPointsGroupImage(value)
        }

    /**
     * property highDensityPointsGroupImage point group image
     */
    var highDensityPointsGroupImage: Image?
        get() = highDensityPointsGroupImage()
        set(value) {
            nSetHighDensityPointsGroupImage(value)
        }

    /**
     * property point group label text size
     */
    var labelTextSize: Double
        get() = labelTextSize()
        set(value) {
            nSetLabelTextSize(value)
        }

    /**
     * property point group label text color
     */
    var labelTextColor: Rgba?
        get() = labelTextColor()
        set(value) {
            // A null colour is passed to native unchanged.
            nSetLabelTextColor(value)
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
     * Property representing points group image size;
     */
    var imageSize: Double
        get() = imageSize()
        set(value) {
            nSetImageSize(value)
        }

    /**
     * property point group label text label group size
     */
    var labelGroupTextSize: Double
        get() = labelGroupTextSize()
        set(value) {
            nSetLabelGroupTextSize(value)
        }

    /**
     * property point group label text label group color
     */
    var labelGroupTextColor: Rgba?
        get() = labelGroupTextColor()
        set(value) {
            nSetLabelGroupTextColor(value)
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
     * property polyline inner color
     */
    var polylineInnerColor: Rgba?
        get() = polylineInnerColor()
        set(value) {
            nSetPolylineInnerColor(value)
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
     * property polyline outer color
     */
    var polylineOuterColor: Rgba?
        get() = polylineOuterColor()
        set(value) {
            nSetPolylineOuterColor(value)
        }

    /**
     * Default constructor.
     */
    constructor(
        image: Image? = null, polygonFillColor: Rgba? = null, lowDensityPointsGroupImage: Image? = null,
        pointsGroupingZoomLevel: Int? = null, lowDensityPointsGroupMaxCount: Int? = null,
        mediumDensityPointsGroupImage: Image? = null, mediumDensityPointsGroupMaxCount: Int? = null,
        highDensityPointsGroupImage: Image? = null,
        polylineOuterColor: Rgba? = null, polylineInnerColor: Rgba? = null
    ) : super() {
        // Only non-null arguments are written, so a null argument keeps the value the new native
        // object already holds. These are property setters, so they run only after the superclass
        // constructor has returned.
        image?.let { this.image = it }
        polygonFillColor?.let { this.polygonFillColor = it }
        lowDensityPointsGroupImage?.let { this.lowDensityPointsGroupImage = it }
        pointsGroupingZoomLevel?.let { this.pointsGroupingZoomLevel = it }
        lowDensityPointsGroupMaxCount?.let { this.lowDensityPointsGroupMaxCount = it }
        mediumDensityPointsGroupImage?.let { this.mediumDensityPointsGroupImage = it }
        mediumDensityPointsGroupMaxCount?.let { this.mediumDensityPointsGroupMaxCount = it }
        highDensityPointsGroupImage?.let { this.highDensityPointsGroupImage = it }
        polylineOuterColor?.let { this.polylineOuterColor = it }
        polylineInnerColor?.let { this.polylineInnerColor = it }
    }

    /**
     * The functions share names with the properties. Inside a getter, name() resolves to this
     * function, not to the property, so the getter does not recurse.
     */
    private external fun pointsGroupingZoomLevel(): Int

    private external fun nSetPointsGroupingZoomLevel(value: Int)

    private external fun lowDensityPointsGroupMaxCount(): Int

    private external fun nSetLowDensityPointsGroupMaxCount(value: Int)

    private external fun mediumDensityPointsGroupMaxCount(): Int

    private external fun nSetMediumDensityPointsGroupMaxCount(value: Int)

    private external fun buildPointsGroupConfig(): Boolean

    private external fun nSetBuildPointsGroupConfig(value: Boolean)

    /**
     * Returns the raw enum number decoded by the labelingMode getter.
     */
    private external fun labelingMode(): Int

    private external fun nSetLabelingMode(value: Int)

    private external fun image(): Image?

    private external fun nSetImage(value: Image?)

    private external fun lowDensityPointsGroupImage(): Image?

    private external fun nSetLowDensityPointsGroupImage(value: Image?)

    private external fun mediumDensityPointsGroupImage(): Image?

    private external fun nSetMediumDensityPointsGroupImage(value: Image?)

    private external fun highDensityPointsGroupImage(): Image?

    private external fun nSetHighDensityPointsGroupImage(value: Image?)

    private external fun labelTextSize(): Double

    private external fun nSetLabelTextSize(value: Double)

    private external fun labelTextColor(): Rgba?

    private external fun nSetLabelTextColor(value: Rgba?)

    private external fun polygonFillColor(): Rgba?

    private external fun nSetPolygonFillColor(value: Rgba?)

    private external fun imageSize(): Double

    private external fun nSetImageSize(value: Double)

    private external fun labelGroupTextSize(): Double

    private external fun nSetLabelGroupTextSize(value: Double)

    private external fun labelGroupTextColor(): Rgba?

    private external fun nSetLabelGroupTextColor(value: Rgba?)

    private external fun polylineInnerSize(): Double

    private external fun nSetPolylineInnerSize(value: Double)

    private external fun polylineInnerColor(): Rgba?

    private external fun nSetPolylineInnerColor(value: Rgba?)

    private external fun polylineOuterSize(): Double

    private external fun nSetPolylineOuterSize(value: Double)

    private external fun polylineOuterColor(): Rgba?

    private external fun nSetPolylineOuterColor(value: Rgba?)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    /**
     * Sets the callback used to extract the label text of a marker.
     *
     * @param value A callback function used to extract label information from a marker.
     */
    external fun setMarkerLabelExtractor(value: ((Marker) -> String)? = null)
}
