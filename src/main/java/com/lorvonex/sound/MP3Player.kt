/*
 * Plays one compressed audio file at a time on its own thread. play records the source, stream
 * type and volume, then either starts run on a new Thread or wakes a thread parked in waitPlay.
 * run reads track 0 with a MediaExtractor, decodes it with a MediaCodec and writes 16-bit PCM to a
 * streaming AudioTrack. It then releases everything and reports finished, canceled or error
 * through PlayerEvents to the native notify functions. stop and cancel raise volatile flags that
 * the decode loop checks on every pass, and stop also schedules a delayed fallback report.
 */
package com.lorvonex.sound

import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.os.Process
import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object MP3Player : Runnable {

    /**
     * Maps each playback outcome to a native notification: normal end and error both go to
     * notifyFinished, while cancel goes to notifyCancel.
     */
    private class PlayerEvents {

        fun onStop() {
            Log.d(m_tag, "[PlayerEvents][onStop]: Notify finished.")
            notifyFinished()
        }

        fun onCancel() {
            Log.d(m_tag, "[PlayerEvents][onStop]: Notify canceled.")
            notifyCancel()
        }

        /**
         * Called once per run after the decoder is created and before it is configured; the catch
         * swallows any exception thrown while building or logging the message.
         */
        fun onStart(mime: String?, sampleRate: Int, channels: Int, duration: Long) {
            try {
                Log.d(
                    m_tag,
                    "[PlayerEvents][onStart]: Playing content:$mime $sampleRate" + "Hz ${duration / 1000}sec"
                )
            } catch (e: Exception) {

            }
        }

        fun onPlay() {
            Log.d(m_tag, "[PlayerEvents][onPlay]: Start playing.")
        }

        /**
         * At the native level an error looks the same as onStop, because both call notifyFinished.
         */
        fun onError() {
            Log.d(m_tag, "[PlayerEvents][onError]: An error has been encountered !")
            notifyFinished()
        }

        /**
         * Receives the percent, the position and the total in milliseconds for each input sample;
         * its body is empty, so progress is computed but never delivered.
         */
        fun onPlayUpdate(percent: Int, currentMs: Long, totalMs: Long) {}
    }

    /**
     * play reads this state to decide between starting a thread (STOPPED) and waking a waiting one
     * (READY_TO_PLAY); run sets PLAYING and STOPPED.
     */
    private class PlayerStates {

        var mPlayerState = STOPPED

        fun get() = mPlayerState

        fun set(state: Int) {
            mPlayerState = state
        }

        @Synchronized
        fun isReadyToPlay(): Boolean {
            return mPlayerState == READY_TO_PLAY
        }

        @Synchronized
        fun isPlaying(): Boolean {
            return mPlayerState == PLAYING
        }

        @Synchronized
        fun isStopped(): Boolean {
            return mPlayerState == STOPPED
        }

        companion object {
            const val READY_TO_PLAY = 0x2
            const val PLAYING = 0x3
            const val STOPPED = 0x4
        }
    }

    private const val m_tag: String = "[GEMSDK][TTSPlayer]"

    private val m_events = PlayerEvents()
    private val m_state = PlayerStates()

    /**
     * These are created by run; every teardown path sets them back to null, so the next run starts
     * with fresh instances.
     */
    private var m_extractor: MediaExtractor? = null
    private var m_codec: MediaCodec? = null
    private var m_audioTrack: AudioTrack? = null

    private var m_sourcePath: String? = null
    private var m_strMime: String? = null
    /**
     * Absolute gain handed to the AudioTrack; it is derived in play from the 0..10 input.
     */
    private var m_volume: Float = 0f

    private var m_nStreamType: Int = -1
    private var m_nSampleRate: Int = 0
    private var m_nChannels: Int = 0
    private var m_nBitrate: Int = 0
    /**
     * Microsecond position of the latest sample read. It is also used as the timestamp of queued
     * input, including the end-of-stream buffer.
     */
    private var m_nPresentationTimeUs: Long = 0

    private val m_lock: Lock = ReentrantLock()
    private val m_condition: Condition = m_lock.newCondition()

    /**
     * Written from the caller's thread by stop and read by the decode loop; volatile makes the
     * write visible without locking.
     */
    @Volatile
    private var m_bStop: Boolean = false

    /**
     * Checked before m_bStop wherever the outcome is reported, so a cancel takes precedence over a
     * normal finish.
     */
    @Volatile
    private var m_bCancel: Boolean = false

    /**
     * Microseconds from KEY_DURATION; a value of 0 disables the percent calculation.
     */
    private var m_nDuration: Long = 0

    private const val DEQUEUE_BUFFER_TIMEOUT: Long = 1000 // 1ms

    /**
     * Passed as the delay to SoundUtils.postDelayed in stop before the fallback report is checked.
     */
    private const val CANCEL_STOP_STATUS_CHECK_TIME: Int = 1500 // ms

    /**
     * Maximum number of consecutive loop passes without a non-empty decoded buffer; reaching it
     * ends playback with onError.
     */
    private const val DECODER_RETRY_LIMIT: Int = 100

    /**
     * Reorders the arguments for play and widens volume to Float; the 0..10 scale is kept
     * unchanged.
     */
    private fun jniCallbackOnPlayerPlay(tmpMp3Path: String, streamType: Int, volume: Int) {
        play(streamType, tmpMp3Path, volume.toFloat())
    }

    private fun jniCallbackOnPlayerCancel() {
        cancel()
    }

    @Synchronized
    fun isPlaying(): Boolean {
        return m_state.isPlaying()
    }

    /**
     * The flag makes the decode loop exit at its next condition check and skip writing further
     * chunks. A track that is already stopped or uninitialised only causes a log line.
     */
    fun stop() {
        m_bStop = true

        try {
            m_audioTrack?.stop()
        } catch (e: IllegalStateException) {
            Log.d(m_tag, "[stop]: Cannot stop AudioTrack, exception: ${e.message}")
        }

        // The timer reports only if run has not yet cleared the flags. run clears both right after
        // its own notification, so normally only one report is made.
        if (m_state.isPlaying()) {
            SoundUtils.postDelayed({
                synchronized(SoundUtils.m_lock) {
                    if (m_bCancel) {
                        Log.d(m_tag, "[stop]: Timer expired, notify cancel.")
                        m_bCancel = false
                        notifyCancel()
                    } else if (m_bStop) {
                        Log.d(m_tag, "[stop]: Timer expired, notify finished.")
                        m_bStop = false
                        notifyFinished()
                    }
                }
            }, CANCEL_STOP_STATUS_CHECK_TIME)
        }
    }

    /**
     * m_bCancel is set before stop runs, so both the timer and the end of run choose the cancel
     * report over finished.
     */
    fun cancel() {
        m_bCancel = true
        stop()
    }

    /**
     * Example: volume 5 gives getMaxVolume()*50/100, which is half the maximum, and 10 gives the
     * maximum. A call made while PLAYING only overwrites the source, volume and stream type, which
     * run reads only during setup.
     */
    fun play(streamType: Int, src: String, volume: Float) {
        m_sourcePath = src
        m_volume = if (volume > 0) volume / 10 else 0f
        // volume is given on a 0..10 scale of the maximum volume
        m_volume = AudioTrack.getMaxVolume() * (volume * 10) / 100
        m_nStreamType = streamType
        Log.d(m_tag, "[play]: Source: $m_sourcePath ; streamType: $m_nStreamType ; volume: $m_volume")

        if (m_state.get() == PlayerStates.STOPPED) {
            m_bStop = false
            m_bCancel = false
            // PLAYING is set before the thread starts, so an immediate second call sees a state
            // that is not STOPPED and does not start another thread.
            m_state.set(PlayerStates.PLAYING)
            Thread(this).start()
        }

        if (m_state.get() == PlayerStates.READY_TO_PLAY) {
            m_state.set(PlayerStates.PLAYING)
            syncNotify()
        }
    }

    /**
     * Wakes one thread blocked in waitPlay; Condition requires m_lock to be held while signalling.
     */
    @Synchronized
    fun syncNotify() {
        m_lock.withLock {
            m_condition.signal()
        }
    }

    /**
     * The finally block nulls every field even if a stop or release call throws partway through,
     * so a later run never reuses a half-released object.
     */
    fun release() {
        try {
            stop()
            m_codec?.stop()
            m_codec?.release()
            m_codec = null

            m_audioTrack?.flush()
            m_audioTrack?.release()
            m_audioTrack = null

            m_extractor?.release()
            m_extractor = null

            Log.d(m_tag, "[close] Media closed !")
        } catch (e: Exception) {
            Log.d(m_tag, "[close]: Cannot close, exception: ${e.message}")
        } finally {
            m_codec = null
            m_audioTrack = null
            m_extractor = null
        }
    }

    /**
     * The while loop rechecks the state after each wake, so the thread only continues once play
     * has moved the state away from READY_TO_PLAY. An interrupt is logged and waiting resumes.
     */
    @Synchronized
    fun waitPlay() {
        while (m_state.get() == PlayerStates.READY_TO_PLAY) {
            try {
                m_lock.withLock {
                    m_condition.await()
                }
            } catch (e: InterruptedException) {
                Log.d(m_tag, "[waitPlay]: Cannot wait, exception: ${e.message}")
            }
        }
    }

    /**
     * Each setup step that fails calls releaseAfterError and then onError and returns early; this
     * leaves the state STOPPED, so play can start a fresh thread.
     */
    override fun run() {
        Log.d(m_tag, "[run]: START")

        // Raises this thread's scheduling priority so that decoding and writing keep up with the
        // AudioTrack.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

        m_extractor = MediaExtractor()

        try {
            m_sourcePath?.let { m_extractor!!.setDataSource(it) }
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Cannot set data source, exception: ${e.message}")
            releaseAfterError()
            m_events.onError()
            return
        }

        var format: MediaFormat? = null
        try {
            // Only track 0 is examined. If one getter throws, the fields read before it keep their
            // values and the rest keep their defaults; the mime check below still decides whether
            // to go on.
            format = m_extractor?.getTrackFormat(0)
            format?.let {
                m_strMime = it.getString(MediaFormat.KEY_MIME)
                m_nSampleRate = it.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                m_nChannels = it.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                m_nDuration = it.getLong(MediaFormat.KEY_DURATION)
                m_nBitrate = it.getInteger(MediaFormat.KEY_BIT_RATE)
            }
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Reading format parameters, exception: ${e.message}")
        }

        Log.d(
            m_tag,
            "[run]: Track info: mime:$m_strMime sampleRate:$m_nSampleRate" +
                    " channels:$m_nChannels bitrate:$m_nBitrate duration:$m_nDuration"
        )

        if (format == null || m_strMime?.startsWith("audio/") != true) {
            releaseAfterError()
            m_events.onError()
            return
        }

        try {
            m_codec = m_strMime?.let { MediaCodec.createDecoderByType(it) }
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Cannot create decoder, exception: ${e.message}")
            releaseAfterError()
            m_events.onError()
            return
        }

        if (m_codec == null) {
            releaseAfterError()
            m_events.onError()
            return
        }

        m_events.onStart(m_strMime, m_nSampleRate, m_nChannels, m_nDuration)

        try {
            // If this throws, configure is retried once with KEY_MAX_INPUT_SIZE set to 0; a second
            // failure ends playback with onError.
            m_codec?.configure(format, null, null, 0)
            m_codec?.start()
        } catch (e1: Exception) {
            Log.d(
                m_tag,
                "[run]: Configure failed. Retry with setting maximum size of a buffer of input data to 0"
            )
            try {
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0)
                m_codec!!.configure(format, null, null, 0)
                m_codec!!.start()
            } catch (e2: Exception) {
                Log.d(m_tag, "[run]: Cannot configure decoder, exception: ${e2.message}")
                releaseAfterError()
                m_events.onError()
                return
            }
        }

        Log.d(m_tag, "[run]: Configured & started codec with mime: $m_strMime")

        var codecInputBuffers: Array<ByteBuffer>? = null
        var codecOutputBuffers: Array<ByteBuffer>? = null

        try {
            // These arrays are indexed by the buffer indices that the dequeue calls return; the
            // output array is refetched on INFO_OUTPUT_BUFFERS_CHANGED.
            m_codec?.let {
                codecInputBuffers = it.inputBuffers
                codecOutputBuffers = it.outputBuffers
            }
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Cannot get ByteBuffers from codec, exception: ${e.message}")
            releaseAfterError()
            m_events.onError()
            return
        }

        try {
            // Any channel count other than 1 is played as stereo. The track uses the smallest
            // buffer the platform reports for this rate and layout.
            val channelConfig = if (m_nChannels == 1) {
                AudioFormat.CHANNEL_OUT_MONO
            } else {
                AudioFormat.CHANNEL_OUT_STEREO
            }
            val bufferSize =
                AudioTrack.getMinBufferSize(
                    m_nSampleRate,
                    channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT
                )
            m_audioTrack = AudioTrack(
                m_nStreamType,
                m_nSampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM
            )

            // setVolume requires LOLLIPOP; older versions apply the same gain to both channels
            // through setStereoVolume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                m_audioTrack?.setVolume(m_volume)
            } else {
                m_audioTrack?.setStereoVolume(m_volume, m_volume)
            }
            Log.d(m_tag, "[run]: Volume set to: $m_volume")

            m_audioTrack?.play()
            // Track 0 is selected only here, right before the loop starts reading samples from it.
            m_extractor?.selectTrack(0)
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Cannot configure/play AudioTrack, exception: ${e.message}")
            releaseAfterError()
            m_events.onError()
            return
        }

        val info = MediaCodec.BufferInfo()
        var sawOutputEOS = false
        var sawInputEOS = false
        var decoderRetry = 0

        m_state.set(PlayerStates.PLAYING)

        Log.d(m_tag, "[run]: Start playing...")

        try {
            // The loop ends on output EOS, on the retry limit or on stop. decoderRetry resets only
            // when output carries data, so with 1 ms timeouts about 100 idle passes end playback.
            while (!sawOutputEOS && decoderRetry < DECODER_RETRY_LIMIT && !m_bStop) {
                waitPlay()
                decoderRetry++

                if (!sawInputEOS) {
                    val inputBufIndex =
                        m_codec?.dequeueInputBuffer(DEQUEUE_BUFFER_TIMEOUT) ?: 0
                    if (inputBufIndex >= 0) {
                        val dstBuf =
                            if (codecInputBuffers != null && inputBufIndex < codecInputBuffers!!.size)
                                codecInputBuffers!![inputBufIndex] else null
                        var sampleSize: Int

                        if (dstBuf != null) {
                            sampleSize = m_extractor?.readSampleData(dstBuf, 0) ?: -1
                        } else {
                            sampleSize = -1
                        }

                        // A negative size marks the end of input. An empty buffer is then queued
                        // with END_OF_STREAM so the decoder flushes its remaining frames, which is
                        // why the loop waits for output EOS.
                        if (sampleSize < 0) {
                            Log.d(
                                m_tag,
                                "[MP3Player][run]: Saw input EOS. Stopping playback"
                            )
                            sampleSize = 0
                            sawInputEOS = true
                        } else {
                            m_nPresentationTimeUs = m_extractor?.sampleTime ?: 0

                            // Example: a position of 30,000,000 µs in 120,000,000 µs gives
                            // 100*30,000,000/120,000,000 = 25; multiplying before dividing keeps
                            // the integer result accurate.
                            val percentage =
                                if (m_nDuration == 0L) 0 else (100 * m_nPresentationTimeUs / m_nDuration).toInt()
                            m_events.onPlayUpdate(
                                percentage,
                                m_nPresentationTimeUs / 1000,
                                m_nDuration / 1000
                            )
                        }

                        m_codec?.queueInputBuffer(
                            inputBufIndex,
                            0,
                            sampleSize,
                            m_nPresentationTimeUs,
                            if (sawInputEOS) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                        )

                        // The extractor advances only after its sample has been queued; after
                        // input EOS there is no further sample.
                        if (!sawInputEOS) {
                            m_extractor?.advance()
                        }
                    } else {
                        Log.d(m_tag, "[run]: InputBufIndex $inputBufIndex")
                    }
                }

                val res =
                    m_codec?.dequeueOutputBuffer(info, DEQUEUE_BUFFER_TIMEOUT) ?: 0
                if (res >= 0) {
                    val outputBufIndex = res
                    // Only output that carries data counts as progress, so empty buffers,
                    // including an empty EOS buffer, do not reset the retry count.
                    if (info.size > 0) {
                        decoderRetry = 0
                    }

                    val buf =
                        if (codecOutputBuffers != null) codecOutputBuffers!![outputBufIndex] else null
                    if (buf != null) {
                        // Copies info.size bytes from the buffer's position, and clear readies the
                        // buffer for reuse. Once stop has set m_bStop, no further chunks are
                        // written to the track.
                        val chunk = ByteArray(info.size)
                        buf.get(chunk)
                        buf.clear()
                        if (chunk.isNotEmpty() && !m_bStop) {
                            m_audioTrack?.write(chunk, 0, chunk.size)
                        }
                    }
                    // Each dequeued buffer has to go back to the codec or it runs out of output
                    // buffers; false means nothing is rendered to a Surface.
                    m_codec?.releaseOutputBuffer(outputBufIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        Log.d(m_tag, "[run]: Saw output EOS.")
                        sawOutputEOS = true
                    }
                } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.d(m_tag, "[run]: Output buffers have changed.")
                    codecOutputBuffers = m_codec?.outputBuffers
                } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Log.d(m_tag, "[run]: Output format has changed.")
                }
            }
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Exception in audio processing: ${e.message}")
            releaseAfterError()
            m_events.onError()
            return
        }

        Log.d(m_tag, "[run]: Stopping...")
        // A natural end of stream sets m_bStop so that the outcome check below reports onStop.
        if (sawInputEOS || sawOutputEOS) {
            m_bStop = true
        }

        try {
            m_extractor?.release()
            m_extractor = null

            m_codec?.stop()
            m_codec?.release()
            m_codec = null

            m_audioTrack?.flush()
            m_audioTrack?.release()
            m_audioTrack = null
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Cannot stop/release resources, exception: ${e.message}")
            m_extractor = null
            m_codec = null
            m_audioTrack = null
        }

        m_sourcePath = null
        m_strMime = null
        m_nSampleRate = 0
        m_nChannels = 0
        m_nBitrate = 0
        m_nPresentationTimeUs = 0
        m_nDuration = 0

        // STOPPED is set before notifying, so a play call made in response to the notification
        // starts a new thread.
        m_state.set(PlayerStates.STOPPED)

        // The retry limit is checked first, then cancel, then stop. Both flags are cleared before
        // the event, so the pending timer from stop finds them false and stays silent.
        if (decoderRetry >= DECODER_RETRY_LIMIT) {
            m_bStop = false
            m_bCancel = false
            m_events.onError()
        } else if (m_bCancel) {
            m_bStop = false
            m_bCancel = false
            m_events.onCancel()
        } else if (m_bStop) {
            m_bStop = false
            m_bCancel = false
            m_events.onStop()
        }
    }

    /**
     * The codec and the track are released in separate try blocks so that one failure does not
     * skip the other. The flags and state are then reset, so the next play starts cleanly.
     */
    private fun releaseAfterError() {
        try {
            m_codec?.release()
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Cannot release codec, exception: ${e.message}")
        }
        try {
            m_audioTrack?.release()
        } catch (e: Exception) {
            Log.d(m_tag, "[run]: Cannot release AudioTrack, exception: ${e.message}")
        }
        m_extractor?.release()
        m_codec = null
        m_audioTrack = null
        m_extractor = null
        m_bStop = false
        m_bCancel = false
        m_state.set(PlayerStates.STOPPED)
    }

    /**
     * Implemented in native code; these are reached through PlayerEvents and through the delayed
     * fallback in stop.
     */
    private external fun notifyFinished()
    private external fun notifyCancel()
}
