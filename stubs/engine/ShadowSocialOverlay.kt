package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.SocialOverlay
import com.lorvonex.sdk.d3scene.OverlayItem
import com.lorvonex.sdk.d3scene.OverlayItemPosition
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stands in for the native engine libGEM behind SocialOverlay. Reports live on the social server,
 * which it never reaches: reporting, confirming, denying and searching start (NoError) and
 * complete through their listener with NoConnection, results left empty; a refresh completes the
 * overlay's own listener so. Preparing a report needs only a position: given coordinates or the
 * data source's latest position yield a new prepare id; a source with no position gives NotFound.
 */
@Implements(SocialOverlay::class)
class ShadowSocialOverlay {
    private val prepared = AtomicInteger()

    private fun offline(listener: ProgressListener?): Int = GemError.NoError.also { Engine.complete(listener, GemError.NoConnection) }

    @Implementation
    fun prepareReportingWithCoordinates(coordinates: Coordinates, categoryId: Int): Int = prepared.incrementAndGet()

    @Implementation
    fun prepareReporting(categoryId: Int, dataSource: DataSource): Int =
        if (Shadow.extract<ShadowDataSource>(dataSource).latest.containsKey(EDataType.Position.value)) prepared.incrementAndGet()
        else GemError.NotFound

    @Implementation
    fun report(
        prepareId: Int, categoryId: Int, listener: ProgressListener, description: String?, params: ArrayList<Parameter>?, snapshot: Image?
    ): Int = offline(listener)

    @Implementation fun confirmReport(item: OverlayItem, listener: ProgressListener): Int = offline(listener)
    @Implementation fun denyReport(item: OverlayItem, listener: ProgressListener): Int = offline(listener)

    @Implementation
    fun searchReportsAround(
        result: GemList<OverlayItemPosition>, position: Coordinates, maxResults: Int, listener: ProgressListener, filterCategoriesIds: ArrayList<Int>
    ): Int = offline(listener)

    @Implementation
    fun searchReportsAlongRoute(
        result: GemList<OverlayItemPosition>, route: Route, maxResults: Int, listener: ProgressListener, filterCategoriesIds: ArrayList<Int>
    ): Int = offline(listener)

    @Implementation
    fun refreshReports(landmarks: GemList<Landmark>, itemsList: GemList<OverlayItem>): Int =
        offline(SocialOverlay::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(SocialOverlay) as ProgressListener)
}
