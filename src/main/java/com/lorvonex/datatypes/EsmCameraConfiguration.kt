package com.lorvonex.datatypes

import com.lorvonex.internal.GpNativeObj
import com.lorvonex.sensors.CameraConfigurationKt

/**
 * The native camera configuration handed with each frame to ICameraBufferListener.
 */
class EsmCameraConfiguration private constructor(allocator: () -> Long) : GpNativeObj(allocator) {

    external override fun releaseNative(address: Long)

    companion object {
        /**
         * Makes the native configuration from the values of the given one.
         */
        fun produce(config: CameraConfigurationKt) = EsmCameraConfiguration { nativeAlloc(config) }

        private external fun nativeAlloc(config: CameraConfigurationKt): Long
    }
}
