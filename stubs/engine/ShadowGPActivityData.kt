package stubs.engine

import com.lorvonex.datatypes.GPActivityData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM's activity sample: keeps the values it was made with and
 * answers them (see ShadowGPSenseData).
 */
@Implements(GPActivityData::class)
class ShadowGPActivityData : ShadowGPSenseData() {
    @Implementation fun getActivity(): Int = kept(1)
    @Implementation fun getConfidence(): Int = kept(2)

    @Implements(GPActivityData.Companion::class)
    class Alloc {
        @Implementation
        fun nativeAlloc(timestamp: Long, activity: Int, confidence: Int) = keep(timestamp, activity, confidence)
    }
}
