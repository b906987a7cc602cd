package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

/**
 * Listener for alarm events raised from the native side during navigation.
 */
open class AlarmListener : GemNativeObj() {
    /**
     * Called when a boundary is crossed.
     */
    open fun onBoundaryCrossed() {}

    /**
     * Called when the monitoring for the active navigation session starts or stops.
     */
    open fun onMonitoringStateChanged(@Suppress("unused") isMonitoringActive: Boolean) {}

    /**
     * Called when the user enters a tunnel.
     */
    open fun onTunnelEntered() {}

    /**
     * Called when the user leaves a tunnel.
     */
    open fun onTunnelLeft() {}

    /**
     * Called when landmark alarms are updated during navigation.
     */
    open fun onLandmarkAlarmsUpdated() {}

    /**
     * Called when overlay item alarms are updated during navigation.
     */
    open fun onOverlayItemAlarmsUpdated() {}

    /**
     * Called when landmark alarms are passed over.
     */
    open fun onLandmarkAlarmsPassedOver() {}

    /**
     * Called when overlay item alarms are passed over.
     */
    open fun onOverlayItemAlarmsPassedOver() {}

    /**
     * Called when a high speed is detected during navigation.
     *
     * @param limit The maximum speed limit.
     * @param insideCityArea Indicates whether the detection is inside a city area or not.
     */
    open fun onHighSpeed(
        @Suppress("unused") limit: Double,
        @Suppress("unused") insideCityArea: Boolean
    ) {}

    /**
     * Called when the speed returns to normal levels after being high.
     *
     * @param limit The maximum speed limit.
     * @param insideCityArea Indicates whether the speed is back to normal regarding the city area or not.
     */
    open fun onNormalSpeed(
        @Suppress("unused") limit: Double,
        @Suppress("unused") insideCityArea: Boolean
    ) {}

    /**
     * Called when a speed limit is detected during navigation.
     *
     * @param speed The current speed.
     * @param limit The speed limit.
     * @param insideCityArea Indicates whether the speed limit is inside a city area or not.
     */
    open fun onSpeedLimit(
        @Suppress("unused") speed: Double,
        @Suppress("unused") limit: Double,
        @Suppress("unused") insideCityArea: Boolean
    ) {}

    /**
     * Called when entering day mode.
     */
    open fun onEnterDayMode() {}

    /**
     * Called when entering night mode.
     */
    open fun onEnterNightMode() {}

    /**
     * Suppresses deprecation warnings for the whole companion object, including the factory.
     */
    @Suppress("deprecation")
    companion object {
        /**
         * Builds a listener from optional lambdas, and any event whose lambda is null does
         * nothing. With postOnMain true (the default), each non-null lambda is handed to
         * Util.postOnMain rather than run on the thread that raised the event.
         */
        fun create(
            onBoundaryCrossed: (() -> Unit)? = null,
            onMonitoringStateChanged: ((Boolean) -> Unit)? = null,
            onTunnelEntered: (() -> Unit)? = null,
            onTunnelLeft: (() -> Unit)? = null,
            onLandmarkAlarmsUpdated: (() -> Unit)? = null,
            onOverlayItemAlarmsUpdated: (() -> Unit)? = null,
            onLandmarkAlarmsPassedOver: (() -> Unit)? = null,
            onOverlayItemAlarmsPassedOver: (() -> Unit)? = null,
            onHighSpeed: ((Double, Boolean) -> Unit)? = null,
            onNormalSpeed: ((Double, Boolean) -> Unit)? = null,
            onSpeedLimit: ((Double, Double, Boolean) -> Unit)? = null,
            onEnterDayMode: (() -> Unit)? = null,
            onEnterNightMode: (() -> Unit)? = null,
            postOnMain: Boolean = true
        ): AlarmListener {
            // The two branches differ only in how each lambda is invoked. An event added to one
            // object must also be added to the other, or it silently does nothing in that mode.
            return when {
                // Without posting, the lambdas run synchronously on whichever thread the native
                // side calls in on, so they must not assume the main thread.
                !postOnMain -> object : AlarmListener() {
                    override fun onBoundaryCrossed() {
                        onBoundaryCrossed?.invoke()
                    }

                    override fun onMonitoringStateChanged(isMonitoringActive: Boolean) {
                        onMonitoringStateChanged?.invoke(isMonitoringActive)
                    }

                    override fun onTunnelEntered() {
                        onTunnelEntered?.invoke()
                    }

                    override fun onTunnelLeft() {
                        onTunnelLeft?.invoke()
                    }

                    override fun onLandmarkAlarmsUpdated() {
                        onLandmarkAlarmsUpdated?.invoke()
                    }

                    override fun onOverlayItemAlarmsUpdated() {
                        onOverlayItemAlarmsUpdated?.invoke()
                    }

                    override fun onLandmarkAlarmsPassedOver() {
                        onLandmarkAlarmsPassedOver?.invoke()
                    }

                    override fun onOverlayItemAlarmsPassedOver() {
                        onOverlayItemAlarmsPassedOver?.invoke()
                    }

                    // High and normal speed events carry only the limit and the city flag, not the
                    // current speed.
                    override fun onHighSpeed(limit: Double, insideCityArea: Boolean) {
                        onHighSpeed?.invoke(limit, insideCityArea)
                    }

                    override fun onNormalSpeed(limit: Double, insideCityArea: Boolean) {
                        onNormalSpeed?.invoke(limit, insideCityArea)
                    }

                    // Speed comes before limit, and both are Double, so swapping them still
                    // compiles and silently reports the wrong values.
                    override fun onSpeedLimit(
                        speed: Double,
                        limit: Double,
                        insideCityArea: Boolean
                    ) {
                        onSpeedLimit?.invoke(speed, limit, insideCityArea)
                    }

                    override fun onEnterDayMode() {
                        onEnterDayMode?.invoke()
                    }

                    override fun onEnterNightMode() {
                        onEnterNightMode?.invoke()
                    }
                }

                else -> object : AlarmListener() {
                    // The null check runs when the event fires, so nothing is posted for an event
                    // that has no lambda. Any arguments are captured into the posted block, so a
                    // later event cannot change what an earlier one delivers.
                    override fun onBoundaryCrossed() {
                        onBoundaryCrossed?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onMonitoringStateChanged(isMonitoringActive: Boolean) {
                        onMonitoringStateChanged?.let { callback ->
                            Util.postOnMain { callback.invoke(isMonitoringActive) }
                        }
                    }

                    override fun onTunnelEntered() {
                        onTunnelEntered?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onTunnelLeft() {
                        onTunnelLeft?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onLandmarkAlarmsUpdated() {
                        onLandmarkAlarmsUpdated?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onOverlayItemAlarmsUpdated() {
                        onOverlayItemAlarmsUpdated?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onLandmarkAlarmsPassedOver() {
                        onLandmarkAlarmsPassedOver?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onOverlayItemAlarmsPassedOver() {
                        onOverlayItemAlarmsPassedOver?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onHighSpeed(limit: Double, insideCityArea: Boolean) {
                        onHighSpeed?.let { callback ->
                            Util.postOnMain { callback.invoke(limit, insideCityArea) }
                        }
                    }

                    override fun onNormalSpeed(limit: Double, insideCityArea: Boolean) {
                        onNormalSpeed?.let { callback ->
                            Util.postOnMain { callback.invoke(limit, insideCityArea) }
                        }
                    }

                    override fun onSpeedLimit(
                        speed: Double,
                        limit: Double,
                        insideCityArea: Boolean
                    ) {
                        // Same argument order as the direct branch: speed, then limit, then the
                        // city flag.
                        onSpeedLimit?.let { callback ->
                            Util.postOnMain {
                                callback.invoke(
                                    speed, limit, insideCityArea
                                )
                            }
                        }
                    }

                    override fun onEnterDayMode() {
                        onEnterDayMode?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }

                    override fun onEnterNightMode() {
                        onEnterNightMode?.let { callback ->
                            Util.postOnMain { callback.invoke() }
                        }
                    }
                }
            }
        }
    }

    /**
     * These bodies come from the native library through JNI, and calling either before that
     * library is loaded throws UnsatisfiedLinkError.
     */
    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
