package com.lorvonex.sdk.core

import com.lorvonex.sdk.d3scene.OverlayCategory
import com.lorvonex.sdk.d3scene.OverlayInfo
import java.util.ArrayList

/**
 * A class which represents the object with metadata about the uploaded social labels
 */
class SocialLabelsOverlayInfo : OverlayInfo {
    /**
     * Secondary constructor used internally to create the wrapper for the C++ instance.
     *
     * @param address (Long)
     * @param isRef (Boolean)
     */
    internal constructor(address: Long, isRef: Boolean): super(address, isRef)

    /**
     * The unique identifier of the login user.
     */
    val loginUserUid: Long
        get() = loginUserUid()

    /**
     * The name associated with the login user.
     */
    val loginUserName: String
        get() = loginUserName()

    /**
     * Getter for the unique identifier of the login user.
     *
     * @return(Long): The unique identifier
     */
    private external fun loginUserUid(): Long

    /**
     * Getter for the associated name with the login user.
     *
     * @return (String)
     */
    private external fun loginUserName(): String

    /**
     * These overrides replace the OverlayInfo members with native implementations for this
     * subclass. Every call reaches native code, and nothing is cached on the Kotlin side.
     */
    external override fun categories(): ArrayList<OverlayCategory>

    external override fun getCategory(categoryId: Int): OverlayCategory

    external override fun hasCategories(categoryId: Int): Boolean

    external override fun image(): Image

    external override fun name(): String

    /**
     * This Int uid is separate from the Long loginUserUid above; the two are not interchangeable.
     */
    external override fun uid(): Int

    /**
     * The cpp destructor.
     *
     * @param address(Long)
     */
    external override fun releaseNative(address: Long)

}
