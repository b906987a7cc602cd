package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.ISound
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util

/**
 * This class contains a set of functions that can be reimplemented by the user whenever
 * different event happen in the navigation process e.q. waypoint reached, destination reached etc.
 */
open class NavigationListener : GemNativeObj() {

    /**
     * create exists so that callers can supply only the events they need. Every omitted lambda
     * leaves the matching event as a no-op.
     */
    companion object {
        /**
         * Factory function for creating instances of [NavigationListener].
         *
         * @param onNavigationStarted Lambda that is called once the navigation started.
         * @param onNavigationInstructionUpdated Lambda that is called every time a new instruction becomes current.
         * @param onWaypointReached Lambda for waypoints.
         * @param onDestinationReached Lambda for a final destination
         * @param onNavigationError Lambda that is called in case of error and navigation stopped for what reason.
         * @param onRouteUpdated Lambda that is called when the current route is replaced by an alternate (better) route.
         * @param onNavigationSound Lambda that will call for notifying to play the current guidance sound.
         * @param canPlayNavigationSound  Let the SDK play the navigation sound directly on the device.
         * The default value is false.
         * @param onNotifyStatusChange called for notifying the user of current status changes while doing dead reckoning.
         * @param onBetterRouteDetected called when a better route is found while doing real time calculation.
         * @param onBetterRouteRejected called when the current route is better than the one calculated.
         * @param onBetterRouteInvalidated called when the calculated route is not valid for merging.
         * @param postOnMain Whether the methods called from SDK will be wrapped of a post-on-main function
         *                   and thus to be executed on the main thread or not.
         */
        fun create(
            onNavigationStarted: (() -> Unit)? = null,
            onNavigationInstructionUpdated: ((NavigationInstruction) -> Unit)? = null,
            onWaypointReached: ((Landmark) -> Unit)? = null,
            onDestinationReached: ((Landmark) -> Unit)? = null,
            onNavigationError: ((Int) -> Unit)? = null,
            onRouteUpdated: ((Route) -> Unit)? = null,
            onNavigationSound: ((ISound) -> Unit)? = null,
            canPlayNavigationSound: Boolean = false,
            onNotifyStatusChange: ((ENavigationStatus) -> Unit)? = null,
            onBetterRouteDetected: ((Route, Int, Int, Int) -> Unit)? = null,
            onBetterRouteRejected: ((Int) -> Unit)? = null,
            onBetterRouteInvalidated: (() -> Unit)? = null,
            postOnMain: Boolean = true
        ): NavigationListener {

            // Both branches build the same set of overrides and differ only in threading. A new
            // event must be added to both, or it is silently dropped in one mode.
            if (postOnMain) {

                // Each override checks its lambda before posting, so an event with no lambda posts
                // nothing. When a lambda is given, it runs later on the main thread with the
                // arguments captured at the moment the SDK made the call.
                return object : NavigationListener() {

                    override fun onNavigationStarted() {
                        onNavigationStarted?.let {
                            Util.postOnMain { it() }
                        }
                    }

                    override fun onNavigationInstructionUpdated(instr: NavigationInstruction) {
                        onNavigationInstructionUpdated?.let {
                            Util.postOnMain { it(instr) }
                        }
                    }

                    override fun onWaypointReached(landmark: Landmark) {
                        onWaypointReached?.let {
                            Util.postOnMain { it(landmark) }
                        }
                    }

                    override fun onDestinationReached(landmark: Landmark) {
                        onDestinationReached?.let {
                            Util.postOnMain { it(landmark) }
                        }
                    }

                    override fun onNavigationError(error: Int) {
                        onNavigationError?.let {
                            Util.postOnMain { it(error) }
                        }
                    }

                    override fun onRouteUpdated(route: Route) {
                        onRouteUpdated?.let {
                            Util.postOnMain { it(route) }
                        }
                    }

                    override fun onNavigationSound(sound: ISound) {
                        onNavigationSound?.let {
                            Util.postOnMain { it(sound) }
                        }
                    }

                    override fun onNotifyStatusChange(status: ENavigationStatus) {
                        onNotifyStatusChange?.let {
                            Util.postOnMain { it(status) }
                        }

                    }

                    override fun onBetterRouteDetected(
                        route: Route,
                        travelTime: Int,
                        delay: Int,
                        timeGain: Int
                    ) {
                        onBetterRouteDetected?.let {
                            // The three timing values are forwarded unchanged and in the same
                            // order as the override receives them. Swapping them here would
                            // mislabel travel time, delay and gain for the caller.
                            Util.postOnMain { it(route, travelTime, delay, timeGain) }
                        }

                    }

                    override fun onBetterRouteRejected(error: Int) {
                        onBetterRouteRejected?.let { Util.postOnMain { it(error) } }
                    }

                    override fun onBetterRouteInvalidated() {
                        onBetterRouteInvalidated?.let { Util.postOnMain { it() } }
                    }

                    init {
                        // Anonymous objects cannot take constructor arguments, so the flag from
                        // create is set here. Without this line the listener keeps the default
                        // false, whatever the caller asked for.
                        this.canPlayNavigationSound = canPlayNavigationSound
                    }
                }

            } else {

                // In this mode each lambda runs directly on the thread that invokes the override,
                // which need not be the main thread. Code that touches the UI must switch threads
                // itself.
                return object : NavigationListener() {

                    override fun onNavigationStarted() {
                        onNavigationStarted?.let { it() }
                    }

                    override fun onNavigationInstructionUpdated(instr: NavigationInstruction) {
                        onNavigationInstructionUpdated?.let { it(instr) }
                    }

                    override fun onWaypointReached(landmark: Landmark) {
                        onWaypointReached?.let { it(landmark) }
                    }

                    override fun onDestinationReached(landmark: Landmark) {
                        onDestinationReached?.let { it(landmark) }
                    }

                    override fun onNavigationError(error: Int) {
                        onNavigationError?.let { it(error) }
                    }

                    override fun onRouteUpdated(route: Route) {
                        onRouteUpdated?.let { it(route) }
                    }

                    override fun onNavigationSound(sound: ISound) {
                        onNavigationSound?.let { it(sound) }
                    }

                    override fun onNotifyStatusChange(status: ENavigationStatus) {
                        onNotifyStatusChange?.let { it(status) }
                    }

                    override fun onBetterRouteDetected(
                        route: Route,
                        travelTime: Int,
                        delay: Int,
                        timeGain: Int
                    ) {
                        onBetterRouteDetected?.let { it(route, travelTime, delay, timeGain) }
                    }

                    override fun onBetterRouteRejected(error: Int) {
                        onBetterRouteRejected?.let { it(error) }
                    }

                    override fun onBetterRouteInvalidated() {
                        onBetterRouteInvalidated?.let { it() }
                    }

                    init {
                        // As in the posting branch, this is the only place the create argument
                        // reaches the property.
                        this.canPlayNavigationSound = canPlayNavigationSound
                    }
                }


            }
        }
    }

    /**
     * These are implemented natively and allocate and free the native peer that the SDK calls back
     * into.
     */
    protected external override fun nativeAlloc(): Long
    external override fun releaseNative(address: Long)


    /**
     * External call that is called once the navigation started.
     */
    open fun onNavigationStarted() {}

    /**
     * External call that is called every time a new instruction becomes current.
     *
     * @param instr The current navigation instruction.
     */
    open fun onNavigationInstructionUpdated(instr: NavigationInstruction) {}

    /**
     * External call which returns waypoints.
     *
     * @param landmark The landmark that represents the reached waypoint.
     */
    open fun onWaypointReached(landmark: Landmark) {}

    /**
     * External call which returns a final destination
     *
     * @param landmark The landmark that represents the final destination.
     */
    open fun onDestinationReached(landmark: Landmark) {}

    /**
     * External call that is called in case of error and navigation stopped for what reason.
     *
     * @param error The error code.
     */
    open fun onNavigationError(error: Int) {}

    /**
     * External call that is called when the current route is replaced by an alternate (better) route.
     *
     * @param route The new current route.
     */
    open fun onRouteUpdated(route: Route) {}

    /**
     * External call that will call for notifying to play the current guidance sound.
     *
     * @param sound The guidance sound to be played.
     */
    open fun onNavigationSound(sound: ISound) {}

    /**
     * External call that is called for notifying the user of current status changes while doing dead reckoning.
     *
     * @param status Will provide current deadreckoning notifications.
     */
    open fun onNotifyStatusChange(status: ENavigationStatus) {}

    /**
     * External call that is called when a better route is found while doing real time calculation.
     *
     * @param route      The better route.
     * @param travelTime Current travel time.
     * @param delay      Current traffic delay.
     * @param timeGain   = The time difference between the current route and the better recalculated one.
     */
    open fun onBetterRouteDetected(route: Route, travelTime: Int, delay: Int, timeGain: Int) {}

    /**
     * External call that is called when the current route is better than the one calculated while doing
     * real time calculation. The better route will be rejected.
     *
     * @param error The calculation result.
     */
    open fun onBetterRouteRejected(error: Int) {}

    /**
     * External call that is called when the calculated route is not valid for merging while doing
     * real time calculation. The better route will be rejected.
     */
    open fun onBetterRouteInvalidated() {}

    /**
     * Defaults to false, so the SDK plays no guidance sound itself unless this is set. The private
     * accessor below returns the current value on each call, so a change made after create is
     * reflected as well.
     */
    var canPlayNavigationSound = false

    /**
     * Returns whether the SDK is allowed to play the navigation sound on the device.
     */
    private fun canPlayNavigationSound() = canPlayNavigationSound

    /**
     * Forwards the raw error code through the overridable method. A listener built by create
     * therefore still applies its postOnMain choice to errors.
     */
    @Deprecated(message =  "Internal use only. Will be private/internal asap.")
    protected fun onNavigationErrorInt(errorCode: Int) = this.onNavigationError(errorCode)

    /**
     * The raw status integer is turned into an ENavigationStatus before dispatch, so overrides and
     * create lambdas only ever see the enum.
     */
    @Deprecated(message =  "Internal use only. Will be private/internal asap.")
    protected fun onNotifyStatusChangeInt(status: Int) =
        this.onNotifyStatusChange(EnumHelp.fromInt<ENavigationStatus>(status))

    /**
     * Same routing as the error variant. The code reaches onBetterRouteRejected unchanged and so
     * follows the listener's threading mode.
     */
    @Deprecated(message =  "Internal use only. Will be private/internal asap.")
    protected fun onBetterRouteRejectedInt(errorCode: Int) = this.onBetterRouteRejected(errorCode)
}
