package stubs.engine

import com.lorvonex.sdk.d3scene.IOpenGLContext
import com.lorvonex.sdk.d3scene.Screen
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Screen.produce: it answers a Screen wrapper with a
 * new address for each GL context. It renders nothing.
 */
@Implements(Screen.Companion::class)
class ShadowScreenCompanion {
    @Implementation
    fun nProduce(context: IOpenGLContext, renderRule: Int): Screen = Screen(Natives.newAddress())
}
