/*
 * Base for objects that own or borrow a native address, which is allocated lazily and freed at
 * most once. The allocator runs on first access to address, or during construction for the
 * allocator constructor. A nonzero result is added to a weak global set so that releaseAll can
 * reach every live object. release, finalize and releaseAll share one lock and clear the address.
 * Reference objects never call releaseNative.
 */
package com.lorvonex.internal

import java.util.Collections
import java.util.WeakHashMap

abstract class GpNativeObj {

    constructor()

    constructor(address: Long) : this(address, false)

    constructor(address: Long, isReference: Boolean?) : this({ address }, isReference ?: false)

    /**
     * This calls internalAddress at once, so the allocator runs during construction. The Long
     * constructors wrap a fixed address this way, and a null isReference counts as false.
     */
    constructor(allocator: () -> Long, isReference: Boolean = false) {
        mAllocator = allocator
        mIsReference = isReference

        internalAddress()
    }

    val address: Long
        get() = internalAddress()

    val isReference: Boolean
        get() = mIsReference

    fun finalize() {
        internalRelease()
    }

    fun release() {
        internalRelease()
    }

    fun not(): Boolean = address == nullptr

    private var mNativeAddress: Long? = null
    private var mAllocator: (() -> Long)? = null
    private var mIsReference = false

    private fun internalAddress(): Long {
        if (mNativeAddress == null) {
            if (mAllocator == null) {
                mAllocator = { nativeAlloc() }
            }

            mAllocator?.let {
                val address = it()
                mNativeAddress = address
                if (address != nullptr) {
                    synchronized(lock) {
                        allInstances.add(this)
                    }
                }
            }

            // The allocator is dropped after one attempt, so a zero result is cached as the
            // address and is never retried.
            mAllocator = null
        }

        return mNativeAddress ?: nullptr
    }

    private fun internalRelease() {
        synchronized(lock) {
            mNativeAddress?.let {
                if (!mIsReference) releaseNative(it)
                mNativeAddress = null
            }

            allInstances.remove(this)
        }
    }

    protected open fun nativeAlloc(): Long = 0L

    protected abstract fun releaseNative(address: Long)

    companion object {
        private val allInstances: MutableSet<GpNativeObj> = Collections.newSetFromMap(WeakHashMap())
        private var lock = Any()

        fun releaseAll() {
            synchronized(lock) {
                // The loop runs over a copy because release removes each object from allInstances.
                // The lock is reentrant, so release can take it again here.
                allInstances.toSet().forEach {
                    it.release()
                }
            }
        }
    }
}
