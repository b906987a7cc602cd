package stubs.engine

import com.lorvonex.sdk.content.ContentStore
import com.lorvonex.sdk.content.ContentStoreItem
import com.lorvonex.sdk.content.ContentUpdater
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GeographicArea
import com.lorvonex.sdk.core.ProgressListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the native engine libGEM behind ContentStore. It holds no content: the local list
 * is empty, and the store lists come from a server it never reaches, so their queries complete
 * through the listener with GemError.NoConnection (GemError.Cancel when cancelled first), and so
 * does a check for updates (it keeps the content types checked, in [checks]). An updater it makes
 * is kept in [updaters].
 */
@Implements(ContentStore::class)
class ShadowContentStore {
    companion object {
        val checks = CopyOnWriteArrayList<Int>()
        val updaters = CopyOnWriteArrayList<ContentUpdater>()
    }

    @Implementation
    fun getLocalContentList(type: Int): ArrayList<ContentStoreItem> = ArrayList()

    @Implementation
    fun asyncGetStoreContentList(type: Int, listener: ProgressListener?): Int = queried(listener)

    @Implementation
    fun asyncGetStoreFilteredList(type: Int, countries: ArrayList<String>?, area: GeographicArea?, listener: ProgressListener?): Int =
        queried(listener)

    private fun queried(listener: ProgressListener?): Int {
        listener?.let { Engine.completeCancellable(it, GemError.NoConnection) }
        return GemError.NoError
    }

    @Implementation
    fun cancel(progressListener: ProgressListener?) = Engine.cancel(progressListener)

    @Implementation
    fun checkForUpdate(type: Int): Int {
        checks += type
        return GemError.NoConnection
    }

    @Implementation
    fun createContentUpdater(type: Int): Pair<ContentUpdater, Int> {
        val updater = ContentUpdater(Natives.newAddress())
        Shadow.extract<ShadowContentUpdater>(updater).type = type
        updaters += updater
        return Pair(updater, GemError.NoError)
    }
}
