package stubs.engine

import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.DataSourceFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.atomic.AtomicLong

/**
 * Stands in for the native engine libGEM behind DataSourceFactory's producers: produceLive answers
 * a DataSource wrapper with a handle of its own. The source holds no positions: nothing feeds it.
 */
@Implements(DataSourceFactory.Companion::class)
class ShadowDataSourceFactory {
    companion object {
        private val handles = AtomicLong(0x1000)
    }

    @Implementation
    fun produceLive(): DataSource = DataSource(handles.incrementAndGet())
}
