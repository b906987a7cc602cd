package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The GuidedAddressSearchPreferences class provides facilities for setting the search preferences.
 */
class GuidedAddressSearchPreferences(address: Long, isRef: Boolean): GemNativeObj(address, isRef) {

    /**
     * Sets or gets the number of search results to be fetched at one call.
     */
    var maximumMatches
        get() = maximumMatches()
        set(value) = nSetMaximumMatches(value)
    /**
     * Limits how many landmarks one search call fetches, and so the size of each list handed to
     * onCompleted.
     */
    private external fun nSetMaximumMatches(newValue: Int)
    private external fun maximumMatches(): Int

    /**
     * Sets or gets the value indicating whether the search is processed only in the map database.
     */
    var searchOnlyOnboard
        get() = searchOnlyOnboard()
        set(value) = nSetSearchOnlyOnboard(value)
    private external fun nSetSearchOnlyOnboard(newValue: Boolean)
    private external fun searchOnlyOnboard(): Boolean

    /**
     * Sets or gets the value indicating whether the search skips partially completed levels and moves to next higher detail level.
     */
    var automaticLevelSkip
        get() = automaticLevelSkip()
        set(value) = nSetAutomaticLevelSkip(value)
    private external fun nSetAutomaticLevelSkip(newValue: Boolean)
    private external fun automaticLevelSkip(): Boolean

    /**
     * Sets or gets the value indicating whether the search returns also fuzzy extrapolated results, which include partial addresses.
     */
    var allowFuzzyResults
        get() = allowFuzzyResults()
        set(value) = nSetAllowFuzzyResults(value)
    private external fun nSetAllowFuzzyResults(newValue: Boolean)
    private external fun allowFuzzyResults(): Boolean


    /**
     * The only constructor takes an existing native address and isRef flag, so instances come from
     * native code, such as the service's preferences(). No nativeAlloc override is given.
     */
    override external fun releaseNative(address: Long)
}
