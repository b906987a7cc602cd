package com.lorvonex.sdk.core

import androidx.annotation.Keep

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that can be used to register listeners when there is an availability to update the current data.
 */
@Keep
open class OffboardListener : GemNativeObj() {

    /**
     * Callback function that is executed when the offboard services reach the limit of the activated plan tokens.
     */
    open fun onApiTokenRejected() {}

    /**
     * Callback function that is executed when the offboard services reach the new plan tokens limit.
     */
    open fun onApiTokenUpdated() {}

    /**
     * Callback function that is executed when the online cache size has been set.
     */
    open fun onOnlineCacheSizeChange(size: Int) {}

    /**
     * Callback function that is executed when a content is available for download.
     */
    open fun onAvailableContentUpdate(type: Int, state: EOffboardListenerStatus) {}

    @Keep
    private fun onAvailableContentUpdate(type: Int, state: Int) {
        // Turns the raw int into EOffboardListenerStatus before calling the public overload. The
        // !! throws NullPointerException if fromInt yields null, so the override is never called
        // with a null state.
        return onAvailableContentUpdate(
            type,
            EnumHelp.fromInt<EOffboardListenerStatus>(state)!!
        )
    }

    /**
     * Navigation has been started successfully.
     */
    open fun onWorldwideRoadMapSupportEnabled() {}


    /**
     * Navigation failed to start.
     */
    open fun onWorldwideRoadMapSupportDisabled(reason: EOffboardListenerReason) {
    }

    @Keep
    @Deprecated("Internal use only. Will be private/internal asap.")
    protected fun onWorldwideRoadMapSupportDisabledInt(reason: Int) {
        // Same int-to-enum bridge for the reason. A null from fromInt throws here instead of
        // reaching onWorldwideRoadMapSupportDisabled.
        return onWorldwideRoadMapSupportDisabled(EnumHelp.fromInt<EOffboardListenerReason>(reason)!!)
    }

    /**
     * Worldwide road map support status update.
     */
    open fun onWorldwideRoadMapSupportStatus(state: EOffboardListenerStatus) {}

    @Keep
    @Deprecated("Internal use only. Will be private/internal asap.")
    protected fun onWorldwideRoadMapSupportStatusInt(state: Int) {
        // Same bridge for the status. A null from fromInt throws NullPointerException here.
        return onWorldwideRoadMapSupportStatus(
            EnumHelp.fromInt<EOffboardListenerStatus>(state)!!
        )
    }


    /**
     * This is the worldwide roadmap version updated event callback. It's called when the user receives a newer version of this roadmap.
     */
    open fun onWorldwideRoadMapVersionUpdated() {}

    /**
     * This is the worldwide roadmap unsupported capabilities event callback. It's called when the user starts navigation using some unsupported capabilities.
     */
    open fun onWorldwideRoadMapUnsupportedCapabilities() {}

    /**
     * Callback function that is executed when the SDK is ready to deploy resources from the shared directory.
     */
    open fun onResourcesReadyToDeploy() {}

    /**
     * Callback function that is called every time the resource update has started.
     *
     * @return Returns boolean to indicate if this update is allowed or not.
     */
    open fun isResourcesUpdateAllowed(): Boolean {
        // By default every resource update is allowed. Override and return false to refuse one.
        return true
    }

    /**
     * Function used to notify the listener when online connection is established or broken.
     */
    open fun onConnectionStatusUpdated(connected: Boolean) {}

    /**
     * Both members are external, so a matching native library must be loaded before an instance is
     * created or released.
     */
    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
