package com.lorvonex.sdk.places

import android.graphics.Bitmap
import com.lorvonex.sdk.core.GeographicArea
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.GemUtilImages

/**
 *
 * Represents a landmark.
 *
 */
class Landmark : GemNativeObj {
    constructor() : super()

    internal constructor(address: Long) : super(address)

    /**
     * The isRef flag is passed to GemNativeObj unchanged; this class never reads it.
     */
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /** Creates a landmark with the given name and coordinates. */
    constructor(name: String, coords: Coordinates) {
        // With no primary constructor, this constructor implicitly delegates to the superclass
        // no-arg constructor, so the base object is set up before the name and coordinates are
        // written.
        nSetName(name)
        nSetCoordinates(coords)
    }

    /** Creates a landmark with the given name and latitude, longitude coordinates.*/
    constructor(name: String, latitude: Double, longitude: Double) {
        nSetName(name)
        nSetCoordinates(Coordinates(latitude, longitude))
    }

    /**
     * These getters query the native object on every read. Nothing is cached on the Kotlin side,
     * so values can differ between two reads.
     */
    val id: Int get() = id()
    val landmarkStoreId: Int get() = landmarkStoreId()
    val landmarkStoreType: Int get() = landmarkStoreType()

    /** Gets/Sets the coordinates of the landmark. */
    var coordinates: Coordinates?
        get() = coordinates()
        set(value) {
            // Null is forwarded to native as-is, unlike the string setters below, which substitute
            // an empty string.
            nSetCoordinates(value)
        }
    val entrances: EntranceLocations? get() = entrances()

    /** Gets/Sets the geographic area property of the landmark. */
    var geographicArea: GeographicArea?
        get() = geographicArea()
        set(value) {
            nSetGeographicArea(value)
        }

    /** Gets/Sets the image object. */
    var image: Image?
        get() = image()
        set(value) {
            nSetImage(value)
        }

    /** Gets the bitmap image associated with the landmark.*/
    fun imageAsBitmap(imgSizes: Int): Bitmap? {
        // The bitmap is built by GemUtilImages from this landmark's image. imgSizes is passed
        // through unchanged.
        return GemUtilImages.landmarkImageAsBitmap(this, imgSizes)
    }

    /** Gets/Sets the extra image property.*/
    var extraImage: Image?
        get() = extraImage()
        set(value) {
            nSetExtraImage(value)
        }

    /** Gets/Sets the address. */
    var addressInfo: AddressInfo?
        get() = addressInfo()
        set(value) {
            nSetAddressInfo(value)
        }

    /** Gets/Sets the landmark name.*/
    var name: String?
        get() = name()
        set(value) {
            // Null is stored as "", so after setting null the getter returns "" rather than null,
            // because the native name() is typed non-null.
            nSetName(value ?: "")
        }

    /** Gets/Sets the landmark description.*/
    var description: String?
        get() = description()
        set(value) {
            // Same rule as name: a null description is written as "".
            nSetDescription(value ?: "")
        }

    /** Gets/Sets the landmark data author.*/
    var author: String?
        get() = author()
        set(value) {
            // Same rule as name: a null author is written as "".
            nSetAuthor(value ?: "")
        }

    /** Gets/Sets the landmark provider.*/
    var providerId: Int
        get() = providerId()
        set(value) {
            nSetProviderId(value)
        }

    /** Gets/Sets the landmark timestamp.*/
    var timestamp: Time?
        get() = timestamp()
        set(value) {
            nSetTimeStamp(value)
        }

    /** Gets/Sets the landmark contact information.*/
    var contactInfo: ContactInfo?
        get() = contactInfo()
        set(value) {
            nSetContactInfo(value)
        }

    /** Gets/Sets the extra information.*/
    var extraInfo: ArrayList<java.lang.String>?
        get() = extraInfo()
        set(value) {
            // The property is nullable, but the native getter is declared to return a non-null
            // list. Null is only accepted on the setter side.
            nSetExtraInfo(value)
        }

    /** Gets the landmark categories.*/
    fun getCategories(): Pair<ArrayList<LandmarkCategory>, Int> {
        // The GemList is filled in place by the native call, and the call's result is a status
        // code rather than an exception.
        val list = GemList(LandmarkCategory::class)
        val status = nGetCategories(list)
        // The status travels as the second element. An empty list on its own does not show whether
        // the lookup failed, so check the status first.
        return Pair(list.asArrayList(), status)
    }

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    private external fun name(): String

    private external fun description(): String

    private external fun author(): String

    private external fun nSetName(value: String)

    private external fun nSetDescription(value: String)

    private external fun nSetAuthor(value: String)

    private external fun id(): Int

    private external fun landmarkStoreId(): Int

    private external fun landmarkStoreType(): Int

    private external fun nGetCategories(list: GemList<LandmarkCategory>): Int

    private external fun coordinates(): Coordinates?

    private external fun nSetCoordinates(value: Coordinates?)

    private external fun entrances(): EntranceLocations?

    private external fun geographicArea(): GeographicArea?

    private external fun nSetGeographicArea(value: GeographicArea?)

    private external fun image(): Image?

    private external fun nSetImage(value: Image?)

    private external fun extraImage(): Image?

    private external fun nSetExtraImage(value: Image?)

    private external fun addressInfo(): AddressInfo?

    private external fun nSetAddressInfo(value: AddressInfo?)

    private external fun providerId(): Int

    private external fun nSetProviderId(value: Int)

    private external fun timestamp(): Time?

    private external fun nSetTimeStamp(value: Time?)

    private external fun contactInfo(): ContactInfo?

    private external fun nSetContactInfo(value: ContactInfo?)

    private external fun extraInfo(): ArrayList<java.lang.String>

    private external fun nSetExtraInfo(value: ArrayList<java.lang.String>?)

    /** Finds extra information in native SDK, having the given prefix.*/
    external fun findExtraInfo(startStr: String): String

    /** Assigns a new landmark. */
    external fun assign(landmark: Landmark)

    /** Resets the landmark to the default values. */
    external fun reset()

    /** Gets the landmark contour.*/
    external fun getContourGeographicArea(relevantOnly: Boolean = true): RectangleGeographicArea
}
