package stubs.engine

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.LandmarkBrowseSessionSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind LandmarkBrowseSessionSettings: it keeps the order,
 * filters and coordinates written to the settings; the category filter starts at all categories.
 */
@Implements(LandmarkBrowseSessionSettings::class)
class ShadowLandmarkBrowseSessionSettings {
    private var descendingOrder = false
    private var orderBy = 0
    private var nameFilter = ""
    private var categoryIdFilter = LandmarkBrowseSessionSettings.InvalidLandmarkCategId
    private var coordinates: Coordinates? = null

    @Implementation fun descendingOrder() = descendingOrder
    @Implementation fun nSetDescendingOrder(value: Boolean) { descendingOrder = value }
    @Implementation fun nOrderBy() = orderBy
    @Implementation fun nSetOrderBy(filter: Int) { orderBy = filter }
    @Implementation fun nameFilter() = nameFilter
    @Implementation fun nSetNameFilter(filter: String) { nameFilter = filter }
    @Implementation fun categoryIdFilter() = categoryIdFilter
    @Implementation fun nSetCategoryIdFilter(filter: Int) { categoryIdFilter = filter }
    @Implementation fun coordinates() = coordinates
    @Implementation fun nSetCoordinates(filter: Coordinates?) { coordinates = filter }
}
