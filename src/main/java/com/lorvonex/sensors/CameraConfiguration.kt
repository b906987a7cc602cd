package com.lorvonex.sensors

/**
 * Struct storing all camera configuration properties.
 */
data class CameraConfigurationKt(
    var horizontalFOV: Double = 0.0,// fov
    var verticalFOV: Double = 0.0,
    var resWidth: Int = 0,
    var resHeight: Int = 0,
    var orientation: Int = 0,
    var framerate: Double = 0.0,

    var autoFocusModeEnabled: Boolean = false,
    var exposure: Double = 0.0,
    var minExposure: Double = 0.0,
    var maxExposure: Double = 0.0,
    var exposureTargetOffset: Double = 0.0,
    var isoValue: Double = 0.0,
    var minIso: Double = 0.0,
    var maxIso: Double = 0.0,
    var focalLengthHorizontal: Float = 0f,
    var focalLengthVertical: Float = 0f,
    var focalLengthMinimum: Float = 0f,
    var physicalSensorWidth: Float = 0f,
    var physicalSensorHeight: Float = 0f,
)
