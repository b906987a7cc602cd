/*
 * Runs a MediaCodec decode over a file path or a Context/Uri source, with subclasses supplying the
 * extractor, codec and buffer handling. Call initialize while stopped, then start; start moves the
 * state machine to Starting, opens the source, asks createExtractor and createCodec for objects,
 * and moves to Running. If any step fails, start calls stop. A subclass then alternates
 * processInput and processOutput, which update offsetInMillis and the end-of-stream flags.
 * seekToTimestamp and stop reuse the same release and reopen path, and every state change is
 * forwarded to the listener.
 */
package com.lorvonex.decoder

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.CallSuper
import com.lorvonex.internal.RunningObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

@Suppress("MemberVisibilityCanBePrivate")
open class DecoderBase {
    companion object {
        /**
         * Wait in microseconds passed to each dequeueInputBuffer and dequeueOutputBuffer call.
         */
        const val TIMEOUT_US = 10000L // 10ms
    }

    private var listener: IDecoderListener? = null
    /**
     * Set by internalStart from the track's KEY_DURATION and left unchanged by stop.
     */
    var durationInMillis: Long = 0
        private set

    // file system
    protected var mUri: Uri? = null
    /**
     * The Uri source is used only when both mUri and mContext are non-null. Otherwise
     * internalStart falls back to mFilePath.
     */
    protected var mContext: Context? = null

    // file name
    protected var mFilePath: String = ""

    // framework
    protected var mMetadataRetriever: MediaMetadataRetriever? = null
    protected var mExtractor: MediaExtractor? = null
    protected var mCodec: MediaCodec? = null

    // data
    protected var offsetInMillis: Long = 0
    /**
     * Stays -1 until a start succeeds, and internalStop does not reset it.
     */
    protected var mTrackIndex: Int = -1

    // logic
    protected var isInput      = false
    /**
     * isInput stays true while samples remain to queue, and isOutputDone becomes true once the
     * codec reports output end-of-stream. Both are reset by internalStart. Because isOutputDone
     * starts true, isEndOfSource reports true before the first start.
     */
    protected var isOutputDone = true

    private val stateMachine = RunningObject(false)
    val state: RunningObject.EState
       get() = stateMachine.state

    val statusAsInt: Int
       get() = state.value

    init {
        // The listener is read when each change fires, so a listener set after construction still
        // receives events.
        stateMachine.setOnStateChanged {
            listener?.onDecoderStatusChanged(it)
        }
    }

    val isEndOfSource: Boolean
        get() = isOutputDone

    fun setListener(listener: IDecoderListener?) {
        this.listener = listener
    }

    /**
     * Only records the source and does no I/O. A bad path is detected later, in start.
     */
    fun initialize(filePath: String): Boolean {
        if (!stateMachine.isStopped) return false

        mUri = null
        mContext = null
        mFilePath = filePath

        return true // SUCCESS
    }

    /**
     * Clearing mFilePath means that if context or uri is null, start finds no usable source and
     * fails.
     */
    fun initialize(context: Context?, uri: Uri?): Boolean {
        if (!stateMachine.isStopped) return false

        mFilePath = ""
        mUri = uri
        mContext = context

        return true // SUCCESS
    }

    @Suppress("ProtectedInFinal")
    protected fun notifyProgressChanged() {
        listener?.onProgressChanged(offsetInMillis)
    }

    @Suppress("ProtectedInFinal")
    protected fun notifyOutputFormatChanged() {
        listener?.onOutputFormatChanged()
    }

    /**
     * Returns the first track whose MIME starts with the prefix, or -1 if none does; for example,
     * "audio/" matches "audio/mp4a-latm".
     */
    @Suppress("ProtectedInFinal")
    protected fun selectTrack(extractor: MediaExtractor, mimeType: String): Int {
        val numTracks = extractor.trackCount
        for (trackIndex in 0 until numTracks) {
            val format = extractor.getTrackFormat(trackIndex)
            val mime = format.getString(MediaFormat.KEY_MIME)
            if (mime != null && mime.startsWith(mimeType)) {
                Log.d("GEMSDK", "Extractor selected track $trackIndex ($mime): $format")
                return trackIndex
            }
        }
        return -1
    }

    @Suppress("unused")
    @Throws(IOException::class)
    open fun createExtractor(): Pair<MediaExtractor?, Int> {
        return Pair(null, -1)
    }

    /**
     * Every object is stored in its field as soon as it exists, so a later failure still leaves it
     * for internalStop to release. Any exception is printed, and the method returns false.
     */
    private fun internalStart(): Boolean {
        try {
            // PRE: see if the input file sounds like the input exists
            val srcMedia = MediaMetadataRetriever().also {
                mMetadataRetriever = it
            }
            val localMUri = mUri
            val localMContext = mContext
            if (localMUri != null && localMContext != null) {
                srcMedia.setDataSource(localMContext, localMUri)
            } else if (mFilePath.isNotEmpty()) {
                // fails early if the file cannot be opened
                FileInputStream(File(mFilePath)).close()
                mMetadataRetriever?.setDataSource(mFilePath)
            } else {
                // This throw is caught below, so start receives false rather than an exception.
                throw Exception("can't init extractor, bad input !!")
            }

            // STEP 1: init extractor
            val(extractor, selectedTrack) = createExtractor()
            if (extractor == null) {
                // Cannot handle stream
                return false
            }
            mExtractor = extractor
            // mExtractor is already assigned at this point, so the stop that follows a failed
            // start still releases it.
            if (!isValidTrackIndex(selectedTrack)) {
                throw RuntimeException("DECODER No track found in provided input!")
            }

            // STEP 2: init codec
            val codec = createCodec(extractor, selectedTrack) ?: return false
            mCodec = codec

            // STEP 3: fetch information from track
            val format = extractor.getTrackFormat(selectedTrack)
            // The duration is given in microseconds and converted to milliseconds, for example
            // 12_345_678 µs becomes 12345 ms.
            durationInMillis = format.getLong(MediaFormat.KEY_DURATION) / 1000

            // STEP 4: assign default values and flags
            isInput = true
            isOutputDone = false
            mTrackIndex = selectedTrack

        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Each release is guarded separately, so a failing codec still lets the extractor be released.
     * All three fields end up null either way.
     */
    private fun internalStop() {
        mCodec?.run {
            try {
                // The codec is stopped before release so that it leaves the executing state first.
                stop()
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mCodec = null

        mExtractor?.run {
            try {
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mExtractor = null

        mMetadataRetriever?.run {
            try {
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mMetadataRetriever = null
    }

    /**
     * Leaves stateMachine untouched, so a restart during a seek keeps the decoder Running.
     */
    private fun internalRestart(): Boolean {
        internalStop()
        return internalStart()
    }

    @CallSuper
    open fun start(): Boolean {
        try {
            if (!stateMachine.updateState(RunningObject.EState.Starting))
                return false

            if (internalStart()) {
                stateMachine.updateState(RunningObject.EState.Running)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        stop()
        return false
    }

    @CallSuper
    open fun stop() {
        stateMachine.updateState(RunningObject.EState.Stopping)
        internalStop()
        stateMachine.updateState(RunningObject.EState.Stopped)
    }

    @CallSuper
    protected open fun onOutputFormatChanged(format: MediaFormat) {
        notifyOutputFormatChanged()
        Log.d("GEMSDK", "DECODER INFO_OUTPUT_FORMAT_CHANGED format : $format")
    }

    @CallSuper
    open fun seekToTimestamp(timestamp: Long): Boolean {
        try {
            if (state != RunningObject.EState.Running) return false

            var extractor = mExtractor ?: return false
            var codec = mCodec ?: return false

            // Re-run the extractor if the end of the stream was reached
            if (!isInput || isOutputDone) {
                if (!internalRestart()) return false
                extractor = mExtractor ?: return false
                codec = mCodec ?: return false
            }

            // Both bounds are inclusive and in milliseconds, checked against the duration
            // refreshed by any restart; a negative timestamp is rejected.
            if (timestamp !in 0..durationInMillis) {
                return false
            }

            // milliseconds <-> microseconds
            val delta = 1000L
            extractor.seekTo(timestamp * delta, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            // The seek lands on the closest sync sample, so the offset can be earlier than
            // requested. For example, 5000 ms with a sync at 4_800_000 µs gives 4800. flush then
            // drops buffers queued before the seek.
            offsetInMillis = extractor.sampleTime / delta
            codec.flush()

            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    @Suppress("ProtectedInFinal")
    protected fun processInput(extractor: MediaExtractor, codec: MediaCodec) {
        val inputIndex = codec.dequeueInputBuffer(TIMEOUT_US)
        if (inputIndex >= 0) {

            // Read a raw sample frame from the MediaExtractor.
            val readData = codec.getInputBuffer(inputIndex)?.let {
                // readSampleData returns a negative count when no sample is left, and a null
                // buffer counts as 0.
                extractor.readSampleData(it, 0)
            } ?: 0

            if (readData > 0) {
                // Submit the filled input buffer to the codec
                codec.queueInputBuffer(inputIndex, 0, readData, extractor.sampleTime, 0)
            }

            // When the extractor has no further sample and none was read into this input index,
            // the index is queued as an empty end-of-stream buffer.
            if (!extractor.advance() && readData <= 0) {
                Log.d("GEMSDK", "DECODER InputBuffer BUFFER_FLAG_END_OF_STREAM")
                codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                // Clearing isInput also makes the next seekToTimestamp restart before seeking.
                isInput = false
            }
        }
    }

    @Suppress("ProtectedInFinal")
    protected fun processOutput(codec: MediaCodec): ByteBuffer? {
        val info = MediaCodec.BufferInfo()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null
        }

        val outputIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
        val byteBuffer: ByteBuffer? = when {
            outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                // no output available yet
                Log.d("GEMSDK", "DECODER INFO_TRY_AGAIN_LATER")
                null
            }

            outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                val format = codec.outputFormat
                this@DecoderBase.onOutputFormatChanged(format)
                null
            }

            else -> {
                // presentationTimeUs is in microseconds, for example 2_500_000 becomes 2500 ms.
                this@DecoderBase.offsetInMillis = info.presentationTimeUs / 1000
                this@DecoderBase.onBufferReady(codec, outputIndex, info)
            }
        }

        // All decoded frames have been rendered, we can stop playing now
        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            // info keeps its flags at 0 when nothing was dequeued, so only a returned buffer can
            // end the output.
            this@DecoderBase.isOutputDone = true
        }

        return byteBuffer
    }

    @Suppress("unused", "ProtectedInFinal")
    protected open fun onBufferReady(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo): ByteBuffer? {
        return null
    }

    @Suppress("unused")
    open fun createCodec(extractor: MediaExtractor, trackIndex: Int): MediaCodec? {
        return null
    }

    @Suppress("unused")
    open fun getNextBuffer(): ByteBuffer? {
        return null
    }

    @Suppress("ProtectedInFinal")
    protected fun isValidTrackIndex(trackIndex: Int): Boolean {
        return (trackIndex >= 0)
    }
}
