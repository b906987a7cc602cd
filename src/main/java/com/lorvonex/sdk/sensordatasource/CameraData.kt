package com.lorvonex.sdk.sensordatasource

import android.graphics.Bitmap
import android.util.Log
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import com.lorvonex.sdk.d3scene.IBitmap
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.ImageConverter
import java.nio.ByteBuffer

/**
 * Class representing the information associated with one single frame from the camera.
 */
class CameraData internal constructor(data: SenseData) : SenseData(data) {
    /**
     * Class containing the configuration necessary for a virtual camera. Every information discovered
     * associated with camera is saved here.
     */
    class CameraConfiguration : GemNativeObj {
        companion object {
            /**
             * Creates an instance of CameraConfiguration.
             */
            external fun produceCameraConfiguration(
                horizontalFOV: Double = 0.0,
                verticalFOV: Double = 0.0,
                frameWidth: Int = 0,
                frameHeight: Int = 0,
                frameRate: Double = 0.0,
                exposure: Double = 0.0,
                minExposure: Double = 0.0,
                maxExposure: Double = 0.0,
                exposureTargetOffset: Double = 0.0,
                isoValue: Double = 0.0,
                minIso: Double = 0.0,
                maxIso: Double = 0.0,
                focalLengthHorizontal: Float = 0.0f,
                focalLengthVertical: Float = 0.0f,
                focalLengthMinimum: Float = 0.0f,
                physicalSensorWidth: Float = 0.0f,
                physicalSensorHeight: Float = 0.0f,
                orientation: Int = OrientationData.EOrientationType.LandscapeLeft.value
            ): CameraConfiguration
        }

        constructor() : super()

        internal constructor(address: Long) : super(address)

        override external fun nativeAlloc(): Long

        override external fun releaseNative(address: Long)

        var horizontalFOV: Double
            /**
             * The horizontal FOV (field of view) of the virtual camera in degrees.
             */
            get() = horizontalFOV()
            /**
             * The horizontal FOV (field of view) of the virtual camera in degrees.
             */
            set(horizontalFOV) = this.nSetHorizontalFOV(horizontalFOV)

        var verticalFOV: Double
            /**
             * The vertical FOV (field of view) of the virtual camera in degrees.
             */
            get() = verticalFOV()
            /**
             * The vertical FOV (field of view) of the virtual camera in degrees.
             */
            set(verticalFOV) = this.nSetVerticalFOV(verticalFOV)

        var frameWidth: Int
            /**
             * The horizontal image size in pixels.
             */
            get() = frameWidth()
            /**
             * The horizontal image size in pixels.
             */
            set(frameWidth) = this.nSetFrameWidth(frameWidth)

        var frameHeight: Int
            /**
             * The vertical image size in pixels.
             */
            get() = frameHeight()
            /**
             * The vertical image size in pixels.
             */
            set(frameHeight) = this.nSetFrameHeight(frameHeight)

        var orientation: OrientationData.EOrientationType
            /**
             * The orientation of the device.
             */
            get() {
                val value = orientation()
                // Matches the native value against the enum's string form.
                val result: OrientationData.EOrientationType? = try {
                    OrientationData.EOrientationType.values().first { it.toString().toInt() == value }
                } catch (e: Exception) {
                    Log.e(
                        "GEMSDK",
                        "EnumHelp.fromInt ERROR. Type: ${OrientationData.EOrientationType::class}, value: $value  !!"
                    )
                    null
                }
                return result!!
            }
            /**
             * The orientation of the device.
             */
            set(orientation) = this.nSetOrientation(orientation.value)

        var pixelFormat: EImagePixelFormat
            /**
             * Format of the images produced by the camera.
             */
            get() {
                val value = nPixelFormat()
                // Matches the native value against the enum's string form.
                val result: EImagePixelFormat? = try {
                    EImagePixelFormat.values().first { it.toString().toInt() == value }
                } catch (e: Exception) {
                    Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EImagePixelFormat::class}, value: $value  !!")
                    null
                }
                return result!!
            }
            /**
             * Format of the images produced by the camera.
             */
            set(pixelFormat) = this.nSetPixelFormat(pixelFormat.value)

        var focalLengthHorizontal: Double
            /**
             * The horizontal focal length of the virtual camera in millimeters.
             */
            get() = focalLengthHorizontal()
            /**
             * The horizontal focal length of the virtual camera in millimeters.
             */
            set(focalLengthHorizontal) = this.nSetFocalLengthHorizontal(focalLengthHorizontal)

        var focalLengthVertical: Double
            /**
             * The vertical focal length of the virtual camera in millimeters.
             */
            get() = focalLengthVertical()
            /**
             * The vertical focal length of the virtual camera in millimeters.
             */
            set(focalLengthVertical) = this.nSetFocalLengthVertical(focalLengthVertical)

        var focalLengthMinimum: Double
            /**
             * The minimum focal length of the virtual camera in millimeters.
             */
            get() = focalLengthMinimum()
            /**
             * The minimum focal length of the virtual camera in millimeters.
             */
            set(focalLengthMinimum) = this.nSetFocalLengthMinimum(focalLengthMinimum)

        var physicalSensorWidth: Double
            /**
             * The horizontal physical sensor size of the virtual camera in millimeters.
             */
            get() = physicalSensorWidth()
            /**
             * The horizontal physical sensor size of the virtual camera in millimeters.
             */
            set(physicalSensorWidth) = this.nSetPhysicalSensorWidth(physicalSensorWidth)

        var physicalSensorHeight: Double
            /**
             * The vertical physical sensor size of the virtual camera in millimeters.
             */
            get() = physicalSensorHeight()
            /**
             * The vertical physical sensor size of the virtual camera in millimeters.
             */
            set(physicalSensorHeight) = this.nSetPhysicalSensorHeight(physicalSensorHeight)

        var frameRate: Double
            /**
             * The frame rate of the virtual camera (frames per second).
             */
            get() = frameRate()
            /**
             * The frame rate of the virtual camera (frames per second).
             */
            set(frameRate) = this.nSetFrameRate(frameRate)

        var exposure: Double
            /**
             * The current exposure value of the virtual camera.
             */
            get() = exposure()
            /**
             * The current exposure value of the virtual camera.
             */
            set(exposure) = this.nSetExposure(exposure)

        var minExposure: Double
            /**
             * The minimum exposure value of the virtual camera.
             */
            get() = minExposure()
            /**
             * The minimum exposure value of the virtual camera.
             */
            set(minExposure) = this.nSetMinExposure(minExposure)

        var maxExposure: Double
            /**
             * The maximum exposure value of the virtual camera.
             */
            get() = maxExposure()
            /**
             * The maximum exposure value of the virtual camera.
             */
            set(maxExposure) = this.nSetMaxExposure(maxExposure)

        var exposureTargetOffset: Double
            /**
             * The exposure target offset of the virtual camera.
             */
            get() = exposureTargetOffset()
            /**
             * The exposure target offset of the virtual camera.
             */
            set(exposureTargetOffset) = this.nSetExposureTargetOffset(exposureTargetOffset)

        var isoValue: Double
            /**
             * The current ISO value of the virtual camera.
             */
            get() = isoValue()
            /**
             * The current ISO value of the virtual camera.
             */
            set(isoValue) = this.nSetIsoValue(isoValue)

        var minIso: Double
            /**
             * The minimum ISO value of the virtual camera.
             */
            get() = minIso()
            /**
             * The minimum ISO value of the virtual camera.
             */
            set(minIso) = this.nSetMinIso(minIso)

        var maxIso: Double
            /**
             * The maximum ISO value of the virtual camera.
             */
            get() = maxIso()
            /**
             * The maximum ISO value of the virtual camera.
             */
            set(maxIso) = this.nSetMaxIso(maxIso)

        private external fun horizontalFOV(): Double
        private external fun verticalFOV(): Double
        private external fun frameWidth(): Int
        private external fun frameHeight(): Int
        private external fun frameRate(): Double
        private external fun exposure(): Double
        private external fun minExposure(): Double
        private external fun maxExposure(): Double
        private external fun isoValue(): Double
        private external fun minIso(): Double
        private external fun maxIso(): Double
        private external fun exposureTargetOffset(): Double
        private external fun focalLengthHorizontal(): Double
        private external fun focalLengthVertical(): Double
        private external fun focalLengthMinimum(): Double
        private external fun physicalSensorWidth(): Double
        private external fun physicalSensorHeight(): Double
        private external fun orientation(): Int
        private external fun nPixelFormat(): Int
        private external fun nSetHorizontalFOV(horizontalFOV: Double)
        private external fun nSetVerticalFOV(verticalFOV: Double)
        private external fun nSetFrameWidth(frameWidth: Int)
        private external fun nSetFrameHeight(frameHeight: Int)
        private external fun nSetFrameRate(frameRate: Double)
        private external fun nSetExposure(exposure: Double)
        private external fun nSetMinExposure(minExposure: Double)
        private external fun nSetMaxExposure(maxExposure: Double)
        private external fun nSetIsoValue(isoValue: Double)
        private external fun nSetMinIso(minIso: Double)
        private external fun nSetMaxIso(maxIso: Double)
        private external fun nSetExposureTargetOffset(exposureTargetOffset: Double)
        private external fun nSetFocalLengthHorizontal(focalLengthHorizontal: Double)
        private external fun nSetFocalLengthVertical(focalLengthVertical: Double)
        private external fun nSetFocalLengthMinimum(focalLengthMinimum: Double)
        private external fun nSetPhysicalSensorWidth(physicalSensorWidth: Double)
        private external fun nSetPhysicalSensorHeight(physicalSensorHeight: Double)
        private external fun nSetOrientation(orientation: Int)
        private external fun nSetPixelFormat(pixelFormat: Int)
    }

    private external fun directBuffer(): ByteBuffer?

    /**
     * The image captured by the camera in binary format.
     */
    val directBuffer: ByteBuffer?
        get() = directBuffer()

    /**
     * Method that returns the camera configuration information associated with the current frame.
     */
    fun getCameraConfiguration(): CameraConfiguration? {
        return cameraConfiguration()
    }

    private external fun cameraConfiguration(): CameraConfiguration?

    /**
     * Method that returns a bitmap view of the current frame that is ready to be displayed.
     *
     * @return the bitmap containing the current frame
     */
    fun asSysBitmap(): Bitmap? {
        val config = getCameraConfiguration() ?: return null

        return ImageConverter.asBitmap(config.pixelFormat, this.directBuffer, config.frameWidth, config.frameHeight)
    }

    /**
     * Method that returns a bitmap view of the current frame that is ready to be displayed.
     */
    external fun asBitmap(): IBitmap?
}
