package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.GuidedAddressSearchService
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind GuidedAddressSearchService. It holds no map data: a
 * country's item is an empty landmark, and every search completes with no results and
 * GemError.NotFound (GemError.Cancel when cancelled first).
 */
@Implements(GuidedAddressSearchService::class)
class ShadowGuidedAddressSearchService {
    @Implementation
    fun nSearch(results: GemList<Landmark>, parent: Landmark, filter: String, detailToSearch: Int, progress: ProgressListener): Int {
        Engine.completeCancellable(progress, GemError.NotFound)
        return GemError.NoError
    }

    @Implementation
    fun nCancelSearch(progress: ProgressListener) = Engine.cancel(progress)

    @Implementation
    fun getCountryLevelItem(countryIsoCode: String) = Landmark()
}
