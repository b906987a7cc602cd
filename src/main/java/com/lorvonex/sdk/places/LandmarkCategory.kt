package com.lorvonex.sdk.places

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.util.GemNativeObj

/**
 * equals() is not overridden here. Compare the underlying native categories with equalsTo, not ==.
 */
class LandmarkCategory : GemNativeObj {
    constructor() : super()

    internal constructor(address: Long) : super(address)

    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /** Gets the category id. */
    val id: Int
        get() = id()

    /** Gets/Sets the category name. */
    var name: String?
        get() = name()
        set(value) {
            // A null name is stored as "", so the getter returns "" afterwards.
            nSetName(value ?: "")
        }

    /** Gets/Sets the category image. */
    var image: Image?
        get() = image()
        set(value) {
            nSetImage(value)
        }

    /**
     * Like the other getters, this reads native state on every access.
     */
    val landmarkStoreId: Int get() = landmarkStoreId()

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    private external fun name(): String

    private external fun nSetName(name: String)

    private external fun image(): Image?

    private external fun nSetImage(value: Image?)

    private external fun id(): Int

    private external fun landmarkStoreId(): Int

    /** Assigns a landmark category. */
    external fun assign(landmarkCategory: LandmarkCategory)

    /** Checks if the underlying native object is equal to the object received as parameter.*/
    external fun equalsTo(landmarkCategory: LandmarkCategory): Boolean
}
