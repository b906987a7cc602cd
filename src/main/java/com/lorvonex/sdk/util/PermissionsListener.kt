package com.lorvonex.sdk.util

import androidx.annotation.Keep

/**
 * A listener for permissions status
 */
@Keep
open class PermissionsListener : GemNativeObj
{
    /**
     * Default constructor
     */
    constructor()
    {
        // Each listener's native peer is allocated through nativeAlloc when its address is first
        // used. releaseNative frees it.
    }

    /**
     * Called when the permission(s) status change
     */
    open fun onPermissionsStatusChanged()
    {
        // Does nothing by default. Subclasses override it to react to changes.
        return
    }

    /**
     * Allocates the native pointer.
     *
     * @return The native address.
     */
    protected override external fun nativeAlloc(): Long

    /**
     * Releases the native permissions listener.
     *
     * @param address The native address.
     */
    @SdkCall
    protected override external fun releaseNative(address: Long)
}
