package stubs.engine

import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.PositionService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind PositionService: it keeps the data source set on
 * it and reads it back. It holds no positions.
 */
@Implements(PositionService::class)
class ShadowPositionService {
    private var dataSource: DataSource? = null

    @Implementation
    fun nSetDataSource(dataSource: DataSource?): Int {
        this.dataSource = dataSource
        return 0
    }

    @Implementation
    fun dataSource(): DataSource? = dataSource
}
