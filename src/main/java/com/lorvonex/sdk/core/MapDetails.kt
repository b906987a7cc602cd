package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.sensordatasource.PositionData
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Lookups use either Coordinates or an ISO 3166-1 alpha-3 code. Each call goes to native code
 * bound to this instance.
 */
class MapDetails : GemNativeObj {

    constructor() : super()
    constructor(address: Long) : super(address)

    /**
     * Get the map coverage of the specified position.
     * @param  coords the currently chosen position
     * @return EMapCoverage
     */
    fun getMapCoverage(coords: Coordinates): EMapCoverage = EnumHelp.fromInt(nGetMapCoverage(coords))

    /**
     * The native side returns an Int. getMapCoverage maps it to EMapCoverage with
     * EnumHelp.fromInt.
     */
    private external fun nGetMapCoverage(coordinates: Coordinates): Int

    /**
     * Get the ISO 3166-1 alpha-3 country code. Compliant with ISO 3166-1:2006 format.
     * @param  coords the currently chosen position
     * @return string
     */
    external fun getCountryCode(coords: Coordinates): String
    /**
     * This is an index-based lookup. getCountryDataCount gives the count of country data, which
     * differs from the map data count.
     */
    external fun getCountryCodeByIndex(index: Int): String

    /**
     * Get the map coverage of the specified country.
     * @param  code ISO 3166-1 alpha-3 country code. Compliant with ISO 3166-1:2006 format.
     * @return EMapCoverage
     */
    fun getCountryMapCoverage(code: String): EMapCoverage = EnumHelp.fromInt(nGetCountryMapCoverage(code))

    private external fun nGetCountryMapCoverage(isoCode: String): Int

    /**
     * Get the map capabilities of the specified country.
     * @param  code ISO 3166-1 alpha-3 country code. Compliant with ISO 3166-1:2006 format.
     * @return int
     */
    external fun getCountryMapCapabilities(code: String): Int

    /**
     * Get the name of the specified country.
     * @param  isoCode ISO 3166-1 alpha-3 country code. Compliant with ISO 3166-1:2006 format.
     * @return string
     */
    external fun getCountryName(isoCode:String):String
    /**
     * Overload that takes a position instead of an ISO code.
     */
    external fun getCountryName(coords: Coordinates):String
    external fun getCountryNameByIndex(index: Int):String

    external fun getCountryImageByIndex(index: Int): Image
    /**
     * Get the flag image of the specified country.
     * @param  isoCode ISO 3166-1 alpha-3 country code. Compliant with ISO 3166-1:2006 format.
     * @return Image
     */
    external fun getCountryFlag(isoCode: String): Image

    /**
     * Get the count of available country data. This is different from map data count.
     * @return int
     */
    fun getCountryDataCount(): Int = countryDataCount()

    /**
     * Get the geographic rectangle area of the specified country.
     * @param  isoCode ISO 3166-1 alpha-3 country code. Compliant with ISO 3166-1:2006 format.
     * @return RectangleGeographicArea
     */
    external fun getCountryBoundingRectangle(isoCode: String): RectangleGeographicArea

    /**
     * Get the list of supported map provider ids.
     * @return ArrayList<Int>
     */
    fun getMapProviderIds(): ArrayList<Int> = mapProviderIds()

    /**
     * Get the provider name.
     * @param id The id of the map provider
     * @return string
     */
    fun getProviderName(id: EMapProviderId) = nGetProviderName(id.value)

    /**
     * Provider ids cross into native code as the integer value of EMapProviderId.
     */
    private external fun nGetProviderName(id: Int): String


    /**
     * Get the provider sentence.
     * @param id The id of the map provider
     * @return string
     */
    fun getProviderSentence(id: EMapProviderId): String = nGetProviderSentence(id.value)

    private external fun nGetProviderSentence(id: Int): String

    /**
     * Get the provider logo.
     * @param id The id of the map provider
     * @return Image
     */
    fun getProviderLogo(id: EMapProviderId): Image = nGetProviderLogo(id.value)

    private external fun nGetProviderLogo(id: Int): Image

    /**
     * Get the map extended capabilities.
     * @return int
     */
    fun getMapExtendedCapabilities(): Int = mapExtendedCapabilities()

    /**
     * Returns null when PositionService has no position. Otherwise it returns the alpha-3 country
     * code for the current latitude and longitude.
     */
    fun getIsoCodeForCurrentPosition(): String? {
        // The position is read once into a local, so the null check and the coordinate read see
        // the same value.
        val position: PositionData? = PositionService.position
        if (position != null) {
            val coords = Coordinates(position.latitude, position.longitude)
            return getCountryCode(Coordinates(coords.latitude, coords.longitude))
        }
        return null;
    }

    /**
     * Returns if the current position is in night mode.
     * @param coords The currently chosen position
     * @param refTime (optional) The reference time
     * @return bool
     */
    external fun isNight(coords: Coordinates, refTime: Time? = null): Boolean
    /**
     * Returns a pair containing the sunrise and sunset times of the current day.
     * @param coords The currently chosen position
     * @param refTime (optional) The reference time
     * @return kotlin.Pair
     */
    external fun getSunriseAndSunset(coords: Coordinates, refTime: Time? = null): Pair<Time?, Time?>

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)

    private external fun countryDataCount(): Int
    /**
     * The list is built on the native side and returned as a Kotlin ArrayList.
     */
    private external fun mapProviderIds(): ArrayList<Int>
    private external fun mapExtendedCapabilities(): Int
}
