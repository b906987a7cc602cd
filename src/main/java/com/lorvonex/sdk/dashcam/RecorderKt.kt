package com.lorvonex.sdk.dashcam

/**
 * Status of the recorder.
 */
enum class ERecorderStatus(val value: Int) {
    Stopped(0),
    Recording(1);

    override fun toString(): String = value.toString()
}
