/*
 * Each key is stored as the open group prefixes and the key joined by "/", so after
 * beginGroup("a") then beginGroup("b"), key "k" is "a/b/k". A read whose stored value has another
 * type gives the default.
 */
package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.SettingsService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind SettingsService (and its companion's produce,
 * below): per service it keeps its path and the values set, each under its key within the groups
 * begun ("group/key"), and reads them back; it writes no file.
 */
@Implements(SettingsService::class)
class ShadowSettingsService {
    internal var path = ""
    private val values = HashMap<String, Any>()
    private val groups = ArrayList<String>()

    private fun key(key: String) = (groups + key).joinToString("/")
    private inline fun <reified T> get(key: String, default: T): T = values[key(key)] as? T ?: default
    private fun set(key: String, value: Any) { values[key(key)] = value }

    @Implementation fun path(): String = path
    @Implementation fun groupName(): String = groups.joinToString("/")
    @Implementation fun beginGroup(prefix: String) { groups += prefix }
    @Implementation fun endGroup() { groups.removeLastOrNull() }
    @Implementation fun getStringValue(key: String, default: String): String = get(key, default)
    @Implementation fun getBooleanValue(key: String, default: Boolean): Boolean = get(key, default)
    @Implementation fun getIntValue(key: String, default: Int): Int = get(key, default)
    @Implementation fun getDoubleValue(key: String, default: Double): Double = get(key, default)
    @Implementation fun getLongValue(key: String, default: Long): Long = get(key, default)
    @Implementation fun setStringValue(key: String, value: String) = set(key, value)
    @Implementation fun setIntValue(key: String, value: Int) = set(key, value)
    @Implementation fun setDoubleValue(key: String, value: Double) = set(key, value)
    @Implementation fun setLongValue(key: String, value: Long) = set(key, value)
    @Implementation fun setBooleanValue(key: String, value: Boolean) = set(key, value)
    @Implementation fun remove(key: String): Int = if (values.remove(key(key)) != null) GemError.NoError else GemError.NotFound
    @Implementation fun clear() = values.clear()
}

@Implements(SettingsService.Companion::class)
class ShadowSettingsServiceCompanion {
    @Implementation
    fun produce(path: String): SettingsService =
        SettingsService(Natives.newAddress()).also { Shadow.extract<ShadowSettingsService>(it).path = path }
}
