/*
 * String keys naming the fields of sensor data, with a shared -1 sentinel and timestamp key plus
 * camera-frame and position groups. The camera group repeats the configuration keys and adds keys
 * for sensor properties; the position group lists per-fix location fields.
 */
package com.lorvonex.sdk.sensordatasource

object ESDataKeys {
    /// Key paths accepted by any sensor service
    const val InvalidValue = "-1"
    const val InvalidValueInt = -1
    /**
     * Same string as ESConfigKeys.Timestamp.
     */
    const val Timestamp = "timestamp"

    object CameraFrame {
        /// delegate config keys
        const val PixelFormat = "pxformat"
        const val FrameWidth = "width"
        const val FrameHeight = "height"
        const val Resolution = "resolution"
        const val Framerate = "framerate"
        const val MaxExposure = "maxExposure"
        const val MinExposure = "minExposure"
        const val Exposure = "exposure"
        const val MaxISO = "maxIso"
        const val MinISO = "minIso"
        const val ISO = "iso"
        const val LensFocusDist = "lensFocusDist"
        const val SetMinAperture = "setMinAperture"
        const val AutoFocusMode = "autoFocusMode"

        /// sensor keys
        const val HorizontalFOV = "hFov"
        const val VerticalFOV = "vFov"
        const val Aperture = "aperture"
        const val FocalLengthMinimum = "focalLengthMin"
        const val FocalLengthVertical = "focalLengthVer"
        const val FocalLengthHorizontal = "focalLengthHor"
        const val CurrentLensPosition = "current_lens_pos"
        const val AutoFocusLensPosition = "auto_lens_pos"
        const val IsAdjustingFocus = "isAdjFocus"
        const val AdjustingExposure = "adjustingExposure"
        const val ExposureTargetOffset = "exposureTargetOffset"
        const val ExposureMode = "exposureMode"
        const val Orientation = "orientation"
        const val IsFrontCamera = "isFront"
        const val PhysicalSensorWidth = "physicalSensorWidth"
        const val PhysicalSensorHeight = "physicalSensorHeight"
        const val VideoStabilizationMode = "stabilization"
    }

    object Position {
        /**
         * These keys differ from ESConfigKeys.Position, for example accuracy here against
         * pos_accuracy there, so a config key cannot be used to read a data field.
         */
        const val Provider = "provider"
        const val Altitude = "altitude"
        const val Latitude = "latitude"
        const val Longitude = "longitude"
        const val Accuracy = "accuracy"
        const val Bearing = "bearing"
        /**
         * The constant names carry units (degrees, meters per second, meters) that the key strings
         * omit.
         */
        const val BearingAccuracyDegrees = "bearingAcc"
        const val Speed = "speed"
        const val SpeedAccuracyMetersPerSecond = "speedAcc"
        const val VerticalAccuracyMeters = "vAcc"
        const val LocTime = "locationTime"
    }
}
