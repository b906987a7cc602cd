package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.places.AddressInfo
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.places.SearchPreferences
import com.lorvonex.sdk.places.SearchService
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.util.GemList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind SearchService. It holds no map data: every search
 * starts, leaves the results list empty and completes through the service's listener with
 * GemError.NotFound; a cancel that comes before the completion turns it into GemError.Cancel.
 */
@Implements(SearchService::class)
class ShadowSearchService {
    private fun search(listener: ProgressListener): Int {
        Engine.completeCancellable(listener, GemError.NotFound)
        return GemError.NoError
    }

    @Implementation
    fun nSearch(
        results: GemList<Landmark>, listener: ProgressListener, addressInfo: AddressInfo, reference: Coordinates,
        preferences: SearchPreferences, locationHint: RectangleGeographicArea?
    ) = search(listener)

    @Implementation
    fun nSearchByFilter(
        results: GemList<Landmark>, listener: ProgressListener, textFilter: String, reference: Coordinates,
        preferences: SearchPreferences, locationHint: RectangleGeographicArea?
    ) = search(listener)

    @Implementation
    fun nSearchAlongRoute(
        results: GemList<Landmark>, listener: ProgressListener, route: Route, textFilter: String,
        preferences: SearchPreferences
    ) = search(listener)

    @Implementation
    fun nSearchAroundPosition(
        results: GemList<Landmark>, listener: ProgressListener, coordinates: Coordinates, textFilter: String,
        preferences: SearchPreferences
    ) = search(listener)

    @Implementation
    fun nCancelSearch(listener: ProgressListener) = Engine.cancel(listener)
}
