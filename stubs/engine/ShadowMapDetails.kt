package stubs.engine

import com.lorvonex.sdk.core.MapDetails
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind MapDetails. It holds no map data: no country is
 * known at any point, so codes and names come back empty (coverage stays Unknown, its default).
 */
@Implements(MapDetails::class)
class ShadowMapDetails {
    @Implementation fun getCountryCode(coords: Coordinates): String = ""
    @Implementation fun getCountryName(isoCode: String): String = ""
    @Implementation fun getCountryName(coords: Coordinates): String = ""
}
