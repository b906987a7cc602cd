package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.XyF
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Represents the preferences for tracking movement on a map.
 */
class FollowPositionPreferences(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {
    /**
     * Returns the time before turn presentation in <b>seconds</b>.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun timeBeforeTurnPresentation(): Int

    /**
     * Sets the time before turn presentation in <b>seconds</b>.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTimeBeforeTurnPresentation(value: Int)
    /**
     * Every read and write calls straight into the native object; nothing is cached here, so a
     * read reflects the current native state.
     */
    var timeBeforeTurnPresentation: Int
        get() = timeBeforeTurnPresentation()
        set(value) = nSetTimeBeforeTurnPresentation(value)

    /**
     * Returns the map camera focus point normalized.
     *
     * @note A {{x=0.5, y=0.5 }} value implies the camera focus point is located in the center of the view.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun cameraFocus(): XyF

    /**
     * Sets the map camera focus point normalized.
     *
     * @note A {{x=0.5, y=0.5}} means the camera focus point is located in the center of the view.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetCameraFocus(value: XyF)
    /**
     * Normalized to the view, so 0.5, 0.5 is the center whatever the view's pixel size.
     */
    var cameraFocus: XyF
        get() = cameraFocus()
        set(value) = nSetCameraFocus(value)

    /**
     * Returns if touch exit is allowed. If true, the map will exit the "follow navigation depiction" mode whenever the user interacts with the screen.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun touchHandlerExitAllow(): Boolean

    /**
     * Sets if touch exit is allowed. If true, the map will exit the "follow navigation depiction" mode whenever the user interacts with the screen.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTouchHandlerExitAllow(value: Boolean)
    /**
     * When true, any user touch leaves follow mode. When false, the limits below bound what
     * gestures may change while following stays active.
     */
    var touchHandlerExitAllow: Boolean
        get() = touchHandlerExitAllow()
        set(value) = nSetTouchHandlerExitAllow(value)

    /**
     * Returns in which limits the horizontal angle of the map can be modified while in "follow navigation-depiction" state (both manually or on track objects moved events).
     *
     * Angle values are in <b>degrees</b>.
     * Returns a pair with the min and max values the angle can be modified to <b>{{min, max}}</b>. if both are 0.0 then modifying the angle is disabled.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun touchHandlerModifyHorizontalAngleLimits(): Pair<Double, Double>?

    /**
     * Sets in which limits the horizontal angle of the map can be modified while in "follow navigation-depiction" state (both manually or on track objects moved events).
     *
     * Angle values are in <b>degrees</b>.
     * Pass a pair with the min and max values the angle can be modified to <b>{{min, max}}</b>. if both are 0.0 then modifying the angle is disabled.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTouchHandlerModifyHorizontalAngleLimits(value: Pair<Double, Double>?)
    /**
     * Degrees as (min, max); (0.0, 0.0) disables changing the angle. The value is nullable, and
     * null is passed to and from native code unchanged.
     */
    var touchHandlerModifyHorizontalAngleLimits: Pair<Double, Double>?
        get() = touchHandlerModifyHorizontalAngleLimits()
        set(value) = nSetTouchHandlerModifyHorizontalAngleLimits(value)

    /**
     * Returns in which limits the vertical angle of the map can be modified while in "follow navigation-depiction" state  (both manually or on track objects moved events).
     *
     * Angle values are in <b>degrees</b>.
     * Returns a pair with the min and max values the angle can be modified to <b>{{min, max}}</b>. if both are 0.0 then modifying the angle is disabled.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun touchHandlerModifyVerticalAngleLimits(): Pair<Double, Double>?

    /**
     * Sets in which limits the vertical angle of the map can be modified while in "follow navigation-depiction" state  (both manually or on track objects moved events).
     *
     * Angle values are in <b>degrees</b>.
     * Pass a pair with the min and max values the angle can be modified to <b>{{min, max}}</b>. if both are 0.0 then modifying the angle is disabled.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTouchHandlerModifyVerticalAngleLimits(value: Pair<Double, Double>?)
    /**
     * Same rules as the horizontal limits: degrees as (min, max), with (0.0, 0.0) disabling
     * changes.
     */
    var touchHandlerModifyVerticalAngleLimits: Pair<Double, Double>?
        get() = touchHandlerModifyVerticalAngleLimits()
        set(value) = nSetTouchHandlerModifyVerticalAngleLimits(value)

    /**
     * Returns in which limits the zoom level of the map can be modified while in "follow navigation-depiction" state (both manually or on track objects moved events).
     *
     * Zoom level values are in <b>meters</b>.
     * Returns a pair with the min and max values the zoom level can be modified to <b>{{min, max}}</b>. if both are 0.0 then modifying the zoom level is disabled.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun touchHandlerModifyDistanceLimits(): Pair<Double, Double>?

    /**
     * Sets in which limits the zoom level of the map can be modified while in "follow navigation-depiction" state (both manually or on track objects moved events).
     *
     * Zoom level values are in <b>meters</b>.
     * Pass a pair with the min and max values the zoom level can be modified to <b>{{min, max}}</b>. if both are 0.0 then modifying the zoom level is disabled.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTouchHandlerModifyDistanceLimits(value: Pair<Double, Double>?)
    /**
     * Despite the zoom wording, these are distances in meters, e.g. (100.0, 2000.0) keeps changes
     * between 100 m and 2 km; (0.0, 0.0) disables them.
     */
    var touchHandlerModifyDistanceLimits: Pair<Double, Double>?
        get() = touchHandlerModifyDistanceLimits()
        set(value) = nSetTouchHandlerModifyDistanceLimits(value)

    /**
     * Sets the perspective in which the map following the position will be shown.
     * @see EMapViewPerspective
     *
     * @param perspective Desired perspective
     * @param animation The animation to play when applying this change - null means don't animate
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetPerspective(perspective: Int, animation: Animation?)

    /**
     * A function rather than a var setter because it takes an optional animation; null applies the
     * perspective at once.
     */
    fun setPerspective(perspective: EMapViewPerspective, animation: Animation? = null) {
        // Sends the enum's integer value; the getter maps it back with EnumHelp.fromInt.
        nSetPerspective(perspective.value, animation)
    }

    /**
     * Returns the perspective in which the map following the position will be shown.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun perspective(): Int
    /**
     * Read-only here; change it through setPerspective so an animation can be supplied.
     */
    val perspective: EMapViewPerspective
        get() = EnumHelp.fromInt<EMapViewPerspective>(perspective())

    /**
     * Returns the view angle in which the map following the position will be shown.
     * @return Value in <b>degrees</b>. Value in [30, 89].
     */
    @Suppress("KotlinJniMissingFunction")
    external fun viewAngle(): Double

    /**
     * The view angle in which the map following the position will be shown, in <b>degrees</b>.
     */
    val viewAngle: Double
        get() = viewAngle()

    /**
     * Sets the view angle.
     *
     * @param value The view angle in <b>degrees</b>. Value in [30, 89].
     * @param animated Indicates if the view angle will change with animation.
     */
    @Suppress("KotlinJniMissingFunction")
    external fun setViewAngle(value: Double, animated: Boolean = false)

    /**
     * Returns the current zoom level of the map in which the object is followed.
     * <b>Note:</b> To change the zoom level while following the position, use setZoomLevel(). All the other setters from this FollowPositionPreferences will take priority over this setter.
     *
     * @return current zoom level of the map.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun zoomLevel(): Int

    /**
     * Sets the map zoom level while following the position. All the other setters from this FollowPositionPreferences will take priority over this setter.
     * The new zoom will be the specified one if it's found in the <b>minZoomLevel</b>-<b>maxZoomLevel</b> interval.
     *
     * @param zoomLevel The map zoom level while following the position.
     * @param duration The time duration in <b>milliseconds</b>. Default values is 0: If value is 0 then update is done immediately otherwise move on the map is done progressively.
     * @return ReturnCode - It indicates whether the operation was successful.
     * @see setZoomLevel, minZoomLevel and maxZoomLevel in GemMap class.
     */
    @Suppress("KotlinJniMissingFunction")
    external fun setZoomLevel(zoomLevel: Int, duration: Int = 0): Int

    /**
     * Read-only; change it through setZoomLevel, which also takes a duration in milliseconds and
     * returns a code. The other setters in this class take priority over the requested zoom.
     */
    val zoomLevel: Int
        get() = zoomLevel()

    /**
     * Sets map rotation mode while following the position.
     *
     * @param mode The rotation mode.
     * @param angle The angle from which the map will rotate. The value depends on the <b>mode</b>.
     * @param objectFollowMap Indicates if the main tracked objects will follow the map rotation.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetMapRotationMode(mapRotationMode: Int, fixAngle: Double, objectFollowMap: Boolean)

    /**
     * The angle only matters for modes that use it, such as FixAngle. The defaults pass 0.0 and
     * let the tracked objects follow the map rotation.
     */
    fun setMapRotationMode(
        mode: EFollowPositionMapRotationMode,
        angle: Double = 0.0,
        objectFollowMap: Boolean = true
    ) {
        // The arguments reach native code in the order mode, angle, objectFollowMap, with the mode
        // sent as its integer value.
        nSetMapRotationMode(mode.value, angle, objectFollowMap)
    }

    /**
     * Returns the current map rotation angle and the mode while following the position.
     *
     * @return (mapRotationMode, fixAngle) pair if function call was successful or null otherwise. Where:
     * <ul>
     *     <li><b>mapRotationMode</b> is the mode which is used for map rotation.</li>
     *     <li><b>fixAngle</b> is the angle in [0.0, 360.0] from which the map will rotate in the <b>FixAngle</b> mapRotationMode.</li>
     * </ul>
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun mapRotationMode(): Pair<Int, Double>?

    val mapRotationMode: Pair<EFollowPositionMapRotationMode, Double>?
        get() {
            // Native code returns null when the call fails; that null is passed on instead of
            // building a pair.
            val rotationMode = mapRotationMode() ?: return null

            // Only the mode is converted to the enum; the angle, in [0.0, 360.0], is returned as
            // is.
            return Pair(EnumHelp.fromInt<EFollowPositionMapRotationMode>(rotationMode.first), rotationMode.second)
        }

    /**
     * Returns true if the map accuracy circle is visible.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun accuracyCircleVisible(): Boolean

    /**
     * Sets whether the accuracy circle is visible on the map.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetAccuracyCircleVisible(visible: Boolean)
    var accuracyCircleVisible: Boolean
        get() = accuracyCircleVisible()
        set(value) = nSetAccuracyCircleVisible(value)

    /**
     * @brief  Checks if the rotation of the first tracked object will affect the map rotation.
     * <br><b>Note:</b> This is valid only when mapRotationMode of FollowPositionPreferences is set to <tt>GemSdk::EFollowPositionMapRotationMode::FixAngle</tt>.
     *
     * @return True if the map is rotating, false otherwise.
     */
    @Suppress("KotlinJniMissingFunction")
    external fun isTrackObjectFollowingMapRotation(): Boolean

    /**
     * Any changes will take effect on the next gesture launch
     * @param value If false, the gesture will be executed only once and if true, the gesture will be executed continuously
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun nSetTouchHandlerModifyPersistent(value: Boolean)

    /**
     * Setting that is used for "persistent" gestures like MouseWheel-zoom.
     * Returns true if gesture will be repeated while user is performing it.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun touchHandlerModifyPersistent(): Boolean
    /**
     * Changes apply from the next gesture that starts. False runs a gesture once; true repeats it
     * while the user keeps performing it, as with mouse-wheel zoom.
     */
    var touchHandlerModifyPersistent: Boolean
        get() = touchHandlerModifyPersistent()
        set(value) = nSetTouchHandlerModifyPersistent(value)

    /**
     * Frees the native preferences object at this address.
     */
    @Suppress("KotlinJniMissingFunction")
    external override fun releaseNative(address: Long)
}
