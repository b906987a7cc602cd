/*
 * Plays sounds through SoundPlayingService with the SDK running and Robolectric standing in for
 * the device's audio. Every byte written to any AudioTrack is copied into played, and each test
 * compares that with the source bytes. The MP3 test waits on a latch for the listener, since
 * completion arrives on another thread. The PCM test instead moves the clock past the sound's
 * length and settles the SDK thread. Players and SDK are released after each test, so every test
 * begins with neither running.
 */
package com.lorvonex.sound

import android.media.MediaFormat
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.EMimeType
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.SoundPlayingListener
import com.lorvonex.sdk.core.SoundPlayingPreferences
import com.lorvonex.sdk.core.SoundPlayingService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayersTest {
    /** What reached the device's audio output. */
    private val played = ByteArrayOutputStream()
    /**
     * 3200 bytes with values 0 to 99 over and over; at 16 kHz mono with two bytes a sample, that
     * is 1600 samples or 100 ms.
     */
    private val sound = ByteArray(3200) { (it % 100).toByte() }

    @Before
    fun start() {
        TestHost.startSdk()
        // Write only while holding played's lock, as the copies can arrive from a playback thread.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(played) { played.write(data) } }
    }

    @After
    fun stop() {
        // The players are released before the SDK.
        MP3Player.release()
        PCMPlayer.release()
        GemSdk.release()
    }

    @Test
    fun alertFileIsDecodedOntoAnAudioTrackAndTheListenerHearsTheEnd() {
        val path = "/sdcard/alert.mp3"
        // Duration is in microseconds: 100_000 matches the 100 ms of sound.
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 16000, 1).apply {
            setLong(MediaFormat.KEY_DURATION, 100_000)
            setInteger(MediaFormat.KEY_BIT_RATE, 32_000)
        }
        // The extractor serves sound as the single track of this path.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, sound)
        // The device's decoder hands its input on unchanged.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG, ShadowMediaCodec.CodecConfig(640, 640) { input, output -> output.put(input) })

        val ended = CountDownLatch(1)
        // Starts at a value that no listener call sets, so a missing call cannot pass as NoError.
        var code = Int.MIN_VALUE
        val listener = object : SoundPlayingListener() {
            override fun notifyComplete(errorCode: Int, hint: String?) { code = errorCode; ended.countDown() }
        }
        assertEquals(GemError.NoError, SoundPlayingService.playAlert(path, listener, SoundPlayingPreferences()))
        // The latch bounds the wait at 10 s; a listener that never reports fails here rather than
        // hanging.
        assertTrue(ended.await(10, TimeUnit.SECONDS))
        assertEquals(GemError.NoError, code)
        // With a pass-through decoder, the bytes played must equal the source bytes exactly.
        assertArrayEquals(sound, played.toByteArray())
    }

    @Test
    fun pcmBufferIsWrittenToAnAudioTrackThatStopsWhenItsTimeIsUpAndTheListenerHearsTheEnd() {
        // The engine hands the file's 100 ms of 16 kHz mono samples to PCMPlayer.
        val file = File(TestHost.context.filesDir, "alert.raw").apply { writeBytes(sound) }
        val heard = mutableListOf<Int>()
        val listener = object : SoundPlayingListener() {
            override fun notifyComplete(errorCode: Int, hint: String?) { heard += errorCode }
        }
        SoundPlayingService.playFile(file.path, EMimeType.Raw, listener, SoundPlayingPreferences())
        // Playback has already begun when playFile returns.
        assertTrue(PCMPlayer.m_bIsPlaying)
        // 200 ms is more than the file's 100 ms, so the next time-up check finds the sound over.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        // The time-up check, PCMPlayer's end report and the listener each run on the SDK thread in turn.
        repeat(3) { TestHost.settle() }
        assertFalse(PCMPlayer.m_bIsPlaying)
        assertArrayEquals(sound, played.toByteArray())
        assertEquals(listOf(GemError.NoError), heard)
    }
}
