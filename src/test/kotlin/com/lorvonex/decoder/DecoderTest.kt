/*
 * Runs AudioDecoder and VideoDecoder under Robolectric, with media faked through the shadow
 * extractor, codec, metadata retriever and audio track. Each test registers a 2-second file
 * through media, then drives a decoder through initialize, start, getNextBuffer or
 * seekToTimestamp, and stop. It then checks the bytes that come out, the metadata and the EState
 * sequence the listener records. The fake AAC codec writes a zero after every input byte, so the
 * expected audio output is each track byte followed by a zero.
 */
package com.lorvonex.decoder

import android.media.AudioFormat
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.lorvonex.TestHost
import com.lorvonex.internal.RunningObject.EState
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DecoderTest {
    /**
     * Each status the listener reports, in order; JUnit makes a new instance for each test, so the
     * list starts empty.
     */
    private val states = mutableListOf<EState>()
    private var formatChanges = 0
    private val listener = object : DecoderListener() {
        override fun onDecoderStatusChanged(status: EState) { states += status }
        override fun onOutputFormatChanged() { formatChanges++ }
    }
    /**
     * Every byte any AudioTrack writes, with the format of the last write; guarded by played's
     * lock, because the test thread reads it while playback writes.
     */
    private val played = ByteArrayOutputStream()
    private var playedFormat: AudioFormat? = null
    private val track = ShadowAudioTrack.OnAudioDataWrittenListener { _, bytes, format ->
        synchronized(played) { played.write(bytes); playedFormat = format }
    }

    /**
     * A byte for each number in the range, e.g. 1..12 gives 1, 2, …, 12.
     */
    private fun bytes(range: IntRange) = ByteArray(range.count()) { (range.first + it).toByte() }

    /** Stands for an AAC track: each 8-bit input sample becomes one 16-bit PCM sample. */
    @Before
    fun addAudioCodec() {
        // Input buffers of 4 bytes and output buffers of 8, so a full input of 4 samples fills
        // exactly one output.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4, 8) { input, output ->
            while (input.hasRemaining()) output.put(input.get()).put(0)
        })
        ShadowAudioTrack.addAudioDataListener(track)
    }

    /**
     * The audio data listener is registered on the shadow class, so removing it keeps later tests'
     * tracks out of this test's stream.
     */
    @After
    fun removeListener() = ShadowAudioTrack.removeAudioDataListener(track)

    /** A 2-second file at [source]: a 4x2 video track (12 bytes), then 6 audio samples at 8 kHz mono. */
    private fun media(source: DataSource, audio: Boolean = true, video: Boolean = true) {
        if (video) ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 4, 2).apply {
            setLong(MediaFormat.KEY_DURATION, 2_000_000)
        }, bytes(1..12))
        if (audio) ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1).apply {
            setLong(MediaFormat.KEY_DURATION, 2_000_000)
            // With inputs of at most 4 bytes, the 6 samples decode as 4 and then 2, giving outputs
            // of 8 and 4 bytes.
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4)
        }, bytes(1..6))
    }

    /**
     * The decoders are given a real path, so the file exists with a single byte; the track content
     * comes from the shadow extractor.
     */
    private fun file(name: String) = File(TestHost.context.cacheDir, name).apply { writeBytes(byteArrayOf(0)) }

    /**
     * Calls getNextBuffer 20 times, copies whatever each call returns and drops nulls and empty
     * buffers, so only buffers carrying data are counted.
     */
    private fun DecoderBase.drain(): List<ByteArray> {
        val out = mutableListOf<ByteArray>()
        repeat(20) { getNextBuffer()?.let { out += ByteArray(it.remaining()).also { b -> it.get(b) } } }
        return out.filter { it.isNotEmpty() }
    }

    @Test
    fun decodedAudioPlaysOnAnAudioTrack() {
        val path = file("trip.mp4").path
        media(DataSource.toDataSource(path))
        val decoder = AudioDecoder().apply { setListener(listener) }

        assertTrue(decoder.initialize(path))
        assertTrue(decoder.start())
        // A decoder that has already started refuses to initialize again.
        assertFalse(decoder.initialize(path))
        // KEY_DURATION of 2_000_000 microseconds is reported as 2000 milliseconds.
        assertEquals(2000, decoder.durationInMillis)
        val player = AudioDecoderPlayer(decoder.metadata).apply { start() }
        repeat(20) { decoder.getNextBuffer()?.let { player.render(it) } }
        // Waits up to 200 × 10 ms for all 12 PCM bytes to reach the track.
        repeat(200) { if (synchronized(played) { played.size() } < 12) Thread.sleep(10) }
        decoder.stop()

        // The 6 samples 1..6, each followed by the zero byte the codec adds, make 16-bit mono PCM
        // at 8 kHz.
        assertArrayEquals(byteArrayOf(1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0), synchronized(played) { played.toByteArray() })
        assertEquals(8000, playedFormat!!.sampleRate)
        assertEquals(AudioFormat.CHANNEL_OUT_MONO, playedFormat!!.channelMask)
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, playedFormat!!.encoding)
        assertEquals(1, formatChanges)
        assertEquals(listOf(EState.Starting, EState.Running, EState.Stopping, EState.Stopped), states)
        // Once the decoder has stopped, it hands out no more buffers.
        assertNull(decoder.getNextBuffer())
    }

    @Test
    fun videoFromAUriIsDecodedWithItsMetadataTurnedUpright() {
        val uri = Uri.fromFile(file("trip.mp4"))
        val source = DataSource.toDataSource(TestHost.context, uri)
        media(source)
        mapOf(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "2",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "90", MediaMetadataRetriever.METADATA_KEY_BITRATE to "64000",
            MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE to "30"
        ).forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(source, key, value) }
        val decoder = VideoDecoder().apply { setListener(listener) }

        assertTrue(decoder.initialize(TestHost.context, uri, null))
        assertTrue(decoder.start())
        val metadata = decoder.getMetadata()!!
        // A 4x2 frame with rotation 90 is reported upright, as 2x4 with rotation 0.
        assertEquals(listOf(2, 4, 0, 64000), listOf(metadata.width(), metadata.height(), metadata.rotation(), metadata.bitrate()))
        assertEquals(30.0, metadata.fps(), 0.0)
        // The whole 12-byte video track arrives as a single buffer.
        assertEquals(listOf(bytes(1..12).toList()), decoder.drain().map { it.toList() })
        assertTrue(decoder.isEndOfSource)
        decoder.stop()
        // The metadata is gone once the decoder has stopped.
        assertNull(decoder.getMetadata())
    }

    @Test
    fun seekingAfterTheEndRestartsTheSourceWithinItsDuration() {
        val path = file("trip.mp4").path
        media(DataSource.toDataSource(path))
        val decoder = AudioDecoder()
        // Seeking fails on a decoder that has not been initialized.
        assertFalse(decoder.seekToTimestamp(0))
        decoder.initialize(path)
        decoder.start()
        assertEquals(2, decoder.drain().size)
        assertTrue(decoder.isEndOfSource)

        // 2001 ms lies past the 2000 ms duration, so that seek is refused, while 0 restarts the
        // source and clears the end flag.
        assertFalse(decoder.seekToTimestamp(2001))
        assertTrue(decoder.seekToTimestamp(0))
        assertFalse(decoder.isEndOfSource)
        // The first 4 samples fill one 8-byte output.
        assertArrayEquals(byteArrayOf(1, 0, 2, 0, 3, 0, 4, 0), decoder.drain().first())
        decoder.stop()
    }

    @Test
    fun startFailsAndStopsForAMissingFileOrATrackOfTheWrongKind() {
        val missing = AudioDecoder().apply { setListener(listener) }
        missing.initialize(File(TestHost.context.cacheDir, "none.mp4").path)
        assertFalse(missing.start())
        // The start fails before Running, yet the listener still sees Stopping and Stopped.
        assertEquals(listOf(EState.Starting, EState.Stopping, EState.Stopped), states)
        assertNull(missing.getNextBuffer())

        val path = file("voice.m4a").path
        media(DataSource.toDataSource(path), video = false)
        val video = VideoDecoder()
        video.initialize(path, null)
        // The file holds only an audio track, so the video decoder fails to start and ends
        // Stopped.
        assertFalse(video.start())
        assertEquals(EState.Stopped, video.state)
    }
}
