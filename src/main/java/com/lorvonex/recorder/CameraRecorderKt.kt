package com.lorvonex.recorder

/**
 * Why CameraRecorder stopped a recording by itself (MediaRecorder's limits).
 */
enum class ECameraRecordingInterruptionReason(val value: Int) {
    VideoDurationReached(0),
    VideoFileSizeReached(1);

    override fun toString(): String = value.toString()
}
