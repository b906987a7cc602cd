/*
 * Records camera video and, optionally, microphone audio to an MP4 file through MediaRecorder,
 * while a RunningObject controls which calls are allowed in which state. startRecording configures
 * and starts the recorder and exposes an input Surface that the camera side draws into.
 * pauseRecording needs a Running recorder and resumeRecording a Paused one, while stopRecording
 * tears everything down from any state. Every state transition is forwarded to the
 * ICameraRecorderListener. When MediaRecorder reaches a size or duration limit, the recording is
 * stopped after the interruption is reported. Companion helpers read a file's duration and pass
 * files to Util for export.
 */
package com.lorvonex.recorder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaCodec
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Surface

import androidx.core.content.ContextCompat

import com.lorvonex.internal.RunningObject
import com.lorvonex.sdk.util.IProgressListenerGP
import com.lorvonex.sdk.util.Util
import com.lorvonex.sensors.ETemperatureLevel
import com.lorvonex.sensors.TemperatureSensor
import com.lorvonex.sensors.core.EErrorCode

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class CameraRecorder(val mContext: Context) {
    fun setListener(value: ICameraRecorderListener) {
        listener = value
    }

    /**
     * Returns milliseconds since start succeeded, including any paused time. After stopRecording
     * the start time is 0, so this returns the raw current epoch time.
     */
    fun getCurrentVideoTime(): Long {
        return System.currentTimeMillis() - mStartedTimestamp
    }

    fun getRecordingSurface(): Surface? = mRecordingSurface

    fun getVideoFilePath(): String? = mLastRecordedVideopath

    fun getState(): RunningObject.EState {
        return stateMachine.state
    }

    /**
     * Returns the same state as an Int, e.g. Running gives 2 and Paused gives 5.
     */
    fun iGetState(): Int {
        return stateMachine.state.value
    }

    fun hasPermission(value: String): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext, value
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Builds a path in the DCIM folder of the app's external files dir, creating the folder if
     * needed and returning null if that fails. A null or empty name falls back to a
     * yyyyMMdd_HHmmss stamp, so startRecording's empty path yields VID_<stamp>.mp4. This is the
     * only place mLastRecordedVideopath is set, so getVideoFilePath reflects only recordings given
     * an empty path.
     */
    private fun getOutputPath(customName: String? = null): String? {
        var outputFile: String? = null
        val fileFolder =
            File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())

        if (!fileFolder.exists() && !fileFolder.mkdirs()) {
            return null
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

        if (!customName.isNullOrEmpty()) {
            outputFile =
                File(fileFolder.path + File.separator + "VID_" + customName + ".mp4").toString()
        } else {
            outputFile =
                File(fileFolder.path + File.separator + "VID_" + timeStamp + ".mp4").toString()
        }

        mLastRecordedVideopath = outputFile
        return outputFile
    }

    /**
     * Sets the microphone mute flag while the audio mode is temporarily MODE_NORMAL, then restores
     * the previous mode. A mute request is ignored while mRecordAudio is false. stopRecording
     * passes false, so it always unmutes.
     */
    private fun setAudioMuted(value: Boolean) {
        if (!mRecordAudio && value) {
            return
        }

        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mode = audioManager.mode
        audioManager.mode = AudioManager.MODE_NORMAL

        if (audioManager.isMicrophoneMute != value) {
            audioManager.isMicrophoneMute = value
        }

        audioManager.mode = mode
    }

    /**
     * Needs API 24 for MediaRecorder.pause. Only a Running recorder can move to Pausing, so a
     * stopped or already paused recorder returns OperationFailed without touching MediaRecorder.
     */
    fun pauseRecording(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return EErrorCode.OperationFailed.value
        }

        if (!stateMachine.updateState(RunningObject.EState.Pausing)) {
            return EErrorCode.OperationFailed.value
        }

        try {
            mMediaRecorder?.pause()
            stateMachine.updateState(RunningObject.EState.Paused)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return EErrorCode.OperationSucceeded.value
    }

    /**
     * Works like pauseRecording in reverse: only Paused can move to Resuming, and Running is set
     * only after resume returns. An exception here reports OperationFailed.
     */
    fun resumeRecording(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return EErrorCode.OperationFailed.value
        }

        if (!stateMachine.updateState(RunningObject.EState.Resuming)) {
            return EErrorCode.OperationFailed.value
        }

        try {
            mMediaRecorder?.resume()
            stateMachine.updateState(RunningObject.EState.Running)
        } catch (e: Exception) {
            e.printStackTrace()
            return EErrorCode.OperationFailed.value
        }

        return EErrorCode.OperationSucceeded.value
    }

    fun startRecording(
        frameWidth: Int,
        frameHeight: Int,
        filepath: String,
        recordAudio: Boolean = false,
        overrideOverheatCheck: Boolean = false,
        maxFileSize: Long = -1,
        maxDuration: Int = -1
    ): Int {
        // The SURFACE video source used below requires API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return EErrorCode.OperationFailed.value
        }

        // Start is refused with Overheat when the CPU temperature maps to Critical or a higher
        // level, unless the caller overrides the check.
        if (!overrideOverheatCheck) {
            val temperature = TemperatureSensor.cpuTemperature()
            if (ETemperatureLevel.getFromCelsiusDegree(temperature).value >= ETemperatureLevel.Critical.value) {
                return EErrorCode.Overheat.value
            }
        }

        // A zero width or height means audio only. For example, 0x0 with recordAudio records sound
        // alone and skips the camera permission, encoder, size and limit settings.
        val recordVideo = frameWidth != 0 && frameHeight != 0

        // Permissions are checked before the Starting transition, so a refusal leaves the state
        // untouched.
        if (recordVideo && !hasPermission(Manifest.permission.CAMERA)) {
            return EErrorCode.OperationFailed.value
        }

        if (recordAudio && !hasPermission(Manifest.permission.RECORD_AUDIO)) {
            return EErrorCode.OperationFailed.value
        }

        // Only a Stopped recorder can enter Starting, so a second start while recording fails
        // here.
        if (!stateMachine.updateState(RunningObject.EState.Starting)) {
            return EErrorCode.OperationFailed.value
        }

        try {
            var outFile: String? = filepath

            // An empty path takes a generated file name from getOutputPath.
            if (filepath.isEmpty()) {
                outFile = getOutputPath("")
            }

            val mediaRecorder: MediaRecorder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mediaRecorder = MediaRecorder(mContext)
            } else {
                @Suppress("DEPRECATION")
                mediaRecorder = MediaRecorder()
            }
            // The recorder is stored before configuration so that the catch block's stopRecording
            // can release a half-built recorder.
            mMediaRecorder = mediaRecorder

            // Audio-only recording clears the system microphone mute first.
            if (!recordVideo && recordAudio) {
                (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isMicrophoneMute =
                    false
            }

            // 1. Try setting VideoSource
            if (recordVideo) {
                // MediaRecorder requires sources before setOutputFormat, then encoders, size, rate
                // and output file, with prepare last. Calling these out of order makes
                // MediaRecorder throw.
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            }

            // 2. Try setting audioSource
            if (recordAudio) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            }

            // 3. Try setting OutputFormat
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

            if (recordVideo) {
                // 4. Try setting encoders
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                // This is 3,000,000 bits per second, i.e. 3 Mbps H.264 at the 30 fps set below.
                mediaRecorder.setVideoEncodingBitRate(3000000)
                // Tags the file with the current display rotation so that players show it upright.
                mediaRecorder.setOrientationHint(Util.getDisplayRotationDegree(mContext))
                // MediaRecorder treats zero or negative limits as no limit, so the -1 defaults
                // record without bounds. When a limit is hit, the info listener stops the
                // recording.
                mediaRecorder.setMaxFileSize(maxFileSize)
                mediaRecorder.setMaxDuration(maxDuration)

                // 5. Try setting video size
                mediaRecorder.setVideoSize(frameWidth, frameHeight)

                // 6. Try setting video FPS
                mediaRecorder.setVideoFrameRate(30)
                // From API 23, a persistent input surface is created and given to the recorder
                // before prepare. getRecordingSurface returns it so the camera can render frames
                // into it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val surface = MediaCodec.createPersistentInputSurface()
                    mediaRecorder.setInputSurface(surface)
                    mRecordingSurface = surface
                }
            }

            if (recordAudio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }

            mediaRecorder.setOutputFile(outFile)
            mediaRecorder.prepare()

            // On API 21 and 22 the recorder's own surface is used instead, and it is valid only
            // after prepare.
            if (recordVideo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mRecordingSurface = mediaRecorder.surface
            }

            mediaRecorder.start()
            // The info listener is attached only after start succeeds. The audio flag and start
            // time are stored only on success.
            mediaRecorder.setOnInfoListener(mMediaRecorderInfoListener)

            mRecordAudio = recordAudio
            mStartedTimestamp = System.currentTimeMillis()

            // The move from Starting to Running notifies the listener.
            stateMachine.updateState(RunningObject.EState.Running)
        } catch (e: Exception) {
            e.printStackTrace()
            // stopRecording is allowed from Starting, so it releases the recorder and surface and
            // returns the state to Stopped before OperationFailed is reported.
            stopRecording()
            return EErrorCode.OperationFailed.value
        }

        return EErrorCode.OperationSucceeded.value
    }

    /**
     * Each of stop and release is guarded, so a stop that throws, for example when no data was
     * written, still lets release run. The surface is released after the recorder. When called
     * while already Stopped, the transitions are refused and the other steps act on null fields.
     * It still returns OperationSucceeded and unmutes the microphone.
     */
    fun stopRecording(): Int {
        stateMachine.updateState(RunningObject.EState.Stopping)
        try {
            mMediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            mMediaRecorder?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mMediaRecorder = null

        mRecordingSurface?.release()
        mRecordingSurface = null

        mStartedTimestamp = 0

        setAudioMuted(false)

        stateMachine.updateState(RunningObject.EState.Stopped)

        return EErrorCode.OperationSucceeded.value
    }

    /**
     * allowPause enables the Pausing, Paused and Resuming transitions used by pause and resume.
     */
    private val stateMachine: RunningObject = RunningObject(allowPause = true)
    private var listener: ICameraRecorderListener? = null
    private var mStartedTimestamp: Long = 0
    private var mRecordingSurface: Surface? = null
    private var mMediaRecorder: MediaRecorder? = null
    private var mLastRecordedVideopath: String? = null
    private var mRecordAudio = false

    /**
     * On a duration or file size limit, the listener first gets the interruption reason, 0 or 1.
     * It then gets the Stopping and Stopped state changes from stopRecording.
     */
    private var mMediaRecorderInfoListener: MediaRecorder.OnInfoListener =
        MediaRecorder.OnInfoListener { mr, what, extra ->
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                listener?.onRecordingInterruption(ECameraRecordingInterruptionReason.VideoDurationReached.value)
                stopRecording()
            }

            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                listener?.onRecordingInterruption(ECameraRecordingInterruptionReason.VideoFileSizeReached.value)
                stopRecording()
            }
        }

    init {
        // Forward state machine transitions to the listener
        stateMachine.setOnStateChanged {
            // This runs inside RunningObject's lock, on whichever thread called updateState.
            listener?.onStateChanged(it)
        }
    }

    companion object {
        /**
         * Reads the duration metadata, which is in milliseconds, and truncates it to whole
         * seconds, e.g. "4500" gives 4. A missing file or an unparseable value gives 0. The
         * retriever is released even if setDataSource throws, and that exception propagates.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getLogDurationInSeconds(context: Context, filepath: String): Long {
            var duration: Long = 0

            val logFile = File(filepath)

            if (logFile.exists()) {
                val retriever = MediaMetadataRetriever()
                val time: String?
                try {
                    retriever.setDataSource(context, Uri.parse(logFile.absolutePath))
                    time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                } finally {
                    retriever.release()
                }
                duration = time?.toLongOrNull() ?: 0
                duration /= 1000
            }

            return duration
        }

        /**
         * Runs Util.exportVideoForExplorers on a new single-thread executor when async is true,
         * otherwise on the caller's thread. It reports success as code 0 and failure as -1, both
         * with an empty message. In async mode the callback runs on the executor thread.
         */
        @JvmStatic
        fun exportVideoForExplorers(
            context: Context,
            filepath: String,
            albumName: String?,
            async: Boolean = true,
            callback: IProgressListenerGP
        ) {
            val exportVideoForExplorersWork: (result: Boolean) -> Unit = {
                if (it) {
                    callback.notifyComplete(0, "")
                } else {
                    callback.notifyComplete(-1, "")
                }
            }

            if (async) {
                Executors.newSingleThreadExecutor().submit {
                    val result = Util.exportVideoForExplorers(context, File(filepath), albumName)
                    exportVideoForExplorersWork(result)
                }
            } else {
                val result = Util.exportVideoForExplorers(context, File(filepath), albumName)
                exportVideoForExplorersWork(result)
            }
        }

        /**
         * Returns the new location from Util.moveToPublicMovies, or an empty string when that
         * returns null.
         */
        @JvmStatic
        fun moveToPublicMovies(context: Context, filepath: String): String {
            return Util.moveToPublicMovies(context, File(filepath)) ?: ""
        }
    }
}
