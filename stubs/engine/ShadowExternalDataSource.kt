package stubs.engine

import com.lorvonex.sdk.sensordatasource.ExternalDataSource
import com.lorvonex.sdk.sensordatasource.SenseData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind ExternalDataSource: a pushed sample becomes the
 * source's latest of its type and goes to that type's listeners (see ShadowDataSource).
 */
@Implements(ExternalDataSource::class)
class ShadowExternalDataSource : ShadowDataSource() {
    @Implementation
    fun pushData(data: SenseData) {
        val address = Natives.addressOf(data)
        ShadowSenseData.samples[address]?.let { deliver(it.type, address) }
    }
}
