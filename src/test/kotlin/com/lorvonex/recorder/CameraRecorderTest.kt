/*
 * Tests CameraRecorder under Robolectric by driving its public calls and reading back the
 * MediaRecorder it configured, through Robolectric's shadow. Each test gets a fresh recorder whose
 * listener appends to the states and interruptions lists, so a test can compare whole sequences of
 * states and reasons at once. mediaRecorder() reads the recorder's private mMediaRecorder field by
 * reflection, so tests call it only after a start. MediaVolume is registered under the media store
 * authority, which lets an export write real bytes into the cache folder, where the test can
 * compare them.
 */
package com.lorvonex.recorder

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.lorvonex.TestHost
import com.lorvonex.internal.RunningObject.EState
import com.lorvonex.sdk.util.ProgressListenerGP
import com.lorvonex.sensors.core.EErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

/** The media volume: each inserted row is a file that openFileDescriptor writes. */
class MediaVolume : ContentProvider() {
    override fun onCreate() = true
    /**
     * Appends the inserted display name to the uri, so the last path segment that openFile uses as
     * a file name is the name the caller inserted; inserting DISPLAY_NAME "VID_trip.mp4" later
     * opens cacheDir/VID_trip.mp4. A null values bundle throws here.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    /**
     * Opens the cache file named by the uri's last segment, in the mode string as parsed by
     * ParcelFileDescriptor, so a write stream from the resolver lands in that file.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
    /**
     * Update and delete report one affected row without touching anything, and query and getType
     * answer null.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 1
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = null
    override fun getType(uri: Uri) = null
}

@RunWith(RobolectricTestRunner::class)
class CameraRecorderTest {
    /**
     * JUnit makes a new instance for each test, so these fields, and the recorder with its
     * listener, start fresh and the lists start empty.
     */
    private val context = TestHost.context
    private val states = mutableListOf<EState>()
    private val interruptions = mutableListOf<Int>()
    private val recorder = CameraRecorder(context).apply {
        setListener(object : CameraRecorderListener() {
            override fun onStateChanged(state: EState) { states += state }
            override fun onRecordingInterruption(interruptionReason: Int) { interruptions += interruptionReason }
        })
    }
    /**
     * The fixed output file for tests that pass an explicit path.
     */
    private val path = File(context.cacheDir, "trip.mp4").path
    private val ok = EErrorCode.OperationSucceeded.value
    private val failed = EErrorCode.OperationFailed.value

    /** The MediaRecorder that the recorder made, as Android holds it. */
    private fun mediaRecorder(): MediaRecorder =
        CameraRecorder::class.java.getDeclaredField("mMediaRecorder").apply { isAccessible = true }.get(recorder) as MediaRecorder

    /**
     * Tests that record audio call this first: without RECORD_AUDIO a start with recordAudio
     * returns the failure code, as the permission test shows.
     */
    private fun grantMicrophone() = shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)

    @Test
    fun aRecordingStartsPausesResumesAndStopsOnMediaRecorder() {
        grantMicrophone()
        // Width and height 0 and an empty path, so the recorder picks its own output file, checked
        // below.
        assertEquals(ok, recorder.startRecording(0, 0, "", recordAudio = true))
        // The shadow exposes the state, sources, encoder, format and output path the recorder set
        // on MediaRecorder.
        val media = shadowOf(mediaRecorder())
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, media.state)
        assertEquals(MediaRecorder.AudioSource.DEFAULT, media.audioSource)
        assertEquals(MediaRecorder.AudioEncoder.AAC, media.audioEncoder)
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, media.outputFormat)
        // No path given: a timestamped file in the app's DCIM folder.
        assertEquals(recorder.getVideoFilePath(), media.outputPath)
        assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.path, File(media.outputPath).parent)

        // Stopping releases the MediaRecorder, not just stops it, so a later start cannot reuse
        // this one.
        assertEquals(ok, recorder.pauseRecording())
        assertEquals(ok, recorder.resumeRecording())
        assertEquals(ok, recorder.stopRecording())
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, media.state)
        // Every transition reports an in-between state before its final one, so pause then resume
        // adds Pausing, Paused, Resuming, Running.
        assertEquals(listOf(EState.Starting, EState.Running, EState.Pausing, EState.Paused, EState.Resuming, EState.Running,
            EState.Stopping, EState.Stopped), states)
    }

    @Test
    fun reachedLimitsStopTheRecordingAndTellTheListenerWhy() {
        grantMicrophone()
        // The same recorder is started once for each limit code, so a recorder stopped by a limit
        // can start again; mediaRecorder() is read anew on each pass.
        listOf(MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED).forEach {
            assertEquals(ok, recorder.startRecording(0, 0, path, recordAudio = true))
            val media = mediaRecorder()
            // Feeds the limit code to the info listener the recorder registered on MediaRecorder,
            // as Android would when the limit is hit; the extra value is 0.
            shadowOf(media).infoListener.onInfo(media, it, 0)
            assertEquals(EState.Stopped, recorder.getState())
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(media).state)
        }
        // Reasons arrive in the order the codes were sent: duration first, then file size.
        assertEquals(listOf(ECameraRecordingInterruptionReason.VideoDurationReached.value,
            ECameraRecordingInterruptionReason.VideoFileSizeReached.value), interruptions)
    }

    @Test
    fun aCriticalCpuTemperatureRefusesToStartUnlessOverridden() {
        grantMicrophone()
        // TemperatureSensor reads thermal zone 0 relative to the working directory ("/" on a device).
        val dirs = generateSequence(File("sys/class/thermal/thermal_zone0")) { it.parentFile }.filter { !it.exists() }.toList()
        val zone = File("sys/class/thermal/thermal_zone0/temp")
        try {
            zone.parentFile!!.mkdirs()
            // A reading the recorder treats as critical, so a plain start returns Overheat.
            zone.writeText("60000\n")
            assertEquals(EErrorCode.Overheat.value, recorder.startRecording(0, 0, path, recordAudio = true))
            // A start refused for heat reports no state to the listener.
            assertEquals(emptyList<EState>(), states)
            // With overrideOverheatCheck the same reading no longer blocks the start.
            assertEquals(ok, recorder.startRecording(0, 0, path, recordAudio = true, overrideOverheatCheck = true))
        } finally {
            // Stops the recorder and removes the zone file and the folders made, so the working
            // directory is left as it was for later tests.
            recorder.stopRecording()
            zone.delete()
            dirs.forEach { it.delete() }
        }
    }

    @Test
    fun withoutItsPermissionsOrOutOfTurnTheRecorderRefusesAndStaysStopped() {
        // No permission was granted here, so both a video-only start at 640x480 and an audio start
        // fail.
        assertEquals(failed, recorder.startRecording(640, 480, path))
        assertEquals(failed, recorder.startRecording(0, 0, path, recordAudio = true))
        // Pause and resume without a running recording fail too, and the listener hears no state
        // at all.
        assertEquals(failed, recorder.pauseRecording())
        assertEquals(failed, recorder.resumeRecording())
        assertEquals(emptyList<EState>(), states)
    }

    @Test
    fun finishedRecordingsAreMeasuredExportedAndMoved() {
        // Routes the resolver's inserts and file opens for MediaStore.AUTHORITY to MediaVolume.
        Robolectric.setupContentProvider(MediaVolume::class.java, MediaStore.AUTHORITY)
        // Bytes 0 to 15, so the exported copy can be compared byte for byte.
        val video = File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "VID_trip.mp4").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        val missing = File(context.cacheDir, "none.mp4").path
        // A duration of 65400 ms gives 65 seconds, so the 400 ms left over are dropped; a file
        // with no metadata gives 0.
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "65400")
        assertEquals(65L, CameraRecorder.getLogDurationInSeconds(context, video.path))
        assertEquals(0L, CameraRecorder.getLogDurationInSeconds(context, missing))

        val results = mutableListOf<Int>()
        val callback = object : ProgressListenerGP() {
            override fun notifyComplete(errorCode: Int, hint: String) { results += errorCode }
        }
        // The callback gets 0 for the file that exists and -1 for the missing one, in call order.
        CameraRecorder.exportVideoForExplorers(context, video.path, "Trips", false, callback)
        CameraRecorder.exportVideoForExplorers(context, missing, "Trips", false, callback)
        assertEquals(listOf(0, -1), results)
        // There is a single insert: the missing file made no row. The row files the video under
        // Movies/Trips with its own name.
        val row = shadowOf(context.contentResolver).insertStatements.single().contentValues
        assertEquals("VID_trip.mp4", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("${Environment.DIRECTORY_MOVIES}/Trips", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The copy that MediaVolume.openFile wrote into the cache folder matches the original.
        assertTrue(video.readBytes().contentEquals(File(context.cacheDir, "VID_trip.mp4").readBytes()))

        // Moves the file into the app's external Movies folder under the same name and deletes the
        // source; a missing file gives an empty string.
        val moved = CameraRecorder.moveToPublicMovies(context, video.path)
        assertEquals(File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_trip.mp4").path, moved)
        assertFalse(video.exists())
        assertTrue(File(moved).exists())
        assertEquals("", CameraRecorder.moveToPublicMovies(context, missing))
    }
}
