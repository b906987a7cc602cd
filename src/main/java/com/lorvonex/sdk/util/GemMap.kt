/*
 * String-to-string map held in a native object. Constructors allocate a new map, wrap an existing
 * address (optionally as a reference), or copy another map by passing nCopyAlloc to the base as
 * the allocator.
 */
package com.lorvonex.sdk.util

open class GemMap : GemNativeObj {
    companion object {
        internal external fun nCopyAlloc(value: GemMap): Long
    }

    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)
    constructor(copy: GemMap) : super(
        {
            nCopyAlloc(copy)
        }
    )

    external fun contains(key: String): Boolean

    external operator fun get(key: String): String

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)

    external operator fun set(key: String, value: String)

}
