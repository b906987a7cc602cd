package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.DataSourceListener
import com.lorvonex.sdk.sensordatasource.EPlayingStatus
import com.lorvonex.sdk.sensordatasource.Playback
import com.lorvonex.sdk.sensordatasource.SenseData
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the native engine libGEM behind DataSource: it keeps the data types the source was
 * made with, its listeners per type, whether it is started, its latest sample per type and, for a
 * log or simulation source, its Playback. Samples reach the listeners of their type (and, for a
 * position, PositionService's listeners) on the SDK thread. It reads no log and plays no route, so
 * only what is pushed into a source comes out of it. stop() tells each listener Stopped.
 */
@Implements(DataSource::class)
open class ShadowDataSource {
    @RealObject
    lateinit var real: DataSource

    var types: List<Int> = emptyList()
    internal var playback: Playback? = null
    val latest = ConcurrentHashMap<Int, Long>()
    private val listeners = CopyOnWriteArrayList<Pair<DataSourceListener, Int>>()
    private var stopped = true

    /** Hands the sample at [address] to the listeners of [type], as the engine does on its thread. */
    fun deliver(type: Int, address: Long) {
        latest[type] = address
        val told = listeners.filter { it.second == type }
        GemCall.postAsync {
            told.forEach { it.first.onNewData(SenseData(address)) }
            if (type == EDataType.Position.value) ShadowPositionService.deliver(real, address)
        }
    }

    @Implementation fun nGetAvailableDataTypes(): ArrayList<Int> = ArrayList(types)
    @Implementation fun nIDataTypeAvailable(type: Int): Boolean = type in types

    @Implementation
    fun nAddListener(listener: DataSourceListener, type: Int, prefs: ArrayList<Parameter>?, critical: Boolean): Int {
        listeners.add(listener to type)
        return GemError.NoError
    }

    @Implementation
    fun nRemoveListener(listener: DataSourceListener, type: Int): Int =
        if (listeners.remove(listener to type)) GemError.NoError else GemError.NotFound

    @Implementation
    fun removeListener(listener: DataSourceListener) {
        listeners.removeAll { it.first === listener }
    }

    @Implementation
    fun start(): Int {
        stopped = false
        return GemError.NoError
    }

    @Implementation
    fun stop(): Int {
        val told = if (stopped) emptyList() else listeners.toList()
        GemCall.postAsync {
            // The engine calls the listener's private (type, status) bridge.
            val bridge = DataSourceListener::class.java.getDeclaredMethod(
                "onPlayingStatusChanged", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
            ).apply { isAccessible = true }
            told.forEach { bridge.invoke(it.first, it.second, EPlayingStatus.Stopped.value) }
        }
        stopped = true
        return GemError.NoError
    }

    @Implementation fun isStopped(): Boolean = stopped
    @Implementation fun playback(): Playback? = playback
}
