/*
 * Decodes the audio track of a content URI or a file path into PCM byte buffers with
 * MediaExtractor and MediaCodec, on top of DecoderBase. The createExtractor and createCodec
 * overrides supply what DecoderBase keeps in mExtractor and mCodec, and a successful start then
 * fills mAudioMetadata from the track format. Each getNextBuffer call feeds input while isInput
 * holds, pulls at most one output buffer and reports progress when one arrives. onBufferReady
 * copies each output buffer into a fresh heap buffer.
 */
package com.lorvonex.decoder

import android.content.Context
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.util.Log
import com.lorvonex.internal.RunningObject
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import kotlin.Pair

class AudioDecoder : DecoderBase() {

    companion object {
        const val AUDIO_PREFIX = "audio/"
    }

    /**
     * A single metadata instance is updated in place by start and onOutputFormatChanged, so
     * holders of `metadata` see later changes.
     */
    private val mAudioMetadata = AudioDecoderMetadata()
    val metadata: AudioDecoderMetadata
        get() = mAudioMetadata

    override fun start(): Boolean {
        if (!super.start())
            return false

        // Metadata is filled only when super.start succeeded and an extractor exists; mTrackIndex
        // is used as is.
        mExtractor?.let {
            updateAudioMetadata(it, mTrackIndex)
        }

        return true
    }

    override fun createExtractor(): Pair<MediaExtractor?, Int> {
        val extractor = MediaExtractor()

        // A URI needs a Context as well; otherwise the file path is used, and with neither the
        // call throws.
        if (mUri != null && mContext != null) {
            extractor.setDataSource(mContext!!, mUri!!, null)
        } else if (mFilePath.isNotEmpty()) {
            // FileInputStream throws if the file can't be opened, so an unreadable path fails
            // here; the stream itself is closed at once.
            val stream = FileInputStream(File(mFilePath))
            stream.close()
            extractor.setDataSource(mFilePath)
        } else {
            throw Exception("can't init extractor, bad input !!")
        }

        val trackIndex = selectTrack(extractor, AUDIO_PREFIX)
        if (!isValidTrackIndex(trackIndex)) {
            // The extractor is released and dropped, but the invalid index is still returned.
            extractor.release()
            return Pair(null, trackIndex)
        }

        // After this the extractor delivers samples of the chosen track only.
        extractor.selectTrack(trackIndex)
        return Pair(extractor, trackIndex)
    }

    override fun createCodec(extractor: MediaExtractor, trackIndex: Int): MediaCodec? {
        if (!isValidTrackIndex(trackIndex))
            return null

        val format: MediaFormat = extractor.getTrackFormat(trackIndex)
        // A missing MIME becomes an empty string rather than null.
        val mime: String = format.getString(MediaFormat.KEY_MIME) ?: ""

        // create a decoder based on the mime string
        Log.d("GEMSDK", "DECODER audio format : $format")
        var codec: MediaCodec? = null
        // codec is assigned before configure, so a decoder that is created but then fails
        // configure or start is released in the catch; any failure returns null.
        try {
            val decoder = MediaCodec.createDecoderByType(mime)
            codec = decoder
            decoder.configure(format, null, null, 0)
            decoder.start()
        } catch (e: Exception) {
            Log.e("GEMSDK", "DECODER codec '$mime' failed configuration. $e")
            codec?.release()
            codec = null
        }
        return codec
    }

    override fun onOutputFormatChanged(format: MediaFormat) {
        // Only the sample rate is refreshed; channel count and encoding keep the values set in
        // start.
        mAudioMetadata.setSampleRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE))
        super.onOutputFormatChanged(format)
    }

    override fun getNextBuffer(): ByteBuffer? {
        val extractor = mExtractor ?: return null
        val codec = mCodec ?: return null

        // getOutputBuffer(index) needs API 21, so older devices never yield buffers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null
        if (isOutputDone) return null
        if (state != RunningObject.EState.Running) return null

        // Any exception is printed and yields null, the same result as finished output or a
        // non-running state.
        try {
            if (isInput) processInput(extractor, codec)

            val buffer = processOutput(codec)
            if(buffer != null)
                notifyProgressChanged()

            return buffer
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun onBufferReady(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo
    ): ByteBuffer? {
        // Negative indices are MediaCodec status codes such as try-again-later, not buffer slots.
        if (index < 0)
            return null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null
        val outputBuffer: ByteBuffer? = codec.getOutputBuffer(index)
        // Copies info.size bytes into a new array so the codec buffer can be released right away;
        // the returned buffer's array() is exactly that array.
        val byteArray = ByteArray(info.size)
        outputBuffer?.get(byteArray)
        outputBuffer?.clear()
        val frameData = ByteBuffer.wrap(byteArray, 0, info.size)

        codec.releaseOutputBuffer(index, false)
        return  frameData
    }

    private fun updateAudioMetadata(extractor: MediaExtractor, trackIndex: Int) {
        val format: MediaFormat = extractor.getTrackFormat(trackIndex)
        // The encoding is always set to 16-bit PCM rather than read from the format.
        mAudioMetadata.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        mAudioMetadata.setChannelsCount(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
        mAudioMetadata.setSampleRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE))
        // The max buffer size is set only when the format carries it; otherwise it is left
        // unchanged.
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
            mAudioMetadata.setMaxBufferSize(format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
    }
}
