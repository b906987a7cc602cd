package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.LandmarkCategory
import com.lorvonex.sdk.util.GemNativeObj

/**
* Class to get the POI categories.
*/
class GenericCategories : GemNativeObj {
    /**
     * Creates a GenericCategories object.
     */
    constructor() : super()

    constructor(address: Long) : super(address)

    /**
     * Allocates the native object.
     */
    override external fun nativeAlloc(): Long
    protected override external fun releaseNative(address: Long)

    /**
     * Gets the category that belongs to a generic category.
     * @param id the ID of the generic category.
     * @return the category.
     */
    external fun getCategory(id: Int): LandmarkCategory?
    fun getCategory(id: EGenericCategoriesIDs): LandmarkCategory? {
        // Enum overload that passes the raw value to the native lookup. Callers must handle a null
        // result.
        return this.getCategory(id.value)
    }

    /**
     * Gets the generic category that belongs to a category.
     * @param poiCategoryId the ID of the category.
     * @return the generic category.
     */
    external fun getGenericCategory(poiCategoryId: Int): LandmarkCategory?

    /**
     * Gets the categories that belongs to a generic category.
     * @param genericCategory the ID of the generic category.
     * @return the list of categories.
     */
    external fun getPoiCategories(genericCategory: Int): ArrayList<LandmarkCategory>?
    fun getPoiCategories(genericCategory: EGenericCategoriesIDs): ArrayList<LandmarkCategory>? {
        // Enum overload for the list lookup. The list may be null, so check it before iterating.
        return this.getPoiCategories(genericCategory.value)
    }

    /**
     * Returns an list with all existing POI categories.
     * @return the list of categories.
     */
    private external fun categories(): ArrayList<LandmarkCategory>?
    fun getCategories(): ArrayList<LandmarkCategory>? {
        // Public accessor for the private native call. The result is nullable, so callers must
        // check it before iterating.
        return this.categories()
    }
}
