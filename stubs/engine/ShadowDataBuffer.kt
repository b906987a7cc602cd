package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * Stands in for the native engine libGEM behind DataBuffer: it keeps the bytes written, and
 * deflates and inflates them (zlib, by java.util.zip; a buffer that does not inflate gives an empty
 * one).
 */
@Implements(DataBuffer::class)
class ShadowDataBuffer {
    var data = ByteArray(0)

    @Implementation fun size(): Int = data.size
    @Implementation fun empty(): Boolean = data.isEmpty()
    @Implementation fun bytes(): ByteArray? = data.copyOf()
    @Implementation fun nSetBytes(byteArray: ByteArray?, size: Int) { data = byteArray?.copyOf(size) ?: ByteArray(0) }

    @Implementation
    fun deflate(level: Int, method: Int): DataBuffer {
        val deflater = Deflater().apply { setInput(data); finish() }
        val out = ByteArray(data.size + 64)
        return DataBuffer(out.copyOf(deflater.deflate(out)).also { deflater.end() })
    }

    @Implementation
    fun inflate(method: Int): DataBuffer {
        val inflater = Inflater().apply { setInput(data) }
        val out = java.io.ByteArrayOutputStream()
        val chunk = ByteArray(4096)
        try {
            while (!inflater.finished()) {
                val n = inflater.inflate(chunk)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return DataBuffer()
                out.write(chunk, 0, n)
            }
        } catch (e: DataFormatException) {
            return DataBuffer()
        } finally {
            inflater.end()
        }
        return DataBuffer(out.toByteArray())
    }
}
