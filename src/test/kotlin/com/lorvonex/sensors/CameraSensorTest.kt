/*
 * Checks CameraSensor and CameraSensorWrapper against Robolectric's camera2 shadow. It covers
 * opening the camera and building a session with the frame reader and outside surfaces,
 * interruptions while the camera is removed, a disconnect stopping the sensor, and permission or
 * missing-camera failures. It also covers refused surfaces and formats, the ImageExtractorSurface
 * frame path, and the camera configuration derived from characteristics. The shared listener
 * records every state and interruption event in order, so tests compare whole histories.
 */
package com.lorvonex.sensors

import android.Manifest
import android.app.Application
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Range
import android.util.SizeF
import android.view.Surface
import com.lorvonex.TestHost
import com.lorvonex.internal.RunningObject.EState
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import com.lorvonex.sensors.core.EErrorCode
import com.lorvonex.sensors.core.EInterruptionReason
import com.lorvonex.sensors.core.EPermissionStatus
import com.lorvonex.sensors.core.SensorListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import kotlin.math.atan

@RunWith(RobolectricTestRunner::class)
class CameraSensorTest {
    private val context = TestHost.context
    private val manager = context.getSystemService(CameraManager::class.java)
    private val states = mutableListOf<EState>()
    private val interruptions = mutableListOf<Pair<EInterruptionReason, Boolean>>()
    private val listener = object : SensorListener() {
        override fun onStateChanged(state: EState) { states += state }
        override fun onInterruptionEvent(event: EInterruptionReason, ended: Boolean) { interruptions += event to ended }
    }
    /**
     * The engine's frame listener. No frame reaches it here: Robolectric's camera session sends no
     * captures, and its ImageReader images have no planes for ImageConverter (the extractor test
     * goes as far as Robolectric allows).
     */
    private val frames = object : ICameraBufferListener(0) {}

    /**
     * Builds CameraCharacteristics holding only the given keys, written through the Robolectric
     * shadow. The unchecked cast lets keys with different value types share one vararg.
     */
    private fun characteristics(vararg values: Pair<CameraCharacteristics.Key<*>, Any>) =
        ShadowCameraCharacteristics.newCameraCharacteristics().also { c ->
            val shadow = Shadow.extract<ShadowCameraCharacteristics>(c)
            @Suppress("UNCHECKED_CAST")
            values.forEach { (key, value) -> shadow.set(key as CameraCharacteristics.Key<Any>, value) }
        }

    /**
     * Registers camera "0" with two frame-rate ranges. Removing and re-adding this id stands for
     * the camera being taken and freed.
     */
    private fun addCamera() = shadowOf(manager).addCamera("0", characteristics(
        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES to arrayOf(Range(15, 30), Range(30, 30))
    ))

    /**
     * The permission is granted on the application, which `TestHost.context` is cast to.
     */
    private fun grantCamera() = shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)

    @Test
    fun theFirstCameraOpensAndTakesTheFrameReaderAndOutsideSurfacesIntoItsSession() {
        grantCamera()
        addCamera()
        val sensor = CameraSensor(context).apply { setListener(listener) }

        // Preferences are passed as strings.
        assertEquals(EErrorCode.OperationSucceeded, sensor.start(mapOf("framerate" to "30", "autoFocusMode" to "false")))
        // The second number is the output's index: 0 for the frame reader, then 1 for the preview
        // surface. A refused output gets -1.
        assertEquals(Pair(0, 0), sensor.addBufferListener(frames, 4, 2, EImagePixelFormat.YUV_420_888.value))
        val preview = Surface(SurfaceTexture(0))
        assertEquals(Pair(0, 1), sensor.addSurface(preview))
        // The session opens asynchronously. This loop idles the main looper and sleeps 2 ms up to
        // 500 times until `cameraSession` appears.
        repeat(500) { if (sensor.cameraSession == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(2) } }
        assertNotNull(sensor.cameraSession)
        // Removing index 1 succeeds once. A second removal of the same index finds nothing and
        // fails.
        assertEquals(EErrorCode.OperationSucceeded.value, sensor.nRemoveSurface(1))
        assertEquals(EErrorCode.OperationFailed.value, sensor.nRemoveSurface(1))

        sensor.stop()
        // Stopping clears the session before `stop` returns.
        assertNull(sensor.cameraSession)
        assertEquals(listOf(EState.Starting, EState.Running, EState.Stopping, EState.Stopped), states)
    }

    @Test
    fun framesDrawnIntoTheExtractorSurfaceReachItsListenerAndAreClosed() {
        val seen = mutableListOf<Triple<Int, Int, Int>>()
        // The callback is given each image the reader produces.
        val extractor = ImageExtractorSurface(4, 2, ImageFormat.YUV_420_888) { seen += Triple(it.width, it.height, it.format) }
        // The reader holds two images: a third frame arrives only if each one was closed.
        repeat(3) {
            // Posting a canvas pushes one frame into the reader's surface, and idling runs the
            // image-available callback.
            extractor.surface.unlockCanvasAndPost(extractor.surface.lockCanvas(null))
            shadowOf(Looper.getMainLooper()).idle()
        }
        extractor.stop()
        assertEquals(List(3) { Triple(4, 2, ImageFormat.YUV_420_888) }, seen)
    }

    @Test
    fun anotherClientTakingTheCameraInterruptsTheSensorUntilItIsFreeAndADisconnectStopsIt() {
        grantCamera()
        addCamera()
        val sensor = CameraSensorWrapper(context).apply { setListener(listener) }
        // Null preferences are accepted.
        sensor.start(null)

        // Removing the camera id interrupts the sensor at once. Adding it back returns it to
        // Running without a restart.
        shadowOf(manager).removeCamera("0")
        assertEquals(EState.Interrupted, sensor.getState())
        addCamera()
        assertEquals(EState.Running, sensor.getState())
        // The loop only sleeps without idling the main looper, so the Stopped state has to come
        // without main-looper work.
        shadowOf(manager).triggerDisconnect()
        repeat(500) { if (sensor.getState() != EState.Stopped) Thread.sleep(2) }
        assertEquals(EState.Stopped, sensor.getState())
        val reason = EInterruptionReason.VideoDeviceInUseByAnotherClient
        // There are two events with the same reason: `ended` is false when the camera goes and
        // true when it comes back.
        assertEquals(listOf(reason to false, reason to true), interruptions)
    }

    @Test
    fun withoutPermissionOrACameraTheSensorStaysStopped() {
        val sensor = CameraSensorWrapper(context).apply { setListener(listener) }
        // Without the CAMERA permission, start fails before opening anything, and the state
        // history records Starting then Stopped.
        assertEquals(EErrorCode.NoPermission, sensor.start(null))
        assertEquals(EPermissionStatus.PermissionDenied, sensor.getPermissionsStatus())

        grantCamera()
        assertEquals(EPermissionStatus.PermissionGranted, sensor.getPermissionsStatus())
        // With the permission but no camera, start fails and the state falls back to Stopped.
        assertEquals(EErrorCode.OperationFailed, sensor.start(null))
        assertEquals(EState.Stopped, sensor.getState())
        // A failed open leaves nothing behind: the next start opens the camera that appeared.
        addCamera()
        assertEquals(EErrorCode.OperationSucceeded, sensor.start(null))
        shadowOf(manager).removeCamera("0")
        assertEquals(EState.Interrupted, sensor.getState())
        sensor.stop()
        // Each failed start adds Starting, Stopped. The third start runs, is interrupted by the
        // removal, and stops from Interrupted through Stopping.
        assertEquals(listOf(EState.Starting, EState.Stopped, EState.Starting, EState.Stopped, EState.Starting, EState.Running,
            EState.Interrupted, EState.Stopping, EState.Stopped), states)
    }

    @Test
    fun missingOrReleasedSurfacesAndUnknownFormatsAreRefused() {
        val sensor = CameraSensorWrapper(context)
        val failed = EErrorCode.OperationFailed.value
        // A null surface and a released surface are both refused with index -1.
        assertEquals(Pair(failed, -1), sensor.addSurface(null))
        assertEquals(Pair(failed, -1), sensor.addSurface(Surface(SurfaceTexture(0)).apply { release() }))
        // A format value with no EImagePixelFormat match is refused the same way.
        assertEquals(Pair(failed, -1), sensor.addBufferListener(frames, 4, 2, 99))
    }

    @Test
    fun eachFramesConfigurationIsWorkedOutFromTheCharacteristics() {
        // `toConfigMap` adds entries from the characteristics to this map, and
        // `updateCameraConfig` reads them with the preset autofocus entry.
        val map = mutableMapOf("autoFocusMode" to "true")
        CameraSensor.toConfigMap(characteristics(
            CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS to floatArrayOf(4f),
            CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE to SizeF(6.4f, 4.8f),
            CameraCharacteristics.LENS_INTRINSIC_CALIBRATION to floatArrayOf(1000f, 990f, 320f, 240f, 0f),
            CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE to Range(100, 3200),
            CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE to Range(1_000L, 1_000_000L),
            CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION to 50_000_000L
        ), map)
        val config = CameraConfigurationKt().also { CameraSensor.updateCameraConfig(map, it) }

        // The field of view is 2·atan(size / (2·focal)): 6.4 / (2·4) = 0.8 horizontally and 4.8 /
        // 8 = 0.6 vertically.
        assertEquals(2 * atan(0.8), config.horizontalFOV, 1e-6)
        assertEquals(2 * atan(0.6), config.verticalFOV, 1e-6)
        // The pixel focal lengths come from the first two calibration entries. The minimum focal
        // length comes from the available lengths, and the physical size is copied as given.
        assertEquals(listOf(1000f, 990f, 4f, 6.4f, 4.8f), with(config) {
            listOf(focalLengthHorizontal, focalLengthVertical, focalLengthMinimum, physicalSensorWidth, physicalSensorHeight)
        })
        // The ISO and exposure limits are the two range ends, widened to doubles.
        assertEquals(listOf(100.0, 3200.0, 1_000.0, 1_000_000.0), listOf(config.minIso, config.maxIso, config.minExposure, config.maxExposure))
        assertEquals(true, config.autoFocusModeEnabled)
        // The longest frame, 50 ms, is 20 frames per second.
        assertEquals(20.0, config.framerate, 1e-9)
    }
}
