/*
 * String keys and sentinel values for configuring sensor data sources, split into keys any sensor
 * accepts and groups for position and camera-frame sensors. Only constants live here; nothing
 * checks that a key suits a given sensor type.
 */
package com.lorvonex.sdk.sensordatasource

object ESConfigKeys {
    /// Key paths accepted by any sensor service
    const val InvalidValue = "-1"
    const val InvalidValueInt = -1
    const val SensorFrequency = "frequency"
    const val ValueWhenNoData = "valWhenNoData"
    const val Timestamp = "timestamp"

    object Position {
        /// Position values
        const val PositionDistanceFilter = "pos_distance"
        const val PositionHeadingAngleFilter = "pos_heading_angle"
        const val PositionAccuracy = "pos_accuracy"
        const val PositionActivity = "pos_activity"

        /// Improved position values
        const val ImprovedPositionUpdateFreq = "improvedPositionUpdateFreq"
        const val ImprovedPositionDefTransportMode = "improvedPositionDefTransportMode"
        /**
         * Unlike the two keys above, these strings drop the improvedPosition prefix, so they
         * cannot be built from it.
         */
        const val ImprovedPositionSnapToMapLinkThreshold_Vehicle = "snapToMapLinkThreshold_Vehicle"
        const val ImprovedPositionSnapToMapLinkThreshold_Bike = "snapToMapLinkThreshold_Bike"

        /// Location update behaviour
        const val AllowsBackgroundLocationUpdates = "allowsBackgroundLocationUpdates"
        const val PausesLocationUpdatesAutomatically = "pausesLocationUpdatesAutomatically"
    }

    object CameraFrame {
        /// Frame description
        const val PixelFormat = "pxformat"
        const val FrameWidth = "width"
        const val FrameHeight = "height"

        /// Video description values
        const val Resolution = "resolution"
        const val Framerate = "framerate"

        /// Capture device details
        const val MaxExposure = "maxExposure"
        const val MinExposure = "minExposure"
        const val Exposure = "exposure"
        const val MaxISO = "maxIso"
        const val MinISO = "minIso"
        const val ISO = "iso"
        const val LensFocusDist = "lensFocusDist"
        const val SetMinAperture = "setMinAperture"
        const val AutoFocusMode = "autoFocusMode"
    }
}
