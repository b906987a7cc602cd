/*
 * Wraps a native collection of landmark store ids, each paired with its own list of category ids,
 * and every operation is a native call. Stores are added or removed as objects, and their
 * categories are then managed by store id. getStoreIdAt and getStoreCategoryId walk the stores and
 * their categories by index.
 */
package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class has no public constructor, so instances come only from an existing native address,
 * with isRef passed on to GemNativeObj.
 */
class LandmarkStoresCollection internal constructor(address: Long, isRef: Boolean) :
    GemNativeObj(address, isRef) {
    val size: Int
        get() = size()

    external override fun releaseNative(address: Long)

    private external fun size(): Int

    external fun contains(storeId: Int): Boolean

    external fun add(lms: LandmarkStore): Boolean

    external fun getStoreIdAt(index: Int): Int

    external fun containsStore(value: LandmarkStore): Boolean

    external fun remove(lms: LandmarkStore): Boolean

    external fun addStoreCategoryId(storeId: Int, categoryId: Int): Int

    external fun addStoreCategoryList(storeId: Int, list: ArrayList<LandmarkCategory>): Int

    external fun addAllStoreCategories(storeId: Int): Int

    external fun removeStoreCategoryId(storeId: Int, categoryId: Int): Int

    external fun removeAllStoreCategories(storeId: Int): Int

    external fun contains(storeId: Int, categoryId: Int): Boolean

    external fun getCategoryCount(storeId: Int): Int

    external fun getStoreCategoryId(storeId: Int, indexCategory: Int): Int
}
