package stubs.engine

import com.lorvonex.sdk.core.ExternalInfo
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemString
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Landmark
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind ExternalInfo. Wiki and Yelp facts come from their
 * servers, which it never reaches: every request completes through its listener with NoConnection
 * and nothing is filled in.
 */
@Implements(ExternalInfo::class)
class ShadowExternalInfo {
    @Implementation
    fun requestWikiInfo(landmark: Landmark, listener: ProgressListener) = Engine.complete(listener, GemError.NoConnection)

    @Implementation
    fun requestYelpInfo(landmark: Landmark, listener: ProgressListener) = Engine.complete(listener, GemError.NoConnection)

    @Implementation
    fun requestWikiImageInfo(listener: ProgressListener, nImageIdx: Int, result: GemString) =
        Engine.complete(listener, GemError.NoConnection)

    @Implementation
    fun nRequestWikiImage(listener: ProgressListener, image: Image, nImageIdx: Int, imageQuality: Int) =
        Engine.complete(listener, GemError.NoConnection)

    @Implementation
    fun requestYelpImage(listener: ProgressListener, image: Image, nImageIdx: Int) = Engine.complete(listener, GemError.NoConnection)
}
