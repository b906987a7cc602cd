/*
 * Plays one block of 16-bit PCM audio at a time through a single shared AudioTrack in stream mode,
 * and keeps reusing that track until the stream type or channel count changes. play() builds or
 * adjusts the track, sets the volume and starts it. It then gives the bytes to a new high-priority
 * thread that writes them, and arms two end signals: a notification marker on the last frame and a
 * delayed checker at twice the stated duration. Whichever signal fires first calls stop(), which
 * halts the track, joins the writer thread and reports the end through PlayerEvents. PlayerEvents
 * posts each callback to the SoundUtils handler and runs it under the shared lock.
 */
package com.lorvonex.sound

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.util.Log
import com.lorvonex.sound.session.SoundSession

object PCMPlayer {
    private const val m_tag = "[GEMSDK][PCMPlayer]"

    /**
     * Set to null by release() and recreated by checkInit on the next play, so every call goes
     * through a safe call.
     */
    internal var m_events: PlayerEvents? = PlayerEvents()

    /**
     * -1 marks that no track has been configured, so the first checkInit after start or release
     * always sees a change.
     */
    private var m_nStreamType = -1

    /**
     * A change in sample rate alone does not rebuild the track; play() applies it with
     * setPlaybackRate instead.
     */
    private var m_nSampleRate = 0

    private var m_nChannels = 0

    /**
     * Duration in milliseconds of the current clip, used for the fallback checker delay and
     * onStart; stop() resets it to 0.
     */
    internal var m_nDurationMs = 0

    private var m_volume = 0f

    /**
     * Switched by play() between navigation guidance and voice communication to follow the SCO
     * state; it only takes effect on API 21+, where the track is built from attributes.
     */
    private var m_usage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE

    private var m_audioTrack: AudioTrack? = null

    /**
     * True from the moment a playback is armed until one of the end paths clears it, so the
     * delayed checker ends playback only if nothing else already did.
     */
    private var m_bSignalStop = false

    private var m_playThread: Thread? = null

    /**
     * Fallback end signal posted by play() with a delay of twice the duration, for the case where
     * the marker callback never arrives.
     */
    private val m_playbackFinishedChecker = Runnable {
        synchronized(SoundUtils.m_lock) {
            if (m_bSignalStop) {
                Log.d(m_tag, "[play] Timer expired, notify finished")
                m_bSignalStop = false
                stop()
            }
        }
    }

    val m_bIsPlaying: Boolean
        get() = m_audioTrack != null && m_audioTrack!!.playState == AudioTrack.PLAYSTATE_PLAYING

    val m_bIsInitialized: Boolean
        get() = m_audioTrack != null

    private val m_bIsPaused: Boolean
        get() = m_audioTrack != null && m_audioTrack!!.playState == AudioTrack.PLAYSTATE_PAUSED

    /**
     * Rebuilds the track only when none exists or the stream type or channel count differs, and
     * returns false if building it throws.
     */
    private fun checkInit(
        streamType: Int,
        channels: Int,
        sampleRate: Int,
    ): Boolean {
        if (!m_bIsInitialized || m_nStreamType != streamType || m_nChannels != channels) {
            if (m_nStreamType != streamType) {
                Log.d(m_tag, "[initialize]: Stream type changed from $m_nStreamType to $streamType")
            }
            if (m_nChannels != channels) {
                Log.d(m_tag, "[initialize]: Channels changed from $m_nChannels to $channels")
            }
            m_nStreamType = streamType
            m_nChannels = channels
            // The sample rate is stored only on a rebuild, so in that case play() finds it already
            // equal and skips setPlaybackRate.
            m_nSampleRate = sampleRate

            // release() drops the event object, so it is recreated here before the next playback.
            if (m_events == null) {
                m_events = PlayerEvents()
            }

            if (!configureAudioTrack()) {
                return false
            }
        }

        return true
    }

    private fun configureAudioTrack(): Boolean {
        try {
            val channelConfig =
                if (m_nChannels == 1) {
                    AudioFormat.CHANNEL_OUT_MONO
                } else {
                    AudioFormat.CHANNEL_OUT_STEREO
                }

            // The minimum buffer size becomes the stream buffer, so the writer thread blocks in
            // write until the track has consumed earlier data.
            val bufferSize =
                AudioTrack.getMinBufferSize(
                    m_nSampleRate,
                    channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT,
                )

            // Create Audio track based on Android version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // m_usage is fixed into the attributes at construction, which is why play()
                // rebuilds the track whenever the usage changes.
                val audioAttr =
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(m_usage)
                        .build()

                val audioFormat =
                    AudioFormat.Builder()
                        .setSampleRate(m_nSampleRate)
                        .setChannelMask(channelConfig)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build()

                m_audioTrack =
                    AudioTrack(
                        audioAttr,
                        audioFormat,
                        bufferSize,
                        AudioTrack.MODE_STREAM,
                        AudioManager.AUDIO_SESSION_ID_GENERATE,
                    )
            } else {
                // Before API 21, the legacy constructor takes the stream type directly and m_usage
                // plays no part.
                val audioFormat = AudioFormat.ENCODING_PCM_16BIT

                @Suppress("DEPRECATION")
                m_audioTrack =
                    AudioTrack(
                        m_nStreamType,
                        m_nSampleRate,
                        channelConfig,
                        audioFormat,
                        bufferSize,
                        AudioTrack.MODE_STREAM,
                    )
            }

            // This listener gets the marker callback that ends the playback.
            m_audioTrack?.setPlaybackPositionUpdateListener(m_playbackPositionUpdateListener)
            m_playThread = null
        } catch (e: Exception) {
            Log.d(m_tag, "[initialize]: Cannot configure/play AudioTrack, exception: ${e.message}")
            return false
        }

        return true
    }

    /**
     * Returns early with no effect when already playing, and calls onError when setup fails or the
     * source is null.
     */
    fun play(
        streamType: Int,
        source: ByteArray?,
        channels: Int,
        sampleRate: Int,
        duration: Int,
        volume: Float,
    ) {
        // A play request that arrives during playback is dropped without any event.
        if (m_bIsPlaying) {
            Log.d(m_tag, "[play]: Player already in playing state")
            return
        }

        if (!checkInit(streamType, channels, sampleRate)) {
            Log.d(m_tag, "[play]: Init failed !")
            m_events?.onError()
            return
        }

        // A reused track picks up a new rate here; for example, 22050 to 16000 is applied with
        // setPlaybackRate and no rebuild.
        if (sampleRate != m_nSampleRate) {
            Log.d(m_tag, "[play]: Sample rate changed from $sampleRate to $m_nSampleRate")
            m_nSampleRate = sampleRate
            m_audioTrack?.setPlaybackRate(sampleRate)
        }

        if (source == null) {
            Log.d(m_tag, "[play]: Invalid source !")
            m_events?.onError()
            return
        }

        m_nDurationMs = duration

        // AudioTrack.getMaxVolume() is 1.0, so an input of 5 gives 1.0 × 50 / 100 = 0.5 and an
        // input of 10 gives full volume.
        m_volume = (AudioTrack.getMaxVolume() * (10 * volume)) / 100.0f

        Log.d(
            m_tag,
            "[play]: Source length: ${source.size} ; streamType: $m_nStreamType ; Volume: $m_volume ; channels: $m_nChannels ; sample rate: $m_nSampleRate ; duration: $m_nDurationMs",
        )

        // An empty source starts nothing, arms no end signal and sends no event.
        if (source.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val prevUsage = m_usage
                if (SoundSession.isSCOInitiated() && m_usage == AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE) {
                    m_usage = AudioAttributes.USAGE_VOICE_COMMUNICATION
                } else if (!SoundSession.isSCOInitiated() && m_usage == AudioAttributes.USAGE_VOICE_COMMUNICATION) {
                    m_usage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE
                }
                // The track is released and rebuilt with the new usage, because the attributes
                // cannot change after construction.
                if (prevUsage != m_usage) {
                    m_audioTrack?.release()
                    configureAudioTrack()
                }
            }

            m_audioTrack?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.setVolume(m_volume)
                } else {
                    @Suppress("DEPRECATION")
                    setStereoVolume(m_volume, m_volume)
                }

                // Flush before we write new data to the buffer
                this.flush()
                try {
                    // Set the play state here, before the writer thread starts
                    this.play()
                    Log.d(m_tag, "[play]: Set play state.")
                    // The position counts frames. Each frame holds one 16-bit sample per channel,
                    // so 32000 bytes gives 16000 frames in mono and 8000 in stereo.
                    this.setNotificationMarkerPosition(source.size / (if (m_nChannels == 1) 2 else 4))

                    // Writing on a separate thread keeps play() from blocking on the stream
                    // buffer.
                    val t: Thread =
                        object : Thread() {
                            override fun run() {
                                // Raises this thread to the urgent audio priority so the track is
                                // kept fed.
                                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
                                m_events?.onStart(m_nDurationMs.toLong())
                                // Writes to the audio track this block runs on
                                write(source, 0, source.size)
                            }
                        }
                    m_playThread = t
                    t.start()
                    // For example, a 3000 ms clip arms the checker for 6000 ms; the marker
                    // normally ends playback before then.
                    m_bSignalStop = true
                    SoundUtils.postDelayed(m_playbackFinishedChecker, m_nDurationMs * 2)
                } catch (e: IllegalStateException) {
                    m_bSignalStop = false
                    m_events?.onError()
                }
            }
        }
    }

    /**
     * Cancels the pending checker, then acts only if the track is playing or paused; otherwise it
     * sends no onStop. The order is: pause and stop, join the writer, flush, reset the duration,
     * then notify.
     */
    fun stop() {
        SoundUtils.removeTask(m_playbackFinishedChecker)
        if (m_bIsPlaying || m_bIsPaused) {
            try {
                m_audioTrack?.pause()
                m_audioTrack?.stop()
            } catch (e: IllegalStateException) {
                // The cleanup below still runs
            } finally {
                m_bSignalStop = false
                Log.d(m_tag, "[stop]: Set stop state.")
                try {
                    // Waits for the writer thread to return before the track is flushed and the
                    // end is reported.
                    m_playThread?.join()
                } catch (e: InterruptedException) {
                    Log.d(m_tag, "[stop] e = ${e.message}")
                    // The track reference is dropped here, so the flush below is skipped and the
                    // next play builds a new track.
                    m_audioTrack = null
                } finally {
                    m_playThread = null
                }
                m_audioTrack?.flush()
                m_nDurationMs = 0
                m_events?.onStop()
            }
        }
    }

    /**
     * If playback was running, stop() first posts onStop; onCancel is then posted in all cases, so
     * native code can receive notifyFinished followed by notifyCancel.
     */
    fun cancel() {
        Log.d(m_tag, "[PCMPlayer][cancel]: Stopping.")
        m_bSignalStop = false
        stop()
        m_events?.onCancel()
    }

    /**
     * Stops playback and frees the track, then in every case resets all state to its unconfigured
     * values so the next play starts from scratch.
     */
    fun release() {
        try {
            stop()

            m_audioTrack?.run {
                this.flush()
                this.release()
                m_audioTrack = null
            }

            Log.d(m_tag, "[release] Release PCM player")
        } catch (e: Exception) {
            Log.d(m_tag, "[release]: Cannot release PCM player, exception: ${e.message}")
        } finally {
            m_audioTrack = null
            m_playThread = null

            // With no event object, callbacks are skipped until checkInit creates a new one.
            m_events = null
            m_nStreamType = -1
            m_nSampleRate = 0
            m_nChannels = 0
            m_nDurationMs = 0
            m_volume = 0f
            m_bSignalStop = false
        }
    }

    /**
     * Each callback is posted to the SoundUtils handler and runs under the shared lock; if no
     * handler has been set, the post does nothing and native code gets no notification.
     */
    internal class PlayerEvents {
        fun onStop() {
            SoundUtils.post {
                synchronized(SoundUtils.m_lock) {
                    Log.d(m_tag, "[PlayerEvents][onStop]: Notify finished.")
                    notifyFinished()
                }
            }
        }

        fun onCancel() {
            SoundUtils.post {
                synchronized(SoundUtils.m_lock) {
                    Log.d(m_tag, "[PlayerEvents][onCancel]: Notify canceled.")
                    notifyCancel()
                }
            }
        }

        /**
         * Only logs the duration, in whole seconds by integer division; for example, 2500 ms logs
         * as 2.
         */
        fun onStart(duration: Long) {
            SoundUtils.post {
                synchronized(SoundUtils.m_lock) {
                    Log.d(m_tag, "[PlayerEvents][onStart]: Playing content: ${duration / 1000} sec")
                }
            }
        }

        /**
         * Reports an error to native code as a normal finish.
         */
        fun onError() {
            SoundUtils.post {
                synchronized(SoundUtils.m_lock) {
                    Log.d(m_tag, "[PlayerEvents][onError]: An error has been encountered !")
                    notifyFinished()
                }
            }
        }
    }

    private val m_playbackPositionUpdateListener = object : AudioTrack.OnPlaybackPositionUpdateListener {
        override fun onMarkerReached(track: AudioTrack) {
            Log.d(m_tag, "[onMarkerReached]: Audio track end reached. Stopping...")
            // Clearing the flag keeps a checker that is already running from calling stop a second
            // time.
            m_bSignalStop = false
            stop()
        }

        override fun onPeriodicNotification(track: AudioTrack) {
            // Do nothing here
        }
    }

    // region External native functions
    private fun jniCallbackOnPlayerPlay(
        sound: ByteArray?,
        streamType: Int,
        channels: Int,
        sampleRate: Int,
        duration: Int,
        volume: Int,
    ) {
        // The integer volume becomes the 0–10 scale that play() maps onto the track gain.
        play(streamType, sound, channels, sampleRate, duration, volume.toFloat())
    }

    private fun jniCallbackOnPlayerCancel() {
        cancel()
    }

    private external fun notifyFinished()

    private external fun notifyCancel()
    // endregion
}
