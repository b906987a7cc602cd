/*
 * Decodes the video track of a file path or content Uri with MediaCodec, either rendering frames
 * to a Surface or returning them as ByteBuffers. One of the initialize overloads must run first to
 * store the input and the optional surface. After the base start succeeds, start reads the stream
 * metadata, which sets recordedAngle and fills mVideoMetadata. createExtractor and createCodec
 * override DecoderBase hooks to open the video track and build a decoder for it. getNextBuffer
 * feeds input and drains output, and onBufferReady turns each output index into a frame, rotated
 * according to recordedAngle.
 */
package com.lorvonex.decoder

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Surface
import com.lorvonex.internal.RunningObject
import com.lorvonex.sdk.util.ImageConverter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Video Decoder
 */
class VideoDecoder : DecoderBase() {

    companion object {
        private const val VIDEO_PREFIX = "video/"
    }

    private var mSurface: Surface? = null
    /**
     * Rotation in degrees read from the metadata; it stays 0 until start has read it, so earlier
     * frames are not rotated.
     */
    private var recordedAngle = 0

    /**
     * Native-backed metadata filled by updateVideoMetadata and exposed by getMetadata only while
     * the decoder is running.
     */
    private val mVideoMetadata = VideoDecoderMetadata()

    // Methods and properties for lifecycle implementation

    override fun start(): Boolean {
        if (!super.start()) return false

        // Metadata is read only when the base start succeeds and a retriever exists; otherwise
        // recordedAngle keeps its previous value.
        mMetadataRetriever?.let { updateVideoMetadata(it) }
        return true
    }

    override fun stop() {
        super.stop()
    }

    @Throws(IOException::class)
    override fun createExtractor(): Pair<MediaExtractor?, Int> {
        val extractor = MediaExtractor()
        val context = mContext
        val uri = mUri

        if (uri != null && context != null) {
            // A Uri with a context takes precedence, and the file path is used only when either of
            // them is null.
            extractor.setDataSource(context, uri, null)
        } else if (mFilePath.isNotEmpty()) {
            // checks that the file can be opened
            val fileInputStream = FileInputStream(File(mFilePath))
            // Opening the stream throws FileNotFoundException for a missing or unreadable file
            // before the extractor is touched.
            fileInputStream.close()
            extractor.setDataSource(mFilePath)
        } else {
            // Reached when there is neither a Uri with a context nor a non-empty path.
            throw Exception("can't init extractor, bad input !!")
        }

        val trackIndex = selectTrack(extractor, VIDEO_PREFIX)
        if (!isValidTrackIndex(trackIndex)) {
            // On an invalid index the extractor is released here, so callers get a null extractor
            // together with the index.
            extractor.release()
            return Pair(null, trackIndex)
        }
        // The extractor then returns samples only from this track.
        extractor.selectTrack(trackIndex)

        return Pair(extractor, trackIndex)
    }

    override fun createCodec(extractor: MediaExtractor, trackIndex: Int): MediaCodec? {
        if (!isValidTrackIndex(trackIndex)) {
            return null
        }

        // In case of an invalid surface we set it as null
        val surface = if (mSurface?.isValid == true) {
            mSurface
        } else {
            null
        }

        val format = extractor.getTrackFormat(trackIndex)
        // An empty mime makes createDecoderByType throw, which is caught below and yields null.
        val mime: String = format.getString(MediaFormat.KEY_MIME) ?: ""
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        )

        Log.d("GEMSDK", "DECODER video format : $format")

        var mediaCodec: MediaCodec? = null
        // codec lets a partly set-up decoder be released on failure, while mediaCodec is set only
        // after start succeeds.
        var codec: MediaCodec? = null
        try {
            codec = MediaCodec.createDecoderByType(mime)
            codec.configure(format, surface, null, 0)
            codec.start()
            mediaCodec = codec
        } catch (e: Exception) {
            Log.e("GEMSDK", "DECODER codec '$mime' failed configuration. $e")
            codec?.release()
        }

        return mediaCodec
    }

    override fun seekToTimestamp(timestamp: Long): Boolean {
        return super.seekToTimestamp(timestamp)
    }

    override fun getNextBuffer(): ByteBuffer? {
        val extractor = mExtractor ?: return null
        val codec = mCodec ?: return null

        // Output images and buffers by index need API 21, so older devices always get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null
        if (isOutputDone) return null
        if (state != RunningObject.EState.Running) return null

        var buffer: ByteBuffer? = null
        try {
            if (isInput) {
                processInput(extractor, codec)
            }
            // Output is drained even when isInput is false, and progress is reported only when a
            // frame comes out.
            buffer = processOutput(codec)
            if (buffer != null) {
                notifyProgressChanged()
            }
        } catch (e: Exception) {
            // Errors are printed and null is returned, the same result as when no frame is ready.
            e.printStackTrace()
        }
        return buffer
    }

    override fun onBufferReady(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo): ByteBuffer? {
        // Negative indices carry codec status codes, not buffers.
        if (index < 0) return null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null

        var buffer: ByteBuffer? = null
        // getOutputImage returns null when the codec renders to a surface, which leaves buffer
        // null.
        val image = codec.getOutputImage(index)
        if (image != null) {
            // the frame is rotated according to the recorded angle
            buffer = when (recordedAngle) {
                90 -> ImageConverter.nativeRotateYUV420Degree90(image)
                180 -> ImageConverter.nativeRotateYUV420Degree180(image)
                else -> ImageConverter.toByteBuffer(image)
            }
        } else if (mSurface == null) {
            // Raw buffer fallback: with offset 0 and size 460800, the readable window is bytes 0
            // to 460800.
            buffer = codec.getOutputBuffer(index)
            buffer?.position(info.offset)
            buffer?.limit(info.offset + info.size)
        }

        // Passing true renders the frame to the surface when the codec was configured with one.
        codec.releaseOutputBuffer(index, true)
        return buffer
    }

    fun initialize(filePath: String, surface: Surface?): Boolean {
        if (!super.initialize(filePath)) return false

        // The surface is stored only after the base initialize succeeds, and it is later read by
        // createCodec.
        mSurface = surface
        return true
    }

    fun initialize(context: Context?, uri: Uri?, surface: Surface?): Boolean {
        if (!super.initialize(context, uri)) return false

        mSurface = surface
        return true
    }

    fun getMetadata(): VideoDecoderMetadata? {
        if (state != RunningObject.EState.Running) return null
        return mVideoMetadata
    }

    private fun updateVideoMetadata(metadata: MediaMetadataRetriever) {
        // A missing key gives 0, but a non-numeric value makes toInt throw.
        var width = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        var height = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0

        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.let {
                // long values are treated as radians
                if (it.length > 5) Math.toDegrees(it.toDouble()).toInt() else it.toInt()
            } ?: 0
        } else {
            0
        }

        val bitrate = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
        metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()

        val fps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The capture frame rate is often absent, which gives 0.0.
            metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toDouble() ?: 0.0
        } else {
            0.0
        }

        recordedAngle = rotation
        // The dimensions are swapped only for 90; for example, 1920x1080 becomes 1080x1920, while
        // 180 and 270 keep their order.
        if (rotation == 90) {
            val tmp = height
            height = width
            width = tmp
        }

        mVideoMetadata.setWidth(width)
        mVideoMetadata.setHeight(height)
        // Stored as 0 because onBufferReady already turns 90 and 180 degree frames itself.
        mVideoMetadata.setRotation(0)
        mVideoMetadata.setBitrate(bitrate)
        mVideoMetadata.setFps(fps)
    }
}
