package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.util.PermissionsHelper
import com.lorvonex.sdk.util.PermissionsListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind PermissionsHelper: produce() makes the shared
 * helper, which keeps the listeners added to it and tells each of them when it is notified.
 */
@Implements(PermissionsHelper::class)
class ShadowPermissionsHelper {
    private val listeners = mutableListOf<PermissionsListener>()

    @Implementation
    fun addListener(value: PermissionsListener): Int = GemError.NoError.also { listeners += value }

    @Implementation
    fun removeListener(value: PermissionsListener): Int = GemError.NoError.also { listeners -= value }

    @Implementation
    fun notifyOnPermissionsStatusChanged() = listeners.toList().forEach { it.onPermissionsStatusChanged() }

    @Implements(PermissionsHelper.Companion::class)
    class Produce {
        @Implementation
        fun produce() = PermissionsHelper(1L)
    }
}
