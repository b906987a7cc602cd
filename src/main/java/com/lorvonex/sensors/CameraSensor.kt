/*
 * Drives a single camera through Camera2. Start opens the first camera id on a dedicated handler
 * thread. Callers then attach output surfaces: either plain preview surfaces or image readers that
 * pass each frame and its settings to a buffer listener. Every add or remove puts the surface
 * wrapper under a numeric id in a shared list and queues a session rebuild on a single-thread
 * executor. The rebuild builds a session over all valid surfaces, prepares a record request with a
 * chosen frame-rate range and the manual settings from the config, and starts it repeating. A
 * rebuild fails while no device is open, so surfaces added before start stay in the list without a
 * session until the next add or remove. Stop closes the session, then the device, then the thread.
 */
package com.lorvonex.sensors

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Range
import android.view.Surface
import com.lorvonex.datatypes.EsmCameraConfiguration
import com.lorvonex.internal.RunningObject
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import com.lorvonex.sdk.util.ImageConverter
import com.lorvonex.sdk.util.Util
import com.lorvonex.sdk.util.WaitForAsyncResult
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode
import com.lorvonex.sensors.core.EInterruptionReason
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The camera permission list goes to the base sensor, and openCamera checks it before doing
 * anything else.
 */
class CameraSensor(mContext: Context)
    : BasicSensor(mContext, arrayListOf(Manifest.permission.CAMERA)) {

    /// An open surface wrapper class with the 'Surface' exposed
    open class ISurfaceWrapper {
        /**
         * Starts as INVALID_ID, gets the next counter value in registerSurface and goes back to
         * INVALID_ID in unregisterSurface, so -1 here means the wrapper is not in the surface
         * list.
         */
        val mSurfaceID: AtomicInteger = AtomicInteger(INVALID_ID)
        /**
         * Null in this base class, and iGetSysSurfaces skips null surfaces, so subclasses must
         * override this for the wrapper to reach a session.
         */
        open val surface: Surface?
            get() = null

        companion object {
            const val INVALID_ID = -1
        }
    }

    /**
     * FRAMERATE_DEFAULT_30, FRAMERATE_HIGH_30 and FRAMERATE_HIGH_15 are the upper bounds
     * renewSession asks getBestRange for, and FRAMERATE_100 is the divisor in hasHighValueRanges.
     */
    companion object {
        const val FRAMERATE_INVALID = 0
        const val FRAMERATE_DEFAULT_30 = 30
        const val FRAMERATE_HIGH_30 = 300
        const val FRAMERATE_HIGH_15 = 150
        const val FRAMERATE_100 = 100

        /**
         * Convert camera characteristics to config map
         * @param input Camera characteristics
         * @param out The config map to be filled
         */
        fun toConfigMap(input: CameraCharacteristics?, out: MutableMap<String, String>?) {
            // Either null argument makes the call a no-op and leaves out untouched.
            if (input == null) {
                return
            }
            if (out == null) {
                return
            }
            // Stays 0 when the lens reports no focal lengths, and the field-of-view step below is
            // then skipped.
            var focalLengthMin: Float = 0f

            // Camera calibration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The intrinsic calibration array starts with the horizontal and vertical focal
                // lengths in pixels, and only those two entries are copied.
                val calib: FloatArray? = input.get(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION)
                if (calib != null) {
                    out["focalLengthHor"] = calib[0].toString()
                    out["focalLengthVer"] = calib[1].toString()
                }
            }

            // Get all focal lengths
            val availableFocalLens = input.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
            if (availableFocalLens != null) {
                // The first listed focal length is stored as the minimum, and an empty array
                // stores 0.0.
                focalLengthMin = if (availableFocalLens.isNotEmpty()) availableFocalLens[0] else 0.0f
                out["focalLengthMin"] = focalLengthMin.toString()
            }

            if (focalLengthMin != 0.0f) {
                val size = input.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                if (size != null) {
                    // Field of view in radians from 2·atan(size / (2·focal)), with both values in
                    // millimetres. For a 6.4 mm wide sensor and a 4 mm focal length this gives
                    // 2·atan(0.8) ≈ 1.349 rad.
                    val fov = Pair(
                        2 * Math.atan((size.width / (2 * focalLengthMin)).toDouble()).toFloat(),
                        2 * Math.atan((size.height / (2 * focalLengthMin)).toDouble()).toFloat()
                    )
                    out["hFov"] = fov.first.toString()
                    out["vFov"] = fov.second.toString()
                }
            }

            // Physical sensor size [mm]
            val size = input.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
            if (size != null) {
                out["physicalSensorWidth"] = size.width.toString()
                out["physicalSensorHeight"] = size.height.toString()
            }

            // Orientation
            input.get(CameraCharacteristics.SENSOR_ORIENTATION)?.let {
                out["orientation"] = it.toString()
            }

            // Max frame duration, converted to frames per second
            input.get(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION)?.let {
                // The maximum frame duration is in nanoseconds, so it gives the lowest frame rate.
                // For example, 1e9 / 100,000,000 ns stores 10.0.
                out["framerate"] = (TimeUnit.SECONDS.toNanos(1).toDouble() / it).toString()
            }

            // Exposure limits
            input.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)?.let {
                out["minExposure"] = it.lower.toString()
                out["maxExposure"] = it.upper.toString()
            }

            // Iso limits
            input.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)?.let {
                out["minIso"] = it.lower.toString()
                out["maxIso"] = it.upper.toString()
            }
        }

        /**
         * Convert total capture result to config map
         * @param input Total capture result
         * @param out The config map to be filled
         */
        fun toConfigMap(input: TotalCaptureResult?, out: MutableMap<String, String>?) {
            // Copies only the per-frame ISO and exposure time. A null result, as before the first
            // completed capture, writes nothing.
            if (input == null) {
                return
            }
            if (out == null) {
                return
            }

            // Iso
            input.get(CaptureResult.SENSOR_SENSITIVITY)?.let {
                out["iso"] = it.toString()
            }

            // Exposure (nanoseconds)
            input.get(CaptureResult.SENSOR_EXPOSURE_TIME)?.let {
                out["exposure"] = it.toString()
            }

            // Frame duration in nanoseconds
            input.get(CaptureResult.SENSOR_FRAME_DURATION)
        }

        /**
         * Fill a camera configuration from a config map
         * @param input The config map
         * @param out The camera configuration to be filled
         */
        fun updateCameraConfig(input: Map<String, String>?, out: CameraConfigurationKt?) {
            if (input == null) {
                return
            }
            if (out == null) {
                return
            }

            input["framerate"]?.let {
                if (it.isNotEmpty())
                    out.framerate = it.toDouble()
            }

            input["iso"]?.let {
                if (it.isNotEmpty())
                    out.isoValue = it.toDouble()
            }

            input["maxIso"]?.let {
                if (it.isNotEmpty())
                    out.maxIso = it.toDouble()
            }

            input["minIso"]?.let {
                if (it.isNotEmpty())
                    out.minIso = it.toDouble()
            }

            input["exposure"]?.let {
                if (it.isNotEmpty())
                    out.exposure = it.toDouble()
            }

            input["maxExposure"]?.let {
                if (it.isNotEmpty())
                    out.maxExposure = it.toDouble()
            }

            input["minExposure"]?.let {
                if (it.isNotEmpty())
                    out.minExposure = it.toDouble()
            }

            input["autoFocusMode"]?.let {
                if (it.isNotEmpty())
                    // toBoolean gives true only for "true" in any letter case, so any other
                    // non-empty text clears the flag.
                    out.autoFocusModeEnabled = it.toBoolean()
            }

            input["hFov"]?.let {
                if (it.isNotEmpty())
                    out.horizontalFOV = it.toDouble()
            }

            input["vFov"]?.let {
                if (it.isNotEmpty())
                    out.verticalFOV = it.toDouble()
            }

            input["focalLengthHor"]?.let {
                if (it.isNotEmpty())
                    out.focalLengthHorizontal = it.toFloat()
            }

            input["focalLengthVer"]?.let {
                if (it.isNotEmpty())
                    out.focalLengthVertical = it.toFloat()
            }

            input["focalLengthMin"]?.let {
                if (it.isNotEmpty())
                    out.focalLengthMinimum = it.toFloat()
            }

            input["physicalSensorWidth"]?.let {
                if (it.isNotEmpty())
                    out.physicalSensorWidth = it.toFloat()
            }

            input["physicalSensorHeight"]?.let {
                if (it.isNotEmpty())
                    out.physicalSensorHeight = it.toFloat()
            }
        }
    }

    /**
     * Picks a range whose upper bound equals targetFramerate, preferring a fixed one (lower == upper).
     * The first value of the result tells whether such a fixed range was found.
     */
    @Suppress("IfThenToElvis")
    private fun getBestRange(ranges: Array<Range<Int>>, targetFramerate: Int): Pair<Boolean, Range<Int>> {
        // An empty array returns (false, 0..0).
        var range = Range(0, 0)
        if (ranges.isEmpty()) {
            return Pair(false, range)
        }
        var bestMatchRangeIdx = -1
        var rangeIsSet = false
        // Only ranges whose upper bound equals the target count. A fixed one ends the search at
        // once, and a wider one replaces the best match only if its lower bound is higher. For
        // [15,30], [24,30], [30,30] and target 30, the best moves to [15,30] then [24,30], and
        // [30,30] returns (true, [30,30]).
        for (idx in ranges.indices) {
            val r = ranges[idx]
            val minFps = r.lower
            val maxFps = r.upper

            if (maxFps != null && targetFramerate == maxFps) {
                if (minFps < targetFramerate) {
                    // Prefer the range with the highest lower bound
                    if (bestMatchRangeIdx >= 0) {
                        if (minFps <= ranges[bestMatchRangeIdx].lower) {
                            continue
                        }
                    }
                    bestMatchRangeIdx = idx
                } else if (minFps > targetFramerate) {
                    continue
                } else {
                    range = Range(minFps, maxFps)
                    rangeIsSet = true
                    break
                }
            }
        }

        // No fixed range found: use the best partial match, or else the first range
        if (!rangeIsSet) {
            // With [7,30] and [15,30] and target 30 no fixed range exists, so (false, [15,30]) is
            // returned. If no upper bound matches at all, the first range comes back paired with
            // false.
            range = if (bestMatchRangeIdx >= 0) {
                ranges[bestMatchRangeIdx]
            } else {
                ranges.first()
            }
        }
        return Pair(rangeIsSet, range)
    }

    /**
     * Returns 'true' if the upper bound of the last range is at least 100
     */
    private fun hasHighValueRanges(ranges: Array<Range<Int>>): Boolean {
        // Uses integer division by FRAMERATE_100: an upper bound of 300 gives 3 and true, while 30
        // gives 0 and false. Only the last array entry is checked.
        return if (ranges.isNotEmpty()) {
            // Get the last range
            val maxFramerate = ranges.last().upper / FRAMERATE_100
            maxFramerate > 0
        } else {
            false
        }
    }

    /**
     * mBackgroundThread also serves as the open flag: openCamera returns early while it is
     * non-null, and closeCamera clears it.
     */
    private var mBackgroundThread: HandlerThread? = null
    private var mBackgroundHandler: Handler? = null
    private var cameraId: String = ""

    /**
     * Reacts only to events for the id of the open device. When another client takes the device it
     * sends an interruption with false, and when the device is free again it sends one with true.
     */
    private val availabilityCallback = object : CameraManager.AvailabilityCallback() {

        var wasRunning = false

        override fun onCameraAvailable(_cameraId: String) {
            val cameraDevice = cameraDevice
            if (cameraDevice == null || (cameraDevice.id != _cameraId)) {
                return
            }

            notifyInterruptionEvent(EInterruptionReason.VideoDeviceInUseByAnotherClient, true)
        }

        override fun onCameraUnavailable(_cameraId: String) {
            val cameraDevice = cameraDevice
            if (cameraDevice == null || (cameraDevice.id != _cameraId)) {
                return
            }

            // Records whether the sensor was running at the moment the device became unavailable.
            wasRunning = (getState() == RunningObject.EState.Running)
            notifyInterruptionEvent(EInterruptionReason.VideoDeviceInUseByAnotherClient, false)
        }
    }

    private fun getManager(): CameraManager {
        return mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    // Opens the first camera device and waits until it is opened or fails
    @SuppressLint("MissingPermission")
    private fun openCamera(): EErrorCode {
        if (!hasPermissions(true)) {
            return EErrorCode.NoPermission
        }

        try {
            // Already open
            if (mBackgroundThread != null) {
                return EErrorCode.OperationSucceeded
            }

            // Counted down by onOpened, onDisconnected or onError, so await returns once the open
            // attempt ends either way. onClosed does not count down.
            val latch = CountDownLatch(1)
            // Start a background thread that will
            // handle the camera state callback
            val bkThread = HandlerThread("Camera Background")
            bkThread.start()

            mBackgroundThread = bkThread
            mBackgroundHandler = Handler(mBackgroundThread!!.looper)

            // Register
            getManager().registerAvailabilityCallback(availabilityCallback, mBackgroundHandler)

            val stateCallback = object: CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    latch.countDown()
                }

                override fun onClosed(camera: CameraDevice) {
                    cameraDevice = null
                }

                override fun onDisconnected(camera: CameraDevice) {
                    // A disconnect or error while opening stops the sensor and releases the latch.
                    // cameraDevice stays null in that case, so openCamera reports failure below.
                    stop()
                    latch.countDown()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    stop()
                    latch.countDown()
                }
            }

            // Always uses the first id in the list. An empty list throws here, and the catch
            // closes everything and reports failure.
            cameraId = getManager().cameraIdList[0]
            getManager().openCamera(cameraId, stateCallback, mBackgroundHandler)

           // Waits on the calling thread, with no timeout, until one of the three counting
           // callbacks fires.
           latch.await()
           if (cameraDevice == null) {
               closeCamera()
               return EErrorCode.OperationFailed
           }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            closeCamera()
            return EErrorCode.OperationFailed
        }

        return EErrorCode.OperationSucceeded
    }

    /**
     * The session is stopped before its device is closed, and the handler thread is quit last
     * because the device and availability callbacks run on it.
     */
    private fun closeCamera() {
        // Unregister
        getManager().unregisterAvailabilityCallback(availabilityCallback)

        closeSession()

        try {
            cameraDevice?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        cameraDevice = null


        if (mBackgroundThread != null) {
            // quitSafely lets callbacks already queued on the looper finish before it ends.
            mBackgroundThread!!.quitSafely()
        }
        mBackgroundThread = null
        mBackgroundHandler = null
    }

    private fun closeSession() {
        try {
            // stopRepeating comes before close. An exception from either is only logged, and the
            // field is cleared anyway.
            cameraSession?.stopRepeating()
            cameraSession?.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        cameraSession = null
    }

    private fun getCameraCharacteristics(): CameraCharacteristics? {
        // Returns null while no device is open.
        return getManager().getCameraCharacteristics(cameraDevice?.id ?: return null)
    }

    private fun createSession(surfaces: ArrayList<Surface>): Pair<EErrorCode, CameraCaptureSession?> {
        // Fails at once when no device is open or the surface list is empty.
        val cameraDevice = cameraDevice ?: return Pair(EErrorCode.OperationFailed, null)
        if (surfaces.isEmpty()) {
            return Pair(EErrorCode.OperationFailed, null)
        }

        // Filled by whichever session state callback fires, and that value is what this method
        // returns.
        var cbResult = WaitForAsyncResult<Pair<EErrorCode, CameraCaptureSession?>>()
        val stateCallback = object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                cbResult.fill(Pair(EErrorCode.OperationSucceeded, session))
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                cameraSession = null
                cbResult.fill(Pair(EErrorCode.Error, null))
                Log.d("GEMSDK", "onConfigureFailed")
            }
        }

        try {
            // From Android P each surface gets its own OutputConfiguration with group id -1,
            // meaning no shared surface group, and the callbacks run on the main executor. Older
            // versions use the surface-list API on the background handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val outputs = ArrayList<OutputConfiguration>()
                surfaces.forEach {
                    outputs.add(OutputConfiguration(-1, it))
                }

                val sessionConfiguration = SessionConfiguration(
                    SessionConfiguration.SESSION_REGULAR,
                    outputs,
                    mContext.mainExecutor,
                    stateCallback
                )

                // Create a new capture session
                cameraDevice.createCaptureSession(sessionConfiguration)
            } else {
                // Create a new capture session
                cameraDevice.createCaptureSession(surfaces, stateCallback, mBackgroundHandler)
            }

            // Returns the pair filled by onConfigured or onConfigureFailed. An exception from
            // session creation is caught and reported as OperationFailed.
            return cbResult.get()!!
        } catch (ex: Exception) {
            ex.printStackTrace()
            return Pair(EErrorCode.OperationFailed, null)
        }
    }

    /**
     * Replaced by each successful renewSession and cleared by closeSession.
     */
    internal var cameraSession: CameraCaptureSession? = null
    /**
     * Set by onOpened and cleared by onClosed and closeCamera.
     */
    private var cameraDevice: CameraDevice? = null
    /**
     * Registered wrappers. registerSurface, unregisterSurface and iGetSysSurfaces synchronize on
     * the list itself.
     */
    private val mCustomSurfaces = ArrayList<ISurfaceWrapper>()
    /**
     * Next id to hand out. Ids start at 0 and only ever increase, so a removed id is not given out
     * again.
     */
    private var counterSurfaceId = 0
    /**
     * A single thread, so session rebuilds from add and remove calls run one after another.
     */
    private val renewExecutor = Executors.newSingleThreadExecutor()
    /**
     * Last capture result, written by the repeating request's callbacks and read by
     * buffer-listener image callbacks.
     */
    private var mTotalCaptureResult: TotalCaptureResult? = null

    private fun applyConfig(
        captureRequestBuilder: CaptureRequest.Builder?) {

        if (captureRequestBuilder == null) {
            return
        }

        val externalConfig: Map<String, String>? = mConfig
        // Without characteristics the builder is left as the template made it, without even
        // setting auto mode.
        val staticCharacteristics = getCameraCharacteristics() ?: return

        // 3A auto mode
        val defaultMode = { captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO) }
        // A missing or empty config keeps full 3A auto mode.
        if (externalConfig.isNullOrEmpty()
        ) {
            defaultMode()
            return
        }

        val filteredSize = externalConfig.filter {
            val allowedKeys = arrayListOf(
                "width",
                "height",
                "pxformat"
            )
            allowedKeys.contains(it.key)
        }.size

        // If every key is width, height or pxformat, there are no capture settings and auto mode
        // is used. For example, {width, height} gives 2 <= 2, while {width, framerate} gives 2 > 1
        // and takes the manual path. On that path auto-exposure is first switched off and turned
        // back on at the end unless an exposure time is applied.
        if (externalConfig.size <= filteredSize) {
            defaultMode()
            return
        }

        // 3A
        captureRequestBuilder.set(
            CaptureRequest.CONTROL_AE_MODE,
            CaptureRequest.CONTROL_AE_MODE_OFF
        )

        // Use the first available aperture
        externalConfig["setMinAperture"]?.let {
            // Only the presence of the key matters. Its value is ignored, and the first listed
            // aperture is used.
            val availableApertures = staticCharacteristics
                .get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)
            if (availableApertures != null) {
                if (availableApertures.isNotEmpty()) {
                    captureRequestBuilder.set(CaptureRequest.LENS_APERTURE, availableApertures[0])
                }
            }
        }

        //// Focuser

        // Auto focus is turned off only when explicitly disabled
        externalConfig["autoFocusMode"]?.let {
            // Auto focus is switched off only for a non-empty value other than "true" in any
            // letter case. Otherwise the template's AF mode stays.
            if (it.isNotEmpty() && !(it.toBoolean())) {
                captureRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_OFF
                )
            }
        }

        // Set focuser
        externalConfig["lensFocusDist"]?.let {
            // The distance is parsed as a float. Bad text throws, and the catch in renewSession
            // turns that into OperationFailed.
            if (it.isNotEmpty()) {
                captureRequestBuilder.set(
                    CaptureRequest.LENS_FOCUS_DISTANCE,
                    it.toFloat()
                )
            }
        }

        // Fps
        externalConfig["framerate"]?.let {
            if (it.isNotEmpty()) {
                // Applied only as the fixed range [n, n], and only if the device lists it. For
                // example, "30" sets [30,30] when that exact range is advertised, and otherwise
                // the range chosen in renewSession stays. Non-integer text such as "29.97" throws.
                val framerate = it.toInt()

                val fpsRange = Range(framerate, framerate)

                val ranges = staticCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)

                // Check if the range is supported by this dev
                if (ranges != null && ranges.contains(fpsRange)) {
                    captureRequestBuilder.set(
                        CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        fpsRange
                    )
                }
            }
        }


        // IsoValue
        externalConfig["iso"]?.let {
            // ISO is set only when it lies in minIso..maxIso from the same config. A missing bound
            // counts as 0, so with no maxIso only an ISO of 0 passes.
            val isoStr = externalConfig["iso"]
            val minIsoStr = externalConfig["minIso"]
            val maxIsoStr = externalConfig["maxIso"]
            if (!isoStr.isNullOrEmpty()) {
                val isoValue = isoStr.toInt()
                val minIso = if (!minIsoStr.isNullOrEmpty()) minIsoStr.toInt() else 0
                val maxIso = if (!maxIsoStr.isNullOrEmpty()) maxIsoStr.toInt() else 0

                if (isoValue in minIso..maxIso) {
                    captureRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, isoValue)
                }
            }
        }


        // Set exposure time in nanoseconds
        var exposureWasSet = false
        externalConfig["exposure"]?.let {
            // Exposure time in nanoseconds, checked with the same bounds rule as ISO. For example,
            // 10000000 with bounds 100000..500000000 is applied and sets exposureWasSet.
            val exposureStr = externalConfig["exposure"]
            val minExposureStr = externalConfig["minExposure"]
            val maxExposureStr = externalConfig["maxExposure"]

            if (!exposureStr.isNullOrEmpty()) {
                val exposureTime: Long = exposureStr.toLong()
                val minExposure = if (!minExposureStr.isNullOrEmpty()) minExposureStr.toLong() else 0L
                val maxExposure = if (!maxExposureStr.isNullOrEmpty()) maxExposureStr.toLong() else 0L

                if (exposureTime in minExposure..maxExposure) {
                    captureRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime)
                    exposureWasSet = true
                }
            }
        }

        // Without an exposure time, turn auto-exposure back on
        if (!exposureWasSet) {
            // Switches auto-exposure back on whenever no in-range exposure time was applied. This
            // includes configs that only set ISO, focus or framerate.
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON
            )
        }
    }

    /**
     * @return The registered surface wrapper with the given id, or null if there is none
     */
    private fun getSurfaceById(surfaceID: Int) : ISurfaceWrapper? {
        // A linear scan by id. INVALID_ID never matches, because registered wrappers always hold a
        // counter value.
        mCustomSurfaces.forEach { surface ->
            if (surface.mSurfaceID.get() == surfaceID) {
                return surface
            }
        }
        return null
    }

    /**
     * A snapshot taken under the list lock that drops null and invalid surfaces, so a released
     * surface is left out of the next session.
     */
    private fun iGetSysSurfaces(): ArrayList<Surface> {
        val newSurfaces = ArrayList<Surface>()
        synchronized(mCustomSurfaces) {
            mCustomSurfaces.forEach {
                val s = it.surface
                if (s != null && s.isValid) {
                    newSurfaces.add(s)
                }
            }
        }
        return newSurfaces
    }

    private fun registerSurface(surface: ISurfaceWrapper) {
        surface.mSurfaceID.set(counterSurfaceId++)
        synchronized(mCustomSurfaces) { mCustomSurfaces.add(surface) }
    }

    private fun unregisterSurface(surface: ISurfaceWrapper) {
        surface.mSurfaceID.set(ISurfaceWrapper.INVALID_ID)
        synchronized(mCustomSurfaces) { mCustomSurfaces.remove(surface) }
    }

    /**
     * Recreates the camera session with all registered valid surfaces
     * and starts the repeating capture request.
     * @return error code
     */
    private fun renewSession(): EErrorCode {
        // Fails when no device is open and leaves the current session as it is.
        val cameraDevice = this.cameraDevice ?: return EErrorCode.OperationFailed

        var sysSurfaces = iGetSysSurfaces()
        // With no valid surfaces the current session is stopped and closed, and success is returned.
        if (sysSurfaces.isEmpty()) {
            closeSession()
            return EErrorCode.OperationSucceeded
        }

        // Camera2 closes the previous session of a device when a new one is created on it, so the
        // old session is not closed here explicitly.
        val session = createSession(sysSurfaces).second
        if (session == null) {
            this.cameraSession = null
        }
        else{
            this.cameraSession = session

            try {
                // TEMPLATE_RECORD gives the base values. The frame-rate range and the config
                // values are set on top of it.
                val captureRequest = cameraDevice.createCaptureRequest(
                    CameraDevice.TEMPLATE_RECORD
                )

                //// Set FPS range
                val characteristics = getCameraCharacteristics()
                val ranges = characteristics?.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)

                // Stays 0..0 when the device lists no target fps ranges.
                var bestAdaptedRange = Range(0, 0)
                if (ranges != null) {
                    // Check whether the ranges report high frame rate values
                    val hasHighFrameratesSupport = hasHighValueRanges(ranges)
                    // If the device's last range reaches 100 or more, an exact upper bound of 300
                    // is tried first. If no fixed range matches there, the result for 150 is used
                    // even when it is not fixed. Other devices use 30.
                    if (hasHighFrameratesSupport) {
                        // We force to work at 30fps
                        var pair = getBestRange(ranges, FRAMERATE_HIGH_30)
                        bestAdaptedRange = if (pair.first) {
                            pair.second
                        }
                        else{
                            // We use the 15fps
                            pair = getBestRange(ranges, FRAMERATE_HIGH_15)
                            pair.second
                        }

                    } else {
                        // We force to work at 30fps
                        bestAdaptedRange = getBestRange(ranges, FRAMERATE_DEFAULT_30).second
                    }
                }

                // Set the range
                captureRequest.set(
                    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    bestAdaptedRange
                )

                Log.i("GEMSDK", "CONTROL_AE_TARGET_FPS_RANGE set to min: ${bestAdaptedRange.lower}, max: ${bestAdaptedRange.upper}")

                // Set surfaces
                sysSurfaces.forEach {
                    captureRequest.addTarget(it)
                }
                // Runs after the range is set, so a listed fixed framerate from the config
                // replaces the chosen range.
                applyConfig(captureRequest)

                // Start the repeating capture request
                val finishedSession = WaitForAsyncResult<EErrorCode>()
                val sessionCallback = object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureCompleted(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        result: TotalCaptureResult
                    ) {
                        mTotalCaptureResult = result
                        finishedSession.fill(EErrorCode.OperationSucceeded)
                    }

                    override fun onCaptureFailed(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        failure: CaptureFailure) {
                        mTotalCaptureResult = null
                        finishedSession.fill(EErrorCode.Error)
                        Log.d("GEMSDK", "CameraSensor onCaptureFailed: $failure")
                    }
                }

                // The capture callbacks run on the background handler, and the method returns what
                // they filled into finishedSession.
                session.setRepeatingRequest(captureRequest.build(), sessionCallback, mBackgroundHandler)
                return finishedSession.get()!!
            }
            catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

       // Reached when session creation fails or when building or starting the request throws.
       return EErrorCode.OperationFailed
    }

    override fun internalStart(preferences: kotlin.collections.Map<String, String>?): EErrorCode {
        // Only opens the camera. Sessions are built when surfaces are added or removed.
        val error = openCamera()
        if (error != EErrorCode.OperationSucceeded) {
            return error
        }

        return EErrorCode.OperationSucceeded
    }

    override fun internalStop() {
        // Closes the session, the device and the handler thread.
        closeCamera()
    }

    /**
     * Registers the wrapper and queues renewSession, then returns before the rebuild runs, so
     * success here does not mean a session was created. A surface or id that is already known
     * returns success without registering again.
     */
    private fun addSurfaceWrapped(surface: ISurfaceWrapper): EErrorCode {
        try {
            surface.surface?.apply {
                // A null surface passes this check. It is registered but then skipped by
                // iGetSysSurfaces.
                if (!isValid) {
                    return EErrorCode.OperationFailed
                }
            }

            // Return success if surface already exists
            mCustomSurfaces.forEach {
                if (it.surface == surface.surface) {
                    return EErrorCode.OperationSucceeded
                }
            }

            // Return success if a surface with this id is already registered
            val existingWrapper = getSurfaceById(surface.mSurfaceID.get())
            if (existingWrapper != null) {
                return EErrorCode.OperationSucceeded
            }

            // Set surface
            registerSurface(surface)

            // The returned Future is not kept, so a failed rebuild shows only in the logs and in
            // cameraSession.
            renewExecutor.submit<EErrorCode> {
               return@submit renewSession()
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            // Unregister
            unregisterSurface(surface)
            return EErrorCode.OperationFailed
        }

        return EErrorCode.OperationSucceeded
    }

    /**
     * @param surfaceID The id of the surface to be removed.
     * @return The error code value of removeSurface.
     */
    fun nRemoveSurface(surfaceID: Int): Int {
        // Same as removeSurface, but returns the numeric error value.
        return removeSurface(surfaceID).value
    }

    fun removeSurface(surfaceID: Int): EErrorCode {
        try {
            // An unknown id fails. Otherwise the wrapper is removed before the rebuild is queued,
            // so the next session leaves it out, and with no surfaces left the rebuild just closes
            // the session.
            val surface = getSurfaceById(surfaceID) ?: return EErrorCode.OperationFailed

            // Unregister
            unregisterSurface(surface)

            renewExecutor.submit<EErrorCode> {
                return@submit renewSession()
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            return EErrorCode.OperationFailed
        }

        return EErrorCode.OperationSucceeded
    }

    /**
     * @param listener Image reader callback.
     * @return Pair<Int, Int> (<error code value>, surfaceID).
     * SurfaceID is returned -1 on error or otherwise a valid id which can be used later to remove the surface
     */
    fun addBufferListener(listener: ICameraBufferListener,
                          reqWidth: Int,
                          reqHeight: Int,
                          reqFormat: Int
    ): Pair<Int, Int> {
        // These defaults give (failed, -1) unless addSurfaceWrapped is reached.
        var error: EErrorCode = EErrorCode.OperationFailed
        var surfaceID: Int = ISurfaceWrapper.INVALID_ID
        try {
            // Not supported prior android 4.4
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                throw Exception("Bad android version")
            }

            // Get image format
            val reqPxf: EImagePixelFormat = (try {
                // Picks the enum entry whose string form parses to reqFormat. If none matches,
                // first throws, the error is logged and null is returned, and !! then throws so
                // the outer catch returns (failed, -1).
                EImagePixelFormat.values().first { it.toString().toInt() == reqFormat }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EImagePixelFormat::class}, value: $reqFormat  !!")
                null
            })!!

            // Create image reader
            val reader = ImageExtractorSurface(reqWidth, reqHeight, reqPxf.imageFormat) {
                val width = it.width
                val height = it.height

                val timestamp = System.currentTimeMillis()
                val imgRotation = Util.getDisplayRotationDegree(mContext)
                // Starts from a copy of the preferences, so merging frame data never changes them.
                // Capture-result keys go in first, then static characteristics, which overwrite
                // any preference with the same name.
                val configCopy = HashMap(preferences)

                // Populate
                toConfigMap(mTotalCaptureResult, configCopy)
                toConfigMap(getCameraCharacteristics(), configCopy)

                // Update based on params
                val config = CameraConfigurationKt()
                // Fields whose keys are absent keep the CameraConfigurationKt defaults of zero or
                // false.
                updateCameraConfig(configCopy, config)

                // Set enum orientation
                config.orientation = when (imgRotation) {
                    0, 90, 180, 270 -> EOrientationType.LandscapeLeft.value
                    else -> {
                        // Unknown rotation is detected
                        EOrientationType.Unknown.value
                    }
                }

                // Rotate if needed
                val buff = when (imgRotation) {
                    // Rotations of 90 and 180 rotate the YUV data natively. Any other value, 270
                    // included, is copied without rotation.
                    90 ->
                        ImageConverter.nativeRotateYUV420Degree90(it)
                    180 ->
                        ImageConverter.nativeRotateYUV420Degree180(it)
                    else ->
                        ImageConverter.toByteBuffer(it)
                }

                // Set picture configuration
                config.resWidth = if (imgRotation != 90) width else height
                config.resHeight = if (imgRotation != 90) height else width

                // Notify listener
                buff?.let {
                    // A null buffer drops the frame without notifying the listener.
                    listener.onNewCameraBuffer(timestamp, it, config.resWidth, config.resHeight, reqPxf, EsmCameraConfiguration.produce(config))
                }
            }

            // Get output result
            error = addSurfaceWrapped(reader)
            // The id of the new reader, or -1 when it was not registered.
            surfaceID = reader.mSurfaceID.get()
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            surfaceID = ISurfaceWrapper.INVALID_ID
        }

        return Pair(error.value, surfaceID)
    }

    /**
     * @param surface A new surface where preview or video stream will be redirected to
     * @return Pair<Int, Int> (<error code value>, surfaceID). SurfaceID is -1 when the surface can not be added.
     */
    fun addSurface(surface: Surface?): Pair<Int, Int> {
        var surfaceID: Int = ISurfaceWrapper.INVALID_ID
        var error: EErrorCode = EErrorCode.OperationFailed

        // Null or invalid surfaces fail before any wrapper is created.
        if (surface == null || !surface.isValid) {
            return Pair(error.value, surfaceID)
        }

        try {
            val finalSurface = surface
            // An anonymous wrapper whose surface getter always returns the caller's Surface.
            val finalSurfaceWrapper = object : ISurfaceWrapper() {
                override val surface: Surface?
                    get() = finalSurface
            }

            // Get output result
            error = addSurfaceWrapped(finalSurfaceWrapper)
            // If this Surface was added before, the call reports success but the id is -1, because
            // the new wrapper was never registered.
            surfaceID = finalSurfaceWrapper.mSurfaceID.get()
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }

        return Pair(error.value, surfaceID)
    }
}
