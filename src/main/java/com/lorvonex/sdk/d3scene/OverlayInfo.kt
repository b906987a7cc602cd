/*
 * Wraps a native overlay description as read-only properties, with each getter forwarding to an
 * external call on every read, so nothing is cached on the Kotlin side. Instances come only from
 * the internal constructor, which passes isRef through to GemNativeObj.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.util.GemNativeObj

open class OverlayInfo : GemNativeObj {

    /**
     * Creates a wrapper around a native overlay info object.
     *
     * @param address
     * Reference to the unique native instance.
     */
    internal constructor (address: Long, isRef : Boolean) : super(address, isRef)

    val uid: Int
        get() = uid()

    val name: String?
        get() = name()

    val image: Image?
        get() = image()

    val categories: ArrayList<OverlayCategory>?
        get() = categories()

    open external fun hasCategories(categoryId: Int): Boolean

    open external fun getCategory(categoryId: Int): OverlayCategory?

    protected open external fun categories(): ArrayList<OverlayCategory>?


    protected open external fun uid(): Int

    protected open external fun name(): String?

    protected open external fun image(): Image?

    override external fun releaseNative(address: Long)
}
