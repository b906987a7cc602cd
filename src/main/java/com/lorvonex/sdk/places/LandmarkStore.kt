package com.lorvonex.sdk.places

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GeographicArea
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * The constructor is internal and there is no nativeAlloc, so stores come only from
 * LandmarkStoreService.
 */
class LandmarkStore internal constructor(address: Long) : GemNativeObj(address) {

    /** Gets the id (internal usage). */
    val id: Int get() = id()

    /** Gets the landmark store type. */
    val type: ELandmarkStoreType get() = EnumHelp.fromInt(nType())

    /** Gets the landmark store name  */
    val name : String get() = name()

    /** Gets the landmark store categories.*/
    val categories: ArrayList<LandmarkCategory> get() = categories()

    /** Imports landmarks from a buffer and sets an image to be associated.*/
    fun importLandmarksBuffer(
        buffer: DataBuffer,
        format: ELandmarkFileFormat,
        image: Image,
        listener: ProgressListener
    ): Int {
        // The format is sent as its enum integer value. The Int result comes straight from native
        // and is returned uncaught.
        return nImportLandmarksBuffer(buffer, format.value, image, listener)
    }

    /** Imports landmarks from a file and sets an image to be associated.
     * @param path is the path of the file to import.
     * */
    fun importLandmarks(
        path: String,
        format: ELandmarkFileFormat,
        image: Image,
        listener: ProgressListener
    ): Int {
        // This mirrors importLandmarksBuffer but reads from a file path. cancelImportLandmarks can
        // stop the procedure.
        return nImportLandmarks(path, format.value, image, listener)
    }

    external override fun releaseNative(address: Long)

    private external fun nType(): Int

    private external fun name(): String

    private external fun categories(): ArrayList<LandmarkCategory>

    private external fun nImportLandmarksBuffer(
        buffer: DataBuffer,
        format: Int,
        image: Image,
        listener: ProgressListener
    ): Int

    private external fun nImportLandmarks(
        path: String,
        format: Int,
        image: Image,
        listener: ProgressListener
    ): Int

    /**
     * In the queries below, category defaults to InvalidLandmarkCategId (-2), meaning all
     * categories. addLandmark defaults to the literal -1, which equals
     * UncategorizedLandmarkCategId. stopFastUpdateMode saves by default (discard = false). The
     * default settings argument of createLandmarkBrowseSession is evaluated per call, so each call
     * without settings gets a fresh LandmarkBrowseSessionSettings.
     */
    private external fun id(): Int

    /** Gets a landmark store category.*/
    external fun getCategoryById(categoryId: Int): LandmarkCategory

    /** Adds a category to the landmark store.*/
    external fun addCategory(value: LandmarkCategory)

    /** Removes a category from the landmark store.*/
    external fun removeCategory(categoryId: Int, removeLmkContent: Boolean = false)

    /** Updates a landmark store category.*/
    external fun updateCategory(value: LandmarkCategory)

    /** Adds a landmark to the landmark store.*/
    external fun addLandmark(value: Landmark, categoryId: Int = -1)

    /** Removes a landmark from the landmark store based on received 'landmarkId'.*/
    external fun removeLandmark(landmarkId: Int)

    /** Removes all landmarks from the landmark store.*/
    external fun removeAllLandmarks()

    /** Updates a landmark from the landmark store with a new landmark.*/
    external fun updateLandmark(value: Landmark)

    /** Modifies the category of a landmark.*/
    external fun setLandmarkCategory(landmark: Landmark, categoryId : Int)

    /** Gets a landmark given by ID from the landmark store.*/
    external fun getLandmark(landmarkId: Int): Landmark

    /** Gets the number of landmarks from a category or all landmarks if category = INVALID_LANDMARK_CATEGORY_ID.*/
    external fun getLandmarkCount(categoryId: Int = LandmarkBrowseSessionSettings.InvalidLandmarkCategId): Int

    /** Gets a list of landmarks from a category or from the entire landmark store if category = INVALID_LANDMARK_CATEGORY_ID.*/
    external fun getLandmarks(categoryId: Int = LandmarkBrowseSessionSettings.InvalidLandmarkCategId): ArrayList<Landmark>

    /** Creates a landmark browse session.*/
    external fun createLandmarkBrowseSession(settings: LandmarkBrowseSessionSettings = LandmarkBrowseSessionSettings()): LandmarkBrowseSession

    /** Gets the categories of the given landmark.*/
    external fun getCategories(landmarkId : Int) : ArrayList<LandmarkCategory>

    /** Gets the landmarks from a geographic area, belonging to a category.*/
    external fun getLandmarksByArea(area: GeographicArea, categoryId: Int = LandmarkBrowseSessionSettings.InvalidLandmarkCategId): ArrayList<Landmark>

    /** Starts the landmark store fast update mode.*/
    external fun startFastUpdateMode()

    /** Checks if the landmark store is in fast update mode.*/
    external fun isFastUpdateMode(): Boolean

    /** Stops the landmark store fast update mode. Values for the options parameter are: discard - if set to true, the changes made to the landmark store since the last time startFastUpdateMode() was called are discarded. If set to false, the changes are saved.*/
    external fun stopFastUpdateMode(discard: Boolean = false)

    /** Cancels the landmark import procedure.*/
    external fun cancelImportLandmarks()
}
