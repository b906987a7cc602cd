package com.lorvonex.recorder

import com.lorvonex.internal.RunningObject

/**
 * Implement this class to receive callbacks when recording state changes.
 *
 */
open class CameraRecorderListener : ICameraRecorderListener() {

    /**
     * Callback for changes in recording state.
     * @param state The new recording state.
     */
    override fun onStateChanged(state: RunningObject.EState) {
    }

    /**
     * Callback to notify that an interruption has occurred during recording.
     * @param interruptionReason Reason for interruption (check [ECameraRecordingInterruptionReason]).
     */
    override fun onRecordingInterruption(interruptionReason: Int) {
    }
}
