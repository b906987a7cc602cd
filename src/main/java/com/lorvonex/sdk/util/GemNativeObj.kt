/*
 * Wraps a native handle stored as a Long address. Its allocation runs in the constructor when an
 * allocator or address is given; otherwise it runs on the first read of address, through
 * nativeAlloc. Each non-zero address registers its owner in a weak set shared by all instances, so
 * releaseAll can free every live object. release and finalize call releaseNative unless the object
 * is a reference, then clear the address. Reads go through GemCall.checkLocked, and changes to the
 * set synchronize on GemCall.lock.
 */
package com.lorvonex.sdk.util

import java.util.Collections
import java.util.WeakHashMap

/**
 * Helper class to manage native allocated objects from SDK.
 *
 * @constructor
 * Typically not used. Use the derivatives.
 * Can be used for allocating special structures to be promptly released.
 **/
abstract class GemNativeObj {

    companion object {
        init {
            System.loadLibrary("GEM")
        }

        /**
         * Weak keys let collected objects drop out without being released here.
         */
        private val allInstances = Collections.newSetFromMap(WeakHashMap<GemNativeObj, Boolean>())
        fun releaseAll() = GemCall.execute {
            // Iterates over a copy because release removes entries from this set while the loop
            // runs.
            allInstances.toSet().forEach{ it.release() }
        }
    }

    private var mAllocator: (() -> Long)? = null
    private var mNativeAddress: Long? = null
    private var mIsReference = false

    constructor()

    constructor(address: Long) : this(address, false)

    /**
     * A null isReference counts as false, and the fixed address is wrapped as an allocator so it
     * goes through internalAddress like the other constructors.
     */
    constructor(address: Long, isReference : Boolean?) : this({ address }, isReference ?: false)

    constructor(allocator: (() -> Long), isReference : Boolean = false) {
        mAllocator = allocator
        mIsReference = isReference
        // Runs the allocator now rather than on the first read.
        internalAddress()
    }

    val address get() = GemCall.checkLocked().run { internalAddress() }

    val isReference get() = mIsReference

    fun finalize() { internalRelease() }

    protected open fun nativeAlloc(): Long { return 0L }

    protected abstract fun releaseNative(address: Long)

    /**
     * Release
     *
     * If object is done, call this to release the native object.
     **/
    fun release() { internalRelease() }

    fun not(): Boolean { return address == nullptr }

    private fun internalAddress(): Long {
        if (mNativeAddress == null) {
            if (mAllocator == null) mAllocator = { nativeAlloc() }

            // The allocator returns a non-null Long, so the address is always set here, including
            // when it is zero.
            mAllocator?.invoke()?.let {
                mNativeAddress = it
                if (it != nullptr) {
                    synchronized(GemCall.lock) { allInstances.add(this) }
                }
            }
            // Cleared so the allocator runs at most once per unallocated state.
            mAllocator = null
        }
        return mNativeAddress ?: nullptr
    }

    private fun internalRelease() {
        synchronized(GemCall.lock) {
            mNativeAddress?.let {
                // References skip releaseNative but still lose their address.
                if (!mIsReference) releaseNative(it)
                // Once this is null again, a later read of address runs nativeAlloc.
                mNativeAddress = null
            }
            allInstances.remove(this)
        }
    }
}

const val nullptr: Long = 0
