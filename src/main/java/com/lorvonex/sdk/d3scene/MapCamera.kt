package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.Tuple3d
import com.lorvonex.sdk.core.Tuple4d
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

/**
 * A class used to represent a map camera
 */
@Suppress("UNUSED")
class MapCamera : GemNativeObj {
    /**
     * Wraps an existing native camera. The generate* methods below return an Int status (0 on
     * success, per their docs) and write their output into the caller's resultPosition and
     * resultOrientation tuples, which are non-null and must be allocated before the call. The
     * setCamera* methods take nullable arguments and return nothing, so they report no status.
     */
    constructor(address: Long) : super(address)

    /**
     * Both factories are declared nullable, so a failed native creation must be handled by the
     * caller. produceWithPos expects the orientation as a quaternion, not Euler angles.
     */
    companion object {
        /**
         * Create a map camera.
         * @param scene	The scene the map camera is attached to.
         * @return the newly constructed map camera
         */
        external fun produce(scene: MapScene?): MapCamera?

        /**
         * Create a map camera.
         * @param cameraPosition	The initial position of the camera.
         * @param cameraOrientation	The initial orientation of the camera, quaternion format. Use `EulerAngles` helper class for conversions.
         * @param scene				The scene the map camera is attached to.
         * @return the newly constructed map camera
         */
        external fun produceWithPos(
                    cameraPosition: Tuple3d, 
                    cameraOrientation: Tuple4d, 
                    scene: MapScene?
        ): MapCamera?
    }

    /**
     * Reads and writes both go straight to native calls on every access. The getter returns
     * whatever tuple native code builds, and the setter passes the given tuple without any checks
     * in this wrapper.
     */
    var position: Tuple3d
        get() {
            return position()
        }
        set(value) {
            nSetPosition(value)
        }
    /**
     * Quaternion stored in a Tuple4d. The setter forwards it unchanged, with no normalization or
     * validation here, so callers converting from Euler angles must do so before assigning.
     */
    var orientation: Tuple4d
        get() {
            return orientation()
        }
        set(value) {
            nSetOrientation(value)
        }

    /**
     * Read-only. The native call is declared nullable, so a camera can report no scene.
     */
    val scene: MapScene?
        get() {
            return scene()
        }

    /**
     * The quaternion representing the orientation of the camera in the scene. To make conversion from or to Euler angles see the
     * [EulerAngles] class.
     */
    private external fun orientation(): Tuple4d

    /**
     * The position of the camera in the scene.
     */
    private external fun position(): Tuple3d

    /**
     * The MapScene that has the camera
     */
    private external fun scene(): MapScene?

    private external fun nSetOrientation(value: Tuple4d)

    /**
     * Both setters are private and reachable only through the position and orientation properties.
     */
    private external fun nSetPosition(value: Tuple3d)

    /**
     * Returns a non-null buffer. Pass it unchanged to restoreCameraState, which returns 0 on
     * success and a nonzero code otherwise.
     */
    external fun saveCameraState(): DataBuffer


    /**
     * Restore the camera state.
     * @param buff The buffer grabbed from [MapCamera.saveCameraState].
     * @return 0 if successful; otherwise, see [RouteWaypointsError].
     */
    external fun restoreCameraState(buff: DataBuffer?): Int

    /**
     * Native counterpart that releases the camera at the given address.
     */
    override external fun releaseNative(address: Long)

    /**
     * Generates a specific position and orientation in order to place a camera so that it lookup at the target to the specified inclination and distance.
     * @note The resulting quaternion can be transformed to EulerAngles using the class provided auxiliary tools.
     * @param targetLonLatDegAltMeters			Target geocoordinates (given as longitude, latitude and altitude).
     * @param cameraHeadingPitchDegDistanceMeters	Camera position relative to target (given as heading, pitch and distance).
     * @param resultPosition				Resulted position represented as longitude, latitude and altitude.
     * @param resultOrientation			Result quaternion describing the rotation to align camera at the target, respecting the given parameters.
     * @return 0 if successful; otherwise, see [RouteWaypointsError].
     */

    external fun generatePositionAndOrientationTargetCentered(
                    targetLonLatDegAltMeters: Coordinates, 
                    cameraHeadingPitchDegDistanceMeters: Tuple3d,                    resultPosition: Tuple3d,
                    resultOrientation: Tuple4d
    ): Int
    
    /**
     * Generates a specific position and orientation in order to place a camera so that it lookup at target from a given perspective.
     * @note The resulting quaternion can be transformed to EulerAngles using the class provided auxiliary tools.
     * @param targetLonLatDegAltMeters Target geocoordinates (given as longitude, latitude and altitude).
     * @param targetHeadingPitchRollDeg Target orientation (given as heading, pitch and roll).
     * @param cameraHeadingPitchDegDistanceMeters	Camera position relative to target (given as heading, pitch and distance).
     * @param cameraHeadingPitchRollDeg			Camera orientation (given as heading, pitch and roll).
     * @param resultPosition				Resulted position represented as longitude, latitude and altitude.
     * @param resultOrientation			Result quaternion describing the rotation to align camera at the target, respecting the given parameters.
     * @return 0 if successful; otherwise, see [RouteWaypointsError].
     */
    external fun generatePositionAndOrientationRelativeToTarget(
                    targetLonLatDegAltMeters: Coordinates, 
                    targetHeadingPitchRollDeg: Tuple3d, 
                    cameraHeadingPitchDegDistanceMeters: Tuple3d, 
                    cameraHeadingPitchRollDeg: Tuple3d,                    resultPosition: Tuple3d,
                    resultOrientation: Tuple4d
    ): Int
    
    /**
     * Generates a specific position and orientation in order to place a camera so that it lookup at a dynamic location/target to the specified distance.
     * @param lonLatDegAltMeters	Target geocoordinates (given as longitude, latitude and altitude).
     * @param headingPitchRollDeg	Target orientation (given as heading, pitch and roll).
     * @param resultPosition		Resulted position represented as longitude, latitude and altitude.
     * @param resultOrientation	Result quaternion describing the rotation to align camera at the target, respecting the given parameters.
     * @return 0 if successful; otherwise, see [RouteWaypointsError].
     */

    external fun generatePositionAndOrientationWithHeading(
                    lonLatDegAltMeters: Coordinates, 
                    headingPitchRollDeg: Tuple3d,                    resultPosition: Tuple3d,
                    resultOrientation: Tuple4d
    ): Int
    
    /**
     * Generates a specific position and orientation in order to place a camera so that it lookup at the target to the specified inclination, distance and orientation. Compared with [MapCamera.generatePositionAndOrientationTargetCentered] the resulted camera is centered on the target, not the intersection between the camera view frustum center and the ground. However, to achieve this the result is expected to have higher inclinations.
     * @note The resulting quaternion can be transformed to EulerAngles using the class provided auxiliary tools.
     * @param targetLonLatDegAltMeters			Target geocoordinates (given as longitude, latitude and altitude).
     * @param cameraHeadingPitchDegDistanceMeters	Camera position relative to target (given as heading, pitch and distance).
     * @param resultPosition				Resulted position represented as longitude, latitude and altitude.
     * @param resultOrientation			Result quaternion describing the rotation to align camera at the target, respecting the given parameters.
     * @return 0 if successful; otherwise, see [RouteWaypointsError].
     */

    external fun generatePositionAndOrientationRelativeToCenteredTarget(
                    targetLonLatDegAltMeters: Coordinates, 
                    targetHeadingPitchRollDeg: Tuple3d, 
                    cameraHeadingPitchDegDistanceMeters: Tuple3d,                    resultPosition: Tuple3d,
                    resultOrientation: Tuple4d
    ): Int
    
    /**
     * Generates a specific position and orientation in order to place a camera so that it lookup at the target.
     * @note The resulting quaternion can be transformed to EulerAngles using the class provided auxiliary tools.
     * @param lonLatDegAltMeters		Target geocoordinates (given as longitude, latitude and altitude).
     * @param resultPosition			Resulted position represented as longitude, latitude and altitude.
     * @param resultOrientation		Result quaternion describing the rotation to align camera at the target.
     * @return 0 if successful; otherwise, see [RouteWaypointsError].
     */
    external fun generatePositionAndOrientation(
                    lonLatDegAltMeters: Coordinates,                    resultPosition: Tuple3d,
                    resultOrientation: Tuple4d
    ): Int
    
    /**
     * Force the camera view to point to the specified coordinates (lookAt).
     * @param lonLatDegAltMeters	Camera position (geocoordinates).
     */

    external fun setCameraPosition(lonLatDegAltMeters: Coordinates?): Unit


    /**
     * Set explicitly the camera orientation (near top view by default).
     * @param headingPitchRollDeg	Camera inclination (heading, pitch and roll).
     */

    external fun setCameraOrientation(headingPitchRollDeg: Tuple3d?): Unit


    /**
     * Position the camera above an arbitrary target, point to it and apply additional camera transformations (relative to the global axes).
     * @param targetLonLatDegAltMeters		Target geocoordinates (given as longitude, latitude and altitude).
     * @param cameraHeadingPitchDegDistanceMeters	Camera position relative to target (given as heading, pitch and distance).
     */

    external fun setCameraTargetCentered(
                targetLonLatDegAltMeters: Coordinates?, 
                cameraHeadingPitchDegDistanceMeters: Tuple3d?    ): Unit
    
    /**
     * Position the camera above an arbitrary target, point to it and apply additional camera transformations (relative to the target axes).
     * @param targetLonLatDegAltMeters	Target geocoordinates (given as longitude, latitude and altitude).
     * @param cameraHeadingPitchDegDistanceMeters	Camera position relative to target (given as heading, pitch and distance).
     * @param cameraHeadingPitchRollDeg			Camera inclination (added after placing camera above target).
     */

    external fun setCameraRelativeToTarget(
                targetLonLatDegAltMeters: Coordinates?, 
                targetHeadingPitchRollDeg: Tuple3d?,                 cameraHeadingPitchDegDistanceMeters: Tuple3d?,                 cameraHeadingPitchRollDeg: Tuple3d?    ): Unit
    
    /**
     * Position the camera above an arbitrary target, point to it and apply additional camera transformations (relative to the relative target center axes). Compared to [MapCamera.setCameraRelativeToTarget] the resulted camera will be always centered on the target, not the intersection between the camera view frustum center and the ground. However, to achieve this the result is expected to have higher inclinations.
     * @param targetLonLatDegAltMeters	Target geocoordinates (given as longitude, latitude and altitude).
     * @param cameraHeadingPitchDegDistanceMeters	Camera position relative to target (given as heading, pitch and distance).
     */

    external fun setCameraRelativeToCenteredTarget(
                targetLonLatDegAltMeters: Coordinates?, 
                targetHeadingPitchRollDeg: Tuple3d?,                 cameraHeadingPitchDegDistanceMeters: Tuple3d?    ): Unit

}
