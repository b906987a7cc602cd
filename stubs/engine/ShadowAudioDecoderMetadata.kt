package stubs.engine

import com.lorvonex.decoder.AudioDecoderMetadata
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind AudioDecoderMetadata: it keeps, per object, the
 * values that AudioDecoder writes, for AudioDecoderPlayer (and the engine) to read back.
 */
@Implements(AudioDecoderMetadata::class)
class ShadowAudioDecoderMetadata {
    private var channels = 0
    private var encoding = 0
    private var sampleRate = 0
    private var maxBufferSize = 0

    @Implementation fun channelsCount(): Int = channels
    @Implementation fun setChannelsCount(value: Int) { channels = value }
    @Implementation fun encoding(): Int = encoding
    @Implementation fun setEncoding(value: Int) { encoding = value }
    @Implementation fun sampleRate(): Int = sampleRate
    @Implementation fun setSampleRate(value: Int) { sampleRate = value }
    @Implementation fun maxBufferSize(): Int = maxBufferSize
    @Implementation fun setMaxBufferSize(value: Int) { maxBufferSize = value }
}
