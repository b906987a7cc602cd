/*
 * Plays decoded PCM buffers through an AudioTrack built from AudioDecoderMetadata. start replaces
 * any existing track and begins playback. render queues each buffer on a single-thread executor,
 * so AudioTrack's blocking write does not hold up the caller. clearBuffers and stop drop queued
 * writes by shutting the executor down and replacing it, so render does nothing useful until start
 * has created a track.
 */
package com.lorvonex.decoder

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AudioDecoderPlayer(val audioMetadata: AudioDecoderMetadata){
    var mAudioTrack: AudioTrack? = null
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Fixed at 1.0, so onAudioInfoChanged applies the plain sample rate, e.g. 44100 stays 44100.
     */
    private val mRelativePlaybackSpeed = 1.0f

    fun start() {
        try {
            // Releasing first keeps only one track when start is called again; a failed build or
            // play leaves mAudioTrack null.
            mAudioTrack?.release()
            mAudioTrack = createAudioTrack()
            mAudioTrack?.play()
        } catch (e: Exception) {
            Log.e("GEMSDK", "failed to start audio track playing", e)
            mAudioTrack?.release()
            mAudioTrack = null
        }
    }

    fun stop() {
        clearBuffers()
        try {
            // stop can throw on a track that was never initialized; release and reset still run.
            mAudioTrack?.stop()
        } catch (_: Exception) {
        }
        mAudioTrack?.release()
        mAudioTrack = null
    }

    fun onAudioInfoChanged(value: AudioDecoderMetadata) {
        val rate = (value.sampleRate() * mRelativePlaybackSpeed).toInt()
        mAudioTrack?.setPlaybackRate(rate)
    }

    fun clearBuffers() {
        try {
            // shutdownNow drops queued writes and interrupts the running one; a shut-down executor
            // accepts no new tasks, hence the new executor below.
            executor.shutdownNow()
            mAudioTrack?.flush()
        } catch (_: Exception) {
        }
        executor = Executors.newSingleThreadExecutor()
    }
    
    fun render(buffer: ByteBuffer) {
        executor.submit {
            // The track is read when the task runs, so a write queued before stop is skipped.
            val track = mAudioTrack ?: return@submit
            // Needs a heap buffer with an accessible array, such as the one onBufferReady returns;
            // position and limit are ignored.
            val byteArray = buffer.array()
            track.write(byteArray, 0, byteArray.size)
        }
    }

    private fun createAudioTrack(): AudioTrack {
        // Any count other than 1, including 0 or more than 2, is played as stereo.
        val channels = if (audioMetadata.channelsCount() == 1)
            AudioFormat.CHANNEL_OUT_MONO
        else
            AudioFormat.CHANNEL_OUT_STEREO

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            val audioFormat = AudioFormat.Builder()
                .setEncoding(audioMetadata.encoding())
                .setSampleRate(audioMetadata.sampleRate())
                .setChannelMask(channels)
                .build()

            val trackBuilder = AudioTrack.Builder()
            trackBuilder.setAudioAttributes(audioAttributes)
            trackBuilder.setAudioFormat(audioFormat)
            return trackBuilder.build()
        } else {
            val minBufferSize =
                AudioTrack.getMinBufferSize(
                    audioMetadata.sampleRate(),
                    channels,
                    audioMetadata.encoding()
                )
            // Eight times the minimum, e.g. 3528 becomes 28224; a non-positive result is an error
            // code, so maxBufferSize is used instead.
            val bufferSize = if (minBufferSize > 0) minBufferSize * 8 else audioMetadata.maxBufferSize()
            return AudioTrack(
                AudioManager.STREAM_MUSIC,
                audioMetadata.sampleRate(),
                channels,
                audioMetadata.encoding(),
                bufferSize,
                AudioTrack.MODE_STREAM
            )
        }
    }
}
