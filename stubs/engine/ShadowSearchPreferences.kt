package stubs.engine

import com.lorvonex.sdk.places.SearchPreferences
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind SearchPreferences: it keeps the values written to
 * the preferences (maximum matches, the exact match, address, map POI, onboard-only and fuzzy
 * flags, the threshold distance) and reads them back.
 */
@Implements(SearchPreferences::class)
class ShadowSearchPreferences {
    private var maxMatches = 0
    private var exactMatchEnabled = false
    private var searchAddressesEnabled = false
    private var searchMapPOIsEnabled = false
    private var searchOnlyOnboardEnabled = false
    private var thresholdDistance = 0
    private var allowFuzzyResults = false

    @Implementation fun maxMatches() = maxMatches
    @Implementation fun nSetMaxMatches(maxMatches: Int) { this.maxMatches = maxMatches }
    @Implementation fun exactMatchEnabled() = exactMatchEnabled
    @Implementation fun nSetExactMatchEnabled(value: Boolean) { exactMatchEnabled = value }
    @Implementation fun searchAddressesEnabled() = searchAddressesEnabled
    @Implementation fun nSetSearchAddressesEnabled(value: Boolean) { searchAddressesEnabled = value }
    @Implementation fun searchMapPOIsEnabled() = searchMapPOIsEnabled
    @Implementation fun nSetSearchMapPOIsEnabled(value: Boolean) { searchMapPOIsEnabled = value }
    @Implementation fun searchOnlyOnboardEnabled() = searchOnlyOnboardEnabled
    @Implementation fun nSetSearchOnlyOnboardEnabled(value: Boolean) { searchOnlyOnboardEnabled = value }
    @Implementation fun thresholdDistance() = thresholdDistance
    @Implementation fun nSetThresholdDistance(value: Int) { thresholdDistance = value }
    @Implementation fun allowFuzzyResults() = allowFuzzyResults
    @Implementation fun nSetAllowFuzzyResults(value: Boolean) { allowFuzzyResults = value }
}
