package stubs.engine

import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.DataSourceFactory
import com.lorvonex.sdk.sensordatasource.ExternalDataSource
import com.lorvonex.sdk.sensordatasource.Playback
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind DataSourceFactory's companion: every source it
 * makes is a new DataSource (see ShadowDataSource). An external source offers the types it was
 * made with; a log or simulation source has a Playback, but nothing to play: the stand-in reads
 * no log and drives no route.
 */
@Implements(DataSourceFactory.Companion::class)
class ShadowDataSourceFactory {
    private fun <T : DataSource> made(source: T, types: List<Int> = emptyList(), playback: Boolean = false): T =
        source.also {
            Shadow.extract<ShadowDataSource>(it).types = types
            if (playback) Shadow.extract<ShadowDataSource>(it).playback = Playback(Natives.newAddress())
        }

    @Implementation fun produceLive(): DataSource = made(DataSource(Natives.newAddress()))

    @Implementation fun produceSimulation(route: Route): DataSource = made(DataSource(Natives.newAddress()), playback = true)

    @Implementation fun produceLog(path: String): DataSource = made(DataSource(Natives.newAddress()), playback = true)

    @Implementation
    fun produceExternal(availableDataTypes: ArrayList<EDataType>): ExternalDataSource =
        made(ExternalDataSource(Natives.newAddress()), availableDataTypes.map { it.value })
}
