package com.lorvonex.sdk.places

import com.lorvonex.sdk.core.EGenericCategoriesIDs
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.GemUtil
import com.lorvonex.sdk.util.Util

/**
 * Runs searches through native calls and reports them through one shared listener. Every search on
 * an instance fills the same results list and invokes the callbacks stored at the moment it
 * reports, so a later search's callbacks replace an earlier one's.
 */
class SearchService(
  preferences: SearchPreferences = SearchPreferences(),
  onStarted: Function1<Boolean, Unit>? = null,
  onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
  locationHint: RectangleGeographicArea? = null
) : GemNativeObj() {

  /**
   * @property preferences The search preferences.
   */
  var preferences = preferences

  /**
   * @property onStarted Invoked when the search operation has started.
   */
  var onStarted: Function1<Boolean, Unit>? = onStarted

  /**
   * @property onCompleted Invoked on search completion with the list of search results,
   * an integer error code and a hint message.
   */
  var onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = onCompleted

  /**
   * @property locationHint A hint to give some extra information about the desired result.
   */
  var locationHint: RectangleGeographicArea? = locationHint

  /**
   * Shared by every search on this instance. Each native search call gets this same list, and
   * completion reads results from it.
   */
  private val results: GemList<Landmark> = GemList<Landmark>(Landmark::class)

  /**
   * One listener instance is passed to every native search and to cancellation, so cancelSearch is
   * matched to searches through this object.
   */
  private val listener = object : ProgressListener() {
    override fun notifyStart(hasProgress: Boolean) {
      // Reads the stored callback when the start is reported, not when the search was issued, so a
      // callback assigned by a newer call is the one that runs.
      this@SearchService.onStarted?.let { cb -> Util.postOnMain { cb(hasProgress) } }
    }

    override fun notifyComplete(errorCode: Int, hint: String) {
      // Read here, on the reporting thread, before posting to the main thread. The callback then
      // receives the list as read at this point.
      val results = this@SearchService.results.asArrayList()
      this@SearchService.onCompleted?.let { cb ->
        Util.postOnMain {
          cb(
            results,
            errorCode,
            hint
          )
        }
      }
    }
  }

  override external fun nativeAlloc(): Long

  override external fun releaseNative(address: Long)

  /**
   * Cancels the search.
   */
  fun cancelSearch() {
    // Uses the same listener that every search method passes, so this call is not tied to one
    // particular request.
    nCancelSearch(listener)
  }

  /**
   * Searches for an address.
   * @param addressInfo The address information for the search operation.
   * @param reference The proximity location with respect to which the search is performed.
   * @param onCompleted Invoked upon completion of the operation.
   * @param onStarted Invoked when the search operation has started.
   * @return An integer error code.
   */
  fun search(
    addressInfo: AddressInfo,
    reference: Coordinates,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null

  ): Int {
    // A null argument keeps the callback already stored rather than clearing it. To stop
    // notifications, assign null to the property directly.
    onCompleted?.let { this.onCompleted = it }
    onStarted?.let {
      this.onStarted = it
    }
    return nSearch(
      results,
      listener, addressInfo, reference,
      this.preferences, locationHint
    )
  }

  /**
   * Searches for POIs by a text filter and a category filter.
   * @param textFilter A text string search parameter to filter results.
   * @param reference The proximity location with respect to which the search is performed. If this parameter isn't specified, the current position is used as a reference, or (0, 0) if no position is available.
   * @param categoryFilters The category filter.
   * @param onCompleted Invoked upon completion of the operation.
   * @param onStarted Invoked when the search operation has started.
   * @return An integer error code.
   * @see SearchService.search
   */
  fun searchByFilter(
    textFilter: String, reference: Coordinates? = null,
    categoryFilters: ArrayList<EGenericCategoriesIDs>? = null,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null

  ): Int {
    onCompleted?.let {
      this.onCompleted = it
    }
    onStarted?.let {
      this.onStarted = it
    }
    // When no reference is given, falls back to the last known position. If that is null, it uses
    // (0.0, 0.0), so the search always gets a reference.
    val finalReference = reference ?: PositionService.position.let { position ->
      Coordinates(
        position?.latitude ?: 0.0,
        position?.longitude ?: 0.0
      )
    }

    // A non-null list replaces every existing category filter and turns on map POI search. These
    // changes stay in preferences for later calls. For example, passing [A] after a call with [B,
    // C] leaves only A. An empty list clears all filters and still enables map POI search. A null
    // list leaves preferences untouched.
    categoryFilters?.let { theFilters ->
      preferences.searchMapPOIsEnabled = true
      preferences.removeAllCategoryFilters()
      for (filter in theFilters) {
        preferences.addCategoryFilter(filter)
      }
    }
    return nSearchByFilter(
      results,
      listener, textFilter, finalReference,
      this.preferences, locationHint
    )
  }

  /**
   * Searches for POIs by a text filter and a category filter.
   * @param textFilter A text string search parameter to filter results.
   * @param categoryFilter The category filter.
   * @param reference The proximity location with respect to which the search is performed. If this parameter isn't specified, the current position is used as a reference, or (0, 0) if no position is available.
   * @see SearchService.search
   */
  fun searchByFilter(
    textFilter: String,
    categoryFilter: EGenericCategoriesIDs,
    reference: Coordinates? = null,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null

  ): Int {
    // Always passes a one-element list, so this overload always replaces any earlier category
    // filters.
    return searchByFilter(
      textFilter, reference, arrayListOf(categoryFilter),
      onCompleted, onStarted
    )
  }

  /**
   * Searches for POIs along a route.
   * @param route The route to consider in search.
   * @param textFilter A text string search parameter that filters results.
   * @param categoryFilters The category filter.
   * @param onCompleted Invoked upon completion of the operation.
   * @param onStarted Invoked when the search operation has started.
   * @return An integer error code.
   * @see SearchService.search
   */
  fun searchAlongRoute(
    route: Route,
    textFilter: String = "",
    categoryFilters: ArrayList<EGenericCategoriesIDs>? = null,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null

  ): Int {
    onCompleted?.let { this.onCompleted = it }
    onStarted?.let {
      this.onStarted = it
    }

    categoryFilters?.let { theFilters ->
      preferences.searchMapPOIsEnabled = true
      preferences.removeAllCategoryFilters()
      for (filter in theFilters) {
        preferences.addCategoryFilter(filter)
      }
    }

    // No location hint is passed for route searches, so locationHint has no effect here.
    return nSearchAlongRoute(results, listener, route, textFilter, this.preferences)
  }

  /**
   * Searches for POIs along a route.
   * @param route The route to consider in search.
   * @param categoryFilter The category filter.
   * @param textFilter A text string search parameter that filters results.
   * @see SearchService.search
   */
  fun searchAlongRoute(
    route: Route,
    categoryFilter: EGenericCategoriesIDs,
    textFilter: String = "",
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null

  ): Int {
    return searchAlongRoute(
      route,
      textFilter,
      arrayListOf(categoryFilter),
      onCompleted,
      onStarted
    )
  }

  /**
   * Searches for POIs around the provided position.
   * @param reference The proximity location with respect to which the search is performed. If this parameter isn't specified, the current position is used as a reference.
   * @param textFilter A text string search parameter to filter results.
   * @param categoryFilters The category filter.
   * @param onCompleted Invoked upon completion of the operation.
   * @param onStarted Invoked when the search operation has started.
   * @return An integer error code, -15 if no reference position is available.
   * @see SearchService.search
   */
  fun searchAroundPosition(
    reference: Coordinates? = null,
    textFilter: String = "",
    categoryFilters: ArrayList<EGenericCategoriesIDs>? = null,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null

  ): Int {
    // Returns -15 before any callback or preference is changed. A failed call therefore stores
    // nothing, and no callback fires for it.
    val finalReference =
      reference ?: PositionService.currentPosition ?: return GemError.InvalidInput
    onCompleted?.let { this.onCompleted = it }
    onStarted?.let {
      this.onStarted = it
    }

    categoryFilters?.let { theFilters ->
      preferences.searchMapPOIsEnabled = true
      preferences.removeAllCategoryFilters()
      for (filter in theFilters) {
        preferences.addCategoryFilter(filter)
      }
    }
    // No location hint is passed here, so a hint set by a map-view search is ignored by this
    // native call.
    return nSearchAroundPosition(
      results,
      listener,
      finalReference,
      textFilter,
      this.preferences
    )
  }

  /**
   * Searches for POIs around the provided position.
   * @param categoryFilter The category filter.
   * @param coords The coordinates of the position to center the search around.
   * @param textFilter A text string search parameter to filter results.
   * @see SearchService.search
   */
  fun searchAroundPosition(
    categoryFilter: EGenericCategoriesIDs,
    coords: Coordinates? = null,
    textFilter: String = "",
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null

  ): Int {
    return searchAroundPosition(coords, textFilter, arrayListOf(categoryFilter), onCompleted, onStarted)
  }

  /**
   * Returns the transfer statistics of the search.
   * @return The [TransferStatistics] object.
   */
  fun getTransferStatistics(): TransferStatistics {
    return transferStatistics()
  }

  /**
   * Searches for an address around the map view cursor position.
   * @param mapView The map view.
   * @param addressInfo The address information for the search operation.
   * @param onCompleted Invoked upon search completion.
   * @param onStarted Invoked when the search operation has started.
   * @param allowUpdateLocationHint Allow/disallow updating the current location hint.
   * @return An integer error code.
   * @see SearchService.search
   */
  fun search(
    mapView: MapView,
    addressInfo: AddressInfo,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null,
    allowUpdateLocationHint: Boolean = true
  ): Int {
    // The hint is stored on the instance, so it also applies to later address and filter searches
    // that pass locationHint, including calls that take no map view.
    if (allowUpdateLocationHint) {
      locationHint = GemUtil.getLargestArea(mapView.transformScreenToWgsListArea())
    }

    // The -15 return happens inside the argument list, after locationHint was already updated. A
    // missing cursor position still leaves the new hint in place.
    return search(
      addressInfo,
      mapView.cursorWgsPosition
        ?: return GemError.InvalidInput, onCompleted, onStarted
    )
  }

  /**
   * Searches for POIs around a map view location.
   * @param mapView The map view.
   * @param textFilter A text string search parameter to filter results.
   * @param categoryFilters The category filter.
   * @param onCompleted Invoked upon completion of the operation.
   * @param onStarted Invoked when the search operation has started.
   * @param allowUpdateLocationHint Allow/disallow updating the current location hint.
   * @return An integer error code.
   * @see SearchService.search
   */
  fun searchByFilter(
    mapView: MapView,
    textFilter: String, categoryFilters: ArrayList<EGenericCategoriesIDs>? = null,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null,
    allowUpdateLocationHint: Boolean = true
  ): Int {
    if (allowUpdateLocationHint) {
      locationHint = GemUtil.getLargestArea(mapView.transformScreenToWgsListArea())
    }

    mapView.viewport?.let { theViewport ->
      mapView.cursorScreenPosition?.x = theViewport.x + theViewport.width / 2
      mapView.cursorScreenPosition?.y = theViewport.y + theViewport.height / 2
    }

    // Passes the cursor position as an explicit reference, so the current-position fallback in the
    // delegated overload is never used from here.
    return searchByFilter(
      textFilter,
      mapView.cursorWgsPosition
        ?: return GemError.InvalidInput, categoryFilters, onCompleted, onStarted
    )
  }

  /**
   * Searches for POIs around a map view location.
   * @param mapView The map view.
   * @param textFilter A text string search parameter to filter results.
   * @param categoryFilters The category filter.
   * @param onCompleted Invoked upon completion of the operation.
   * @param onStarted Invoked when the search operation has started.
   * @param allowUpdateLocationHint Allow/disallow updating the current location hint.
   * @return An integer error code.
   * @see SearchService.search
   */
  fun searchAroundPosition(
    mapView: MapView,
    textFilter: String = "",
    categoryFilters: ArrayList<EGenericCategoriesIDs>? = null,
    onCompleted: Function3<ArrayList<Landmark>, Int, String, Unit>? = null,
    onStarted: Function1<Boolean, Unit>? = null,
    allowUpdateLocationHint: Boolean = true
  ): Int {
    if (allowUpdateLocationHint) {
      locationHint = GemUtil.getLargestArea(mapView.transformScreenToWgsListArea())
    }

    // A missing cursor position returns -15 before the delegated call. The delegated overload's
    // own current-position fallback is never reached from here.
    return searchAroundPosition(
      mapView.cursorWgsPosition
        ?: return GemError.InvalidInput, textFilter, categoryFilters, onCompleted, onStarted
    )
  }

  private external fun nSearch(
    results: GemList<Landmark>,
    listener: ProgressListener,
    addressInfo: AddressInfo,
    reference: Coordinates,
    preferences: SearchPreferences,
    locationHint: RectangleGeographicArea?
  ): Int

  private external fun nSearchByFilter(
    results: GemList<Landmark>,
    listener: ProgressListener,
    textFilter: String,
    reference: Coordinates,
    preferences: SearchPreferences,
    locationHint: RectangleGeographicArea?
  ): Int

  private external fun nSearchAlongRoute(
    results: GemList<Landmark>,
    listener: ProgressListener,
    route: Route,
    textFilter: String,
    preferences: SearchPreferences
  ): Int

  private external fun nSearchAroundPosition(
    results: GemList<Landmark>,
    listener: ProgressListener,
    coordinates: Coordinates,
    textFilter: String,
    preferences: SearchPreferences
  ): Int

  private external fun nCancelSearch(listener: ProgressListener)
  private external fun transferStatistics(): TransferStatistics
}
