package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.Playback
import com.lorvonex.sdk.sensordatasource.PositionData
import com.lorvonex.sdk.sensordatasource.PositionListener
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.sensordatasource.SenseData
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the native engine libGEM behind PositionService: it keeps the data source set and
 * the position listeners, and hands them the positions of that source. With no map to match
 * against, the improved position is the plain one.
 */
@Implements(PositionService::class)
class ShadowPositionService {
    companion object {
        @Volatile
        private var dataSource: DataSource? = null
        private val listeners = CopyOnWriteArrayList<PositionListener>()

        fun deliver(source: DataSource, address: Long) {
            if (source === dataSource) listeners.forEach { it.onNewPosition(PositionData(SenseData(address))) }
        }
    }

    @Implementation fun dataSource(): DataSource? = dataSource

    @Implementation
    fun nSetDataSource(dataSource: DataSource?): Int {
        ShadowPositionService.dataSource = dataSource
        return GemError.NoError
    }

    @Implementation fun nAddListener(listener: PositionListener, type: Int) { listeners.add(listener) }
    @Implementation fun removeListener(listener: PositionListener) { listeners.remove(listener) }

    @Implementation
    fun nGetPosition(type: Int): PositionData? = dataSource?.let { Shadow.extract<ShadowDataSource>(it).latest[EDataType.Position.value] }
        ?.let { PositionData(SenseData(it)) }

    @Implementation fun playback(): Playback? = dataSource?.let { Shadow.extract<ShadowDataSource>(it).playback }
}
