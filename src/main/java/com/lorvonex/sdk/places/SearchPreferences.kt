package com.lorvonex.sdk.places

import com.lorvonex.sdk.core.EGenericCategoriesIDs
import com.lorvonex.sdk.core.GenericCategories
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Every property reads or writes the native preferences object on each access, so nothing is
 * cached on the Kotlin side.
 */
class SearchPreferences : GemNativeObj{

    constructor() : super()
    constructor(address: Long) : super(address)

    /**
     * Maximum number of matches.
     */
    var maxMatches: Int
        get() = maxMatches()
        set(value) = nSetMaxMatches(value)

    /**
     * Tell if the search is done for the entire query or for every tokenized word.
     */
    var exactMatchEnabled: Boolean
        get() = exactMatchEnabled()
        set(value) = nSetExactMatchEnabled(value)

    /**
     * Get and set the address search flag.
     */
    var searchAddressesEnabled: Boolean
        get() = searchAddressesEnabled()
        set(value) = nSetSearchAddressesEnabled(value)

    /**
     * Get and set the map POI search flag.
     */
    var searchMapPOIsEnabled: Boolean
        get() = searchMapPOIsEnabled()
        set(value) = nSetSearchMapPOIsEnabled(value)

    /**
     * Get landmark stores collection.
     */
    val landmarkStores: LandmarkStoresCollection?
        get() = landmarkStores()

    /**
     * True if the search must be only on onboard data, otherwise false.
     */
    var searchOnlyOnboard: Boolean
        get() = searchOnlyOnboardEnabled()
        set(value) = nSetSearchOnlyOnboardEnabled(value)

    /**
     * The search threshold distance.
     */
    var thresholdDistance: Int
        get() = thresholdDistance()
        set(value) = nSetThresholdDistance(value)


    /**
     * Specifies if the fuzzy search is enabled or disabled.
     */
    var allowFuzzyResults: Boolean
        get() = allowFuzzyResults()
        set(value) = nSetAllowFuzzyResults(value)

    /**
     * Add a category to the list of categories filter.
     *
     * @param category The id of the category that you want to add into collection.
     */
    fun addCategoryFilter(category: EGenericCategoriesIDs) = addCategoriesFilter(arrayListOf(category))

    /**
     * Add categories to the list of categories filter.
     *
     * @param categories The list with ids of the categories that you want to add into collection.
     */
    fun addCategoriesFilter(categories: ArrayList<EGenericCategoriesIDs>) {
        val genericCategories = GenericCategories()
        // Without a landmark stores collection, nothing can be filtered, so the call does nothing
        // before any category is looked up.
        val landmarkStoreCategories = landmarkStores() ?: return
        for (categoryId in categories) {
            // Ids that GenericCategories cannot resolve are skipped silently, so the remaining ids
            // are still added.
            val lsc = genericCategories.getCategory(categoryId) ?: continue
            // The filter is stored per landmark store, keyed by the resolved category's store id
            // and its own id.
            landmarkStoreCategories.addStoreCategoryId(lsc.landmarkStoreId, lsc.id)
        }
    }

    /**
     * Clears the list of categories filter.
     */
    fun removeAllCategoryFilters() {
        // Only the landmark store of the first generic category is cleared, using that category's
        // store id. A null or empty category list leaves the filters untouched.
        val cats = GenericCategories().getCategories() ?: return
        if (cats.isEmpty())
            return
        landmarkStores()?.removeAllStoreCategories(cats[0].landmarkStoreId)
    }

    /**
     * Remove a category from the list of categories filter.
     *
     * @param category The id of the category that you want to remove from the collection.
     */
    fun removeCategoryFilter(category: EGenericCategoriesIDs) = removeCategoriesFilter(arrayListOf(category))

    /**
     * Remove categories from the list of categories filter.
     *
     * @param categories The list with ids of the categories that you want to remove from the collection.
     */
    fun removeCategoriesFilter(categories: ArrayList<EGenericCategoriesIDs>) {
        val genericCategories = GenericCategories()
        // Unlike adding, a null collection does not end the call early. Each category is still
        // looked up, and only the removal itself is skipped.
        val landmarkStoreCategories = landmarkStores()
        for (categoryId in categories) {
            val lsc = genericCategories.getCategory(categoryId) ?: continue
            landmarkStoreCategories?.removeStoreCategoryId(lsc.landmarkStoreId, lsc.id)
        }
    }

    private external fun maxMatches(): Int
    private external fun nSetMaxMatches(maxMatches: Int)

    private external fun exactMatchEnabled(): Boolean
    private external fun nSetExactMatchEnabled(value: Boolean)

    private external fun searchAddressesEnabled(): Boolean
    private external fun nSetSearchAddressesEnabled(value: Boolean)

    private external fun searchMapPOIsEnabled(): Boolean
    private external fun nSetSearchMapPOIsEnabled(value: Boolean)

    private external fun landmarkStores(): LandmarkStoresCollection?

    private external fun searchOnlyOnboardEnabled(): Boolean
    private external fun nSetSearchOnlyOnboardEnabled(value: Boolean)

    private external fun thresholdDistance(): Int
    private external fun nSetThresholdDistance(value: Int)

    private external fun allowFuzzyResults(): Boolean
    private external fun nSetAllowFuzzyResults(value: Boolean)

    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(address: Long)

}
