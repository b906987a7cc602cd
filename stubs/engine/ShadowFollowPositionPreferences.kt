package stubs.engine

import com.lorvonex.sdk.core.XyF
import com.lorvonex.sdk.d3scene.FollowPositionPreferences
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind FollowPositionPreferences: it keeps the camera focus
 * set on them.
 */
@Implements(FollowPositionPreferences::class)
class ShadowFollowPositionPreferences {
    private var cameraFocus: XyF? = null

    @Implementation fun cameraFocus(): XyF? = cameraFocus
    @Implementation fun nSetCameraFocus(value: XyF) { cameraFocus = value }
}
