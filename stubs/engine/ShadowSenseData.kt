package stubs.engine

import com.lorvonex.sdk.sensordatasource.SenseData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the native engine libGEM behind SenseData (and its companion's sharedFrom, below):
 * it keeps every sample produced, by address, with its data type, acquisition time and values; a
 * wrapper made from another shares the other's sample.
 */
@Implements(SenseData::class)
open class ShadowSenseData {
    /** One sample as produced: its EDataType value, its acquisition time and its values in order. */
    class Sample(val type: Int, val time: Long, val values: DoubleArray)

    companion object {
        val samples = ConcurrentHashMap<Long, Sample>()

        fun produce(sample: Sample): Long = Natives.newAddress().also { samples[it] = sample }
    }

    @RealObject
    lateinit var real: SenseData

    val sample: Sample? get() = samples[Natives.addressOf(real)]

    @Implementation fun acquisitionTimestamp(): Long = sample?.time ?: 0L
    @Implementation fun type(): Int = sample?.type ?: 0
}

@Implements(SenseData.Companion::class)
class ShadowSenseDataCompanion {
    @Implementation fun sharedFrom(data: SenseData): Long = Natives.addressOf(data)
}
