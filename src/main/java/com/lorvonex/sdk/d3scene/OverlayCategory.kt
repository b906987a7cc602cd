package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.util.GemNativeObj

/**
 * The empty constructor implicitly calls the GemNativeObj no-argument constructor.
 */
class OverlayCategory : GemNativeObj {
    /**
     * Empty constructor.
     */
    constructor()

    constructor(address: Long) : super(address)

    /**
     * Property representing the category ID
     */
    val uid: Int
        get() = uid()

    /**
     * Property representing the overlay ID
     */
    val overlayUid: Int
        get() = overlayUid()

    /**
     * Property representing the category name
     */
    val name: String?
        get() = name()

    /**
     * Property representing the category image
     */
    val image: Image?
        get() = image()

    /**
     * Property representing the contained sub-categories
     */
    val subcategories: ArrayList<OverlayCategory>?
        get() = subcategories()

    /**
     * Tells if the category contains any sub-categories
     *
     * @return true if the category contains any sub-categories, false otherwise
     */
    external fun hasSubcategories(): Boolean

    /**
     * hasSubcategories is a separate native call, not derived from the subcategories list.
     */
    private external fun uid(): Int

    private external fun overlayUid(): Int

    /**
     * Declared non-null here, while the name property exposes it as String?.
     */
    private external fun name(): String

    private external fun image(): Image?

    private external fun subcategories(): ArrayList<OverlayCategory>

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
