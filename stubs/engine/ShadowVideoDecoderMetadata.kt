package stubs.engine

import com.lorvonex.decoder.VideoDecoderMetadata
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind VideoDecoderMetadata: it keeps, per object, the
 * values that VideoDecoder writes, for the engine to read back.
 */
@Implements(VideoDecoderMetadata::class)
class ShadowVideoDecoderMetadata {
    private var width = 0
    private var height = 0
    private var rotation = 0
    private var bitrate = 0
    private var fps = 0.0

    @Implementation fun width(): Int = width
    @Implementation fun setWidth(width: Int) { this.width = width }
    @Implementation fun height(): Int = height
    @Implementation fun setHeight(height: Int) { this.height = height }
    @Implementation fun rotation(): Int = rotation
    @Implementation fun setRotation(rotation: Int) { this.rotation = rotation }
    @Implementation fun bitrate(): Int = bitrate
    @Implementation fun setBitrate(bitrate: Int) { this.bitrate = bitrate }
    @Implementation fun fps(): Double = fps
    @Implementation fun setFps(fps: Double) { this.fps = fps }
}
