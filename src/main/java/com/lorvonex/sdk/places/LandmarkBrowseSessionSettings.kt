/*
 * Holds the ordering and filtering options for a landmark browse session. Each property reads or
 * writes one field of a native object through a private external getter and setter pair. The
 * no-argument constructor makes its own native object through nativeAlloc, while the internal
 * address constructor wraps an existing one. LandmarkStore.createLandmarkBrowseSession takes an
 * instance and uses a fresh default one when none is given.
 */
package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

class LandmarkBrowseSessionSettings : GemNativeObj {
    constructor() : super()

    internal constructor(address: Long) : super(address)

    /** Gets/Sets the descending order flag.*/
    var descendingOrder: Boolean
        get() = descendingOrder()
        set(value) {
            nSetDescendingOrder(value)
        }

    /** Gets/Sets the filtering criteria.*/
    var orderBy: ELandmarkOrder
        get() = EnumHelp.fromInt(nOrderBy())
        set(value) {
            // The enum crosses to native code as its integer value, and the getter maps it back
            // with EnumHelp.fromInt.
            nSetOrderBy(value.value)
        }

    /** Gets/Sets the name filter.*/
    var nameFilter: String?
        get() = nameFilter()
        set(value) {
            // The native setter takes only a non-null String, so a null name filter is stored as
            // an empty string.
            nSetNameFilter(value ?: "")
        }

    /** Gets/Sets the category filter.*/
    var categoryIdFilter: Int
        get() = categoryIdFilter()
        set(value) {
            nSetCategoryIdFilter(value)
        }

    /** Gets/Sets the coordinates filter.*/
    var coordinates: Coordinates?
        get() = coordinates()
        set(value) {
            nSetCoordinates(value)
        }

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    private external fun descendingOrder(): Boolean

    private external fun nSetDescendingOrder(value: Boolean)

    private external fun nOrderBy(): Int

    private external fun nSetOrderBy(filter: Int)

    private external fun nameFilter(): String

    private external fun nSetNameFilter(filter: String)

    private external fun categoryIdFilter(): Int

    private external fun nSetCategoryIdFilter(filter: Int)

    private external fun coordinates(): Coordinates?

    private external fun nSetCoordinates(filter: Coordinates?)

    /**
     * These ids are also used by LandmarkStore, where InvalidLandmarkCategId (-2) is the default
     * category argument for its count and list queries.
     */
    companion object {
        /** Invalid landmark category id. */
        const val InvalidLandmarkCategId: Int = -2

        /** Uncategorized landmark category id. */
        const val UncategorizedLandmarkCategId: Int = -1
    }
}
