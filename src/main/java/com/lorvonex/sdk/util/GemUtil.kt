package com.lorvonex.sdk.util

import android.content.Context
import com.lorvonex.sdk.core.EUnitSystem
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ImageDatabase
import com.lorvonex.sdk.core.LocalizationManager
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.SdkSettings
import com.lorvonex.sdk.core.TTSLocalization
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.places.AddressInfo
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.EAddressField
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.Route
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

object GemUtil {

    /**
     * Returns the largest of the provided RectangleGeographicArea objects,
     * determined by its diagonal length.
     *
     * @param areas The list of areas to check.
     *
     * @return The largest area found, or null if the list is null or empty.
     */
    fun getLargestArea(areas: ArrayList<RectangleGeographicArea>?): RectangleGeographicArea? {
        var largestArea: RectangleGeographicArea? = null
        // A null list returns null, and an empty list also ends up null because the loop never
        // assigns.
        if (areas == null) return null

        var largestDiagonal: Double = 0.0

        areas.forEach { area ->
            val diagonalLength = getDiagonalDist(area.getTopLeft(), area.getBottomRight())

            // The null check makes the first area win even when its diagonal is 0.0. The strict
            // comparison keeps the earlier area on ties.
            if (diagonalLength > largestDiagonal || largestArea == null) {
                largestArea = area
                largestDiagonal = diagonalLength
            }
        }

        return largestArea
    }

    fun getDiagonalDist(pointA: Coordinates?, pointB: Coordinates?): Double {
        // Returns 0.0 when either corner is null, so such areas only win when nothing larger
        // exists.
        return pointB?.let { point -> pointA?.getDistance(point) } ?: 0.0
    }

    /**
     * Returns the traffic icon based on the delay of the provided route.
     *
     * @param route The route for which to determine the traffic icon.
     *
     * @return Traffic icon image
     */
    fun getTrafficIcon(route: Route): Image {
        var icon: Image
        val delay = getTrafficEventsDelay(route)

        when {
            // Any delay from 1 to 9, and any negative total, gives yellow. Red starts at 10.
            delay == 0 -> {
                icon = ImageDatabase.getGreenBallImage()
            }

            delay < 10 -> {
                icon = ImageDatabase.getYellowBallImage()
            }

            else -> {
                icon = ImageDatabase.getRedBallImage()
            }
        }

        return icon
    }

    /**
     * Calculates the total delay caused by traffic events on a given route.
     *
     * @param route The route to report the delay for.
     * @param bCheckUserRoadblocks Whether to include user roadblocks in the delay calculation.
     *
     * @return The total delay.
     */
    fun getTrafficEventsDelay(route: Route, bCheckUserRoadblocks: Boolean = false): Int {

        var retVal = 0

        // A route without traffic events reports 0.
        val events = route.getTrafficEvents()

        events.forEach { trafficEvent ->

            if (!bCheckUserRoadblocks && trafficEvent.isUserRoadblock()) {
                return@forEach
            } else if (trafficEvent.isRoadblock()) {
                return@forEach
            }

            retVal += trafficEvent.delay()
        }

        return retVal
    }

    /**
     * Translate string.
     *
     * @param strId Enum used to validate strings.
     *
     * @return The translated string requested, else ""
     */
    fun getUIString(strId: EStringIds): String {
        // A null result from execute becomes an empty string.
        return GemCall.execute {
            val localization = LocalizationManager()
            localization.getString(strId.value)
        } ?: ""
    }

    /**
     * Translate string.
     *
     * @param strId Enum used to validate strings.
     *
     * @return The translated string requested, else ""
     */
    fun getTTSString(strId: EStringIds): String {
        return GemCall.execute {
            val localization = TTSLocalization()
            localization.getString(strId.value)
        } ?: ""
    }

    /**
     * Generates a speed caption based on the provided raw value (in meters per second) and unit system.
     *
     * @param speedInMPS The raw value of the speed value in meters per second.
     * @param unitsSystem The desired unit system.
     *
     * @return Pair<String, String> with speed value and text (value, text) e.g. (12, Km/h)
     */
    fun getSpeedText(speedInMPS: Double, unitsSystem: EUnitSystem): Pair<String, String> {

        // <Speed value, Speed metric>
        var dSpeed: Int
        var strSpeedAbbr: String

        if (unitsSystem == EUnitSystem.Metric) {
            // Raw value from route is expressed in meters per second
            dSpeed = (speedInMPS * ConstVals.MPS_TO_KMH + 0.5).toInt() // get km/h
            strSpeedAbbr = getUIString(EStringIds.eStrKmH)
        } else {
            // Uses 2.237 mph per m/s: 10 m/s is 22.37, giving "22".
            dSpeed = (speedInMPS * ConstVals.MPS_TO_MPH + 0.5).toInt() // get mi/h
            strSpeedAbbr = getUIString(EStringIds.eStrMph)
        }

        val strSpeed: String = String.format("%d", dSpeed)

        return Pair(strSpeed, strSpeedAbbr)
    }

    /**
     * Generates a distance caption based on the provided raw value (in meters) and unit system.
     *
     * @param meters The raw value of the distance to the next event in meters.
     * @param unitsSystem The desired unit system.
     * @param bHighResolution Whether to generate high resolution text.
     * @param bCapitalizeUnit Whether to show the unit in uppercase or not.
     *
     * @return Pair<String, String> with distance value and text (value, text) e.g. (500, m) , '4' Mi, '3'Ft
     */
    fun getDistText(
        meters: Int,
        unitsSystem: EUnitSystem,
        bHighResolution: Boolean = false,
        bCapitalizeUnit: Boolean = false
    ): Pair<String, String> {

        val dMsrPlusThreeZerosLow = if (bHighResolution) 100 * 1000 else 20 * 1000  // in meters
        val dMsrPlusZeroOneLow = if (bHighResolution) 100 else 20                   // in miles

        var strDistance = ""
        var strAbbrName = ""

        var max = 0.0

        if (unitsSystem == EUnitSystem.Metric) {
            if (meters >= dMsrPlusThreeZerosLow) {
                // Integer arithmetic rounds to the nearest whole kilometre, half up: 23,600 m
                // gives (23,600 + 500) / 1000 = 24, so "24". This branch starts at 20 km, or at
                // 100 km when bHighResolution is set.
                max = ((meters + 1000 / 2) / 1000 * 1000).toDouble()
                strAbbrName = getUIString(EStringIds.eStrKm)
                strDistance = ((max / 1000).toInt()).toString()
            } else if (meters >= 1000 && meters < dMsrPlusThreeZerosLow) {
                // Rounds to the nearest 100 m and shows kilometres with one decimal: 1,249 m gives
                // 1,299 / 100 * 100 = 1,200, so "1.2". The decimal mark comes from the default
                // locale and is replaced further down.
                max = ((meters + 100 / 2) / 100 * 100).toDouble()
                strAbbrName = getUIString(EStringIds.eStrKm)
                strDistance = String.format("%.1f", max.toFloat() / 1000)
            } else if (meters >= 500 && meters < 1000) {
                // Rounds to the nearest 50 m. Values from 975 m up round to 1,000 and are shown as
                // "1.0" km instead of "1000" m.
                max = ((meters + 50 / 2) / 50 * 50).toDouble()
                if (max == 1000.0) {
                    strAbbrName = getUIString(EStringIds.eStrKm)
                    strDistance = String.format("%.1f", max.toFloat() / 1000)
                } else {
                    strAbbrName = getUIString(EStringIds.eStrMeter);
                    strDistance = String.format("%d", max.toInt())
                }
            } else if (meters >= 200 && meters < 500) {
                // Rounds to the nearest 25 m, since 25 / 2 is 12 in integer division. For example,
                // 212 gives 224 / 25 * 25 = 200, and 213 gives 225.
                max = ((meters + 25 / 2) / 25 * 25).toDouble()
                strAbbrName = getUIString(EStringIds.eStrMeter);
                strDistance = String.format("%d", max.toInt())
            } else if (meters >= 100 && meters < 200) {
                max = ((meters + 10 / 2) / 10 * 10).toDouble()
                strAbbrName = getUIString(EStringIds.eStrMeter);
                strDistance = String.format("%d", max.toInt())
            } else {
                // Everything under 100 m, including zero and negative input, rounds to a multiple
                // of 5 (5 / 2 is 2): 47 gives 45 and 48 gives 50.
                max = ((meters + 5 / 2) / 5 * 5).toDouble()
                strAbbrName = getUIString(EStringIds.eStrMeter);
                strDistance = String.format("%d", max.toInt())
            }
        } else {
            var converstedDistance: Double =
                meters * ConstVals.METERS_TO_MILES    // Raw value from route is expressed in meters, converted to miles
            var dimperial: Double = 0.0
            var dMinMiles: Float = 0.0f    // below this value the distance is shown in yards / feet
            strAbbrName = getUIString(EStringIds.eStrYd)

            if (unitsSystem == EUnitSystem.ImperialUk) {

                // distance expressed in yards
                dimperial = ConstVals.MILES_TO_YARDS * converstedDistance
                dMinMiles = 0.25f

            } else {

                // Imperial US, distance expressed in feet
                dimperial = ConstVals.METERS_TO_FT * (ConstVals.MILES_TO_METERS * converstedDistance)
                strAbbrName = getUIString(EStringIds.eStrFt)
                dMinMiles = 0.1f

            }

            // At dMinMiles and above, the unit becomes miles whatever the short-distance unit was.
            if (converstedDistance >= dMinMiles) strAbbrName = getUIString(EStringIds.eStrMi)

            // From 20 mi, or 100 mi with bHighResolution, the value is rounded half up to whole
            // miles: 23.6 mi gives "24".
            if (converstedDistance >= dMsrPlusZeroOneLow) {

                max = converstedDistance

                strDistance = String.format("%d", (max + 0.5f).toInt())

            } else if (converstedDistance >= 1 && converstedDistance < dMsrPlusZeroOneLow) {

                max = (converstedDistance / 0.1f + 0.5f).toInt() * 0.1

                strDistance = String.format("%.1f", max)

            } else if (converstedDistance >= dMinMiles && converstedDistance < 1) {

                max = (converstedDistance / 0.05f + 0.5f).toInt() * 0.05

                strDistance = String.format("%.2f", max)

            } else if (converstedDistance < dMinMiles) {

                if (dimperial >= 250) {
                    max = ((dimperial.toInt() + 25 / 2) / 25 * 25).toDouble()
                    strDistance = String.format("%d", max.toInt())
                } else if (dimperial >= 100 && dimperial < 250) {
                    max = ((dimperial.toInt() + 10 / 2) / 10 * 10).toDouble()
                    strDistance = String.format("%d", max.toInt())
                } else {
                    max = ((dimperial.toInt() + 5 / 2) / 5 * 5).toDouble()
                    strDistance = String.format("%d", max.toInt())
                }

            }
        }

        // The unit is uppercased before separators are processed, and the number is never
        // uppercased.
        if (bCapitalizeUnit) strAbbrName = strAbbrName.uppercase(Locale.getDefault())

        // Replace decimal separator
        val decimalSeparator = SdkSettings.decimalSeparator
        // String.format uses the default locale, so the decimal mark may be ',' or '.'. Whichever
        // appears is replaced by SdkSettings.decimalSeparator.
        strDistance =
            if (strDistance.indexOf(',') >= 0) strDistance.replace(',', decimalSeparator)
            else strDistance.replace('.', decimalSeparator)

        // Replace digit group separator
        val digitGroupSeparator = SdkSettings.digitGroupSeparator
        var dec = strDistance.indexOf(decimalSeparator)
        var endIndex = if (dec < 0) strDistance.length else dec

        var count = 0
        while (0 < --endIndex) {
            if (++count % 3 == 0) strDistance =
                strDistance.substring(0, endIndex) + digitGroupSeparator + strDistance.substring(endIndex)
        }

        return Pair(strDistance, strAbbrName)
    }

    /**
     * Generates a time caption based on the provided raw value (in seconds).
     *
     * @param timeInSeconds The raw value of the total remaining time value in seconds.
     * @param bForceHours Whether the time should always be shown in hours.
     * @param bCapitalizeResult Whether to return the time in uppercases or not.
     *
     * @return Pair<String, String> with remaining time text and its abbreviation (text, abbr) e.g. (13, min) or (1:30, hours)
     */
    fun getTimeText(
        timeInSeconds: Int,
        bForceHours: Boolean = false,
        bCapitalizeResult: Boolean = false
    ): Pair<String, String> {

        // Zero is checked before bForceHours, so 0 seconds always shows "0" with the minute unit,
        // never "0:00".
        if (timeInSeconds == 0) {
            val strAbbr = getUIString(EStringIds.eStrTimeMin)
            return Pair("0", strAbbr)
        }

        var strRemainingTime = ""
        var strAbbr = ""

        // Under an hour, minutes are truncated: 119 s shows "1". Anything under 60 s, including
        // negative input, shows "1" minute, not "0".
        if (timeInSeconds < 3600 && !bForceHours) {
            if (timeInSeconds >= 60) {
                strRemainingTime = String.format("%d", timeInSeconds / 60)
                strAbbr = getUIString(EStringIds.eStrTimeMin)
            } else {
                strRemainingTime = String.format("%d", 1)
                strAbbr = getUIString(EStringIds.eStrTimeMin)
            }
        } else {
            // Seconds are dropped before splitting: 5,430 s is 90 minutes, shown "1:30". With
            // bForceHours, 300 s shows "0:05".
            val totalMinutes: Int = timeInSeconds / 60

            val hours: Int = totalMinutes / 60
            val minutes: Int = totalMinutes - hours * 60

            strRemainingTime = String.format("%d:%02d", hours, minutes)
            strAbbr = getUIString(EStringIds.eStrHoursAbbrev)

        }

        if (bCapitalizeResult) {
            strRemainingTime = strRemainingTime.uppercase(Locale.getDefault())
            strAbbr = strAbbr.uppercase(Locale.getDefault())
        }

        return Pair(strRemainingTime, strAbbr)
    }

    /**
     * Generates a download size caption based on the provided raw value (in bytes).
     *
     * @param inSizeInBytes The size of the file in bytes.
     *
     * @return The map file size formatted text (e.g., 536,23 MB)
     */
    fun formatSizeAsText(inSizeInBytes: Long): String {
        var fileSizeDownloadedSst: String = ""
        var fileSizeSst: String = ""
        var sizeInByte: Double = inSizeInBytes.toDouble()

        // Thresholds use binary multiples of 1024. Everything under 1 MiB, including zero, is
        // shown in kilobytes.
        if (sizeInByte < 1024 * 1024)  //Size is in KiloBytes
        {
            sizeInByte = sizeInByte / 1024
            fileSizeSst = getUIString(EStringIds.eStrKiloByte)
        } else if (sizeInByte < 1024 * 1024 * 1024) {
            sizeInByte = sizeInByte / (1024 * 1024)
            fileSizeSst = getUIString(EStringIds.eStrMegaByte)
        } else {
            sizeInByte = sizeInByte / (1024 * 1024 * 1024)
            fileSizeSst = getUIString(EStringIds.eStrGigaByte)
        }

        // Two decimals: 1,572,864 bytes gives "1.50" with the megabyte string.
        fileSizeDownloadedSst = String.format("%.2f", sizeInByte)
        val idx: Int = fileSizeDownloadedSst.indexOf(".00")

        // A trailing ".00" is dropped only when the locale formats with '.', so exactly 2 MiB
        // gives "2". The idx > 0 check keeps at least one digit.
        if (idx > 0 && idx == fileSizeDownloadedSst.length - 3) fileSizeDownloadedSst =
            fileSizeDownloadedSst.substring(0, idx)

        return String.format("%s %s", fileSizeDownloadedSst, fileSizeSst)
    }

    /**
     * Copies a file from the given source path to a new destination file.
     *
     * @param srcPath The absolute path pointing to the source file to be copied.
     * @param dstPath The destination file to copy the bytes into.
     *
     * @return True if the file has been successfully copied. false in other case.
     * Possible reasons: file does not exists, insufficient rights, etc.
     */
    fun copyFile(srcPath: String, dstPath: String): Boolean {

        fun closeInputStream(input: InputStream?) {
            if (input != null) try {
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        fun closeOutputStream(output: OutputStream?) {
            if (output != null) try {
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var success = true
        var input: InputStream? = null
        var output: OutputStream? = null

        try {
            input = BufferedInputStream(FileInputStream(srcPath))
        } catch (e: FileNotFoundException) {
            success = false
            e.printStackTrace()
        }

        try {
            // The destination is opened, and truncated or created, only after the source opened,
            // so a missing source leaves the destination file untouched.
            if (input != null) output = BufferedOutputStream(FileOutputStream(dstPath, false))
        } catch (e: FileNotFoundException) {
            success = false
            e.printStackTrace()
        }

        // Whichever stream did open is closed before returning false.
        if (null == output || null == input) {
            closeInputStream(input)
            closeOutputStream(output)
            return false
        }

        val bytes = ByteArray(1024)


        try {
            var bytesRead: Int
            // read returns -1 at end of stream, which ends the loop. Data is flushed explicitly,
            // because close errors are only logged and do not change the result.
            while (input.read(bytes).also { bytesRead = it } > 0) output.write(bytes, 0, bytesRead)
            output.flush()
        } catch (e: IOException) {
            success = false
            e.printStackTrace()
        }

        // Streams are closed on both success and copy failure. A failing close leaves success as
        // it was.
        closeInputStream(input)
        closeOutputStream(output)

        return success
    }

    fun getApplicationPublicFilesAbsolutePath(context: Context, relativePath: String): String {

        // getExternalFilesDir returns null when shared storage is not available, and "" is
        // returned then. The path is neither checked nor created.
        context.getExternalFilesDir(null)?.let { file ->
            return file.absolutePath + File.separator + relativePath
        }

        return ""
    }

    /**
     * Extracts address information from the map view and fills in the getAddressInfo() values
     *
     * @param mapView the current map view, may be null
     * @param fillCountryInfo (optional) whether to fill the country info or not
     *
     */
    fun fillLandmarkAddressInfo(
        mapView: MapView?,
        landmark: Landmark,
        fillCountryInfo: Boolean = false
    ) {
        GemCall.execute {

            val addressInfo = landmark.addressInfo ?: AddressInfo()

            var streetSst = addressInfo.getField(EAddressField.StreetName) ?: ""
            var citySst = addressInfo.getField(EAddressField.City) ?: ""
            var settlementSst = addressInfo.getField(EAddressField.Settlement) ?: ""
            var countySst = addressInfo.getField(EAddressField.County) ?: ""

            // A nearby address is looked up only when fillCountryInfo is set or when city,
            // settlement and county are all empty. An empty street alone does not trigger it.
            if (fillCountryInfo || (citySst.isEmpty() && settlementSst.isEmpty() && countySst.isEmpty())) {

                // With a null mapView or null coordinates, the list is empty and nothing is
                // filled.
                val nearestLocations: ArrayList<Landmark> =
                    landmark.coordinates?.let { coordinates -> mapView?.getNearestLocations(coordinates) }
                        ?: arrayListOf()

                if (nearestLocations.isNotEmpty()) {
                    // Only the first nearest location is consulted.
                    val nearestAddr = nearestLocations[0].addressInfo

                    val nearestStreetSst = nearestAddr?.getField(EAddressField.StreetName) ?: ""
                    val nearestCitySst = nearestAddr?.getField(EAddressField.City) ?: ""
                    val nearestSettlementSst = nearestAddr?.getField(EAddressField.Settlement) ?: ""
                    val nearestCountySst = nearestAddr?.getField(EAddressField.County) ?: ""

                    // Fields are filled only where the landmark's value is empty. Existing values
                    // are never overwritten.
                    if (streetSst.isEmpty() && nearestStreetSst.isNotEmpty())
                        addressInfo.setField(
                            nearestStreetSst,
                            EAddressField.StreetName
                        )

                    if (citySst.isEmpty() && nearestCitySst.isNotEmpty()) addressInfo.setField(
                        nearestCitySst,
                        EAddressField.City
                    )

                    if (settlementSst.isEmpty() && nearestSettlementSst.isNotEmpty()) addressInfo.setField(
                        nearestSettlementSst,
                        EAddressField.Settlement
                    )

                    if (countySst.isEmpty() && nearestCountySst.isNotEmpty()) addressInfo.setField(
                        nearestCountySst,
                        EAddressField.County
                    )

                    // Country and country code are copied only when fillCountryInfo is set, even
                    // if the lookup was triggered by empty locality fields.
                    if (fillCountryInfo) {
                        val nearestCountrySst = nearestAddr?.getField(EAddressField.Country) ?: ""

                        val nearestCountry2CodeSst =
                            nearestAddr?.getField(EAddressField.CountryCode) ?: ""

                        val countrySst = addressInfo.getField(EAddressField.Country) ?: ""

                        val country2CodeSst = addressInfo.getField(EAddressField.CountryCode) ?: ""

                        if (countrySst.isEmpty() && nearestCountrySst.isNotEmpty()) addressInfo.setField(
                            nearestCountrySst,
                            EAddressField.Country
                        )

                        if (country2CodeSst.isEmpty() && nearestCountry2CodeSst.isNotEmpty()) addressInfo.setField(
                            nearestCountry2CodeSst,
                            EAddressField.CountryCode
                        )
                    }
                    landmark.addressInfo = addressInfo
                }
            }
        }
    }

    /**
     * Formats a Landmark's full name and full address into a combined string containing both values.
     * The final string depends on the information available within the Landmark object and
     * may not always hold name or the full address.
     *
     * @param landmark The Landmark to provide details for.
     * @param excludeCountry [Optional] Whether the country name should be excluded or not
     *
     * @return The formatted results as a string: Full name [,] Full address e.g. Palace of Culture and Science, 1 Plaza De la Constitutie, Sector 3, Bucharest
     */
    fun formatLandmarkDetails(landmark: Landmark, excludeCountry: Boolean = false): String {

        return GemCall.execute {

            val results = pairFormatLandmarkDetails(landmark = landmark, excludeCountry)
            var details = ""

            when {
                // The comma is added only when there is an address, otherwise the name stands
                // alone.
                results.second.isNotEmpty() -> details =
                    String.format("%s, %s", results.first, results.second)  // we need to add coma beetwen fullname and fulladdress

                else -> details = results.first
            }

            details
        } ?: ""
    }

    /**
     * Formats the provided landmark data to get it's details.
     *
     * @param landmark The landmark to provide details for.
     *
     * @return The description string: Full address
     */
    fun getLandmarkDescription(landmark: Landmark, excludeCountry: Boolean = false): String {
        return GemCall.execute {
            var details = ""

            pairFormatLandmarkDetails(landmark = landmark, excludeCountry).let { results ->

                when {
                    // Prefers the address, or the description that replaces it, and falls back to
                    // the name.
                    results.second.isNotEmpty() -> details = results.second
                    else -> details = results.first
                }
            }

            details
        } ?: ""
    }

    /**
     * Gets available fields from the provided landmark object to generate the most suitable name for it.
     *
     * @param landmark The landmark to provide name for.
     *
     * @return the possible name of the landmark.
     * Available details (sorted by importance): Name ->  Street -> City -> Settlement -> County -> State -> Country
     *  e.g. Unknown, London, Germany
     */
    fun formatName(landmark: Landmark): String {

        return GemCall.execute {

            var strResult = ""

            // 1. Check landmark name first
            (landmark.name ?: "").let { landmarkName ->

                if (landmarkName.isNotEmpty()) return@execute landmarkName
            }

            // 2. Check Landmark AddressInfo
            val landmarkAddress: AddressInfo? = landmark.addressInfo
            val street: String = landmarkAddress?.getField(EAddressField.StreetName) ?: ""

            // 2.1 If available street, check and return the formatted street name
            when {
                street.isNotEmpty() -> {
                    // Returns the street name followed by the street number, formatted by the
                    // address.
                    strResult =
                        landmarkAddress?.format(
                            arrayListOf(),
                            arrayListOf(
                                EAddressField.StreetName.value,
                                EAddressField.StreetNumber.value,
                            )
                        ) ?: ""

                    return@execute strResult
                }
            }

            // 3. IF no street, check City then
            var city: String = landmarkAddress?.getField(EAddressField.City) ?: ""

            // 3.1 If available city, check and return the formatted city
            when {
                city.isNotEmpty() -> {

                    when {

                        // The postal code is appended to the city only for landmarks showing this
                        // specific image; every other landmark gets the bare city.
                        landmark.image?.getUid() == SdkImages.Engine_Misc.LocationDetails_SendDetails.value.toLong() -> {

                            if ((landmarkAddress?.getField(EAddressField.PostalCode)
                                    ?: "").isNotEmpty()
                            ) city += " ${landmarkAddress?.getField(EAddressField.PostalCode)}"
                        }
                    }

                    return@execute city
                }
            }

            // 4. IF no City, check Settlement then
            val settlement = landmarkAddress?.getField(EAddressField.Settlement) ?: ""

            // 4.1 If available Settlement, check and return the formatted Settlement
            when {
                settlement.isNotEmpty() -> {
                    return@execute (settlement)
                }
            }

            // 5. IF no Settlement, check County then
            val county: String = landmarkAddress?.getField(EAddressField.County) ?: ""

            // 5.1 If available County, check and return the formatted County
            when {
                county.isNotEmpty() -> {
                    return@execute (county)
                }
            }

            // 6. IF no County, check State then
            val state: String = landmarkAddress?.getField(EAddressField.State) ?: ""

            // 6.1 If available State, check and return the formatted State
            when {
                state.isNotEmpty() -> {
                    return@execute (state)
                }
            }

            // 7. IF no State, check Country then
            val country: String = landmarkAddress?.getField(EAddressField.Country) ?: ""

            when {
                country.isNotEmpty() -> {
                    return@execute (country)
                }
            }

            // Used only when the landmark has no name and no address field on the list is set.
            getUIString(EStringIds.eStrUnknown)
        } ?: ""
    }

    /**
     * Formats a Landmark's full name and full address into a combined string containing both values.
     * The final string depends on the information available within the Landmark object and
     * may not always hold name or the full address.
     *
     * @param landmark The Landmark to provide details for.
     * @param excludeCountry [Optional] Whether the country name should be excluded or not
     *
     * @return The formatted results as a pair of: Full name [first] and Full address [second] e.g. (Palace of Culture and Science, 1 Plaza De la Constitutie, Sector 3, Bucharest)
     */
    fun pairFormatLandmarkDetails(
        landmark: Landmark?,
        excludeCountry: Boolean = false
    ): Pair<String, String> {
        return GemCall.execute {

            // A null landmark yields two empty strings without touching the address.
            if (landmark == null) return@execute Pair("", "")

            var fullNameSst = ""
            var fullAddrSst = ""

            val address: AddressInfo? = landmark.addressInfo
            fullNameSst =
                formatName(landmark = landmark)  // get nicer name rather than String.empty

            // check if there is a '<' character in the fullname string
            val nSstLess: Int = fullNameSst.trim().indexOf("<")
            val nSstDoubleLess: Int = fullNameSst.trim().indexOf("<<")
            var fieldsMask: ArrayList<Int> = arrayListOf()

            // IF found '<' but not '<<' then we want to reconstruct the full name like this: Street, StreetNo
            if (0 == nSstLess && 0 > nSstDoubleLess) {
                fieldsMask.add(EAddressField.StreetName.value)
                fieldsMask.add(EAddressField.StreetNumber.value)
                fullNameSst = address?.format(arrayListOf(), fieldsMask) ?: ""
                fieldsMask.clear()
            }

            // In case the street can be found from the main info but could not be found from the street, housenumber combo
            var street: String = address?.getField(EAddressField.StreetName) ?: ""

            if (street.isNotEmpty()) {
                // Each address field is added to the mask only if its text is not already a
                // substring of the name. For example, the name "Main Street 5" with street "Main
                // Street" leaves street and number out of the address.
                val pos = fullNameSst.indexOf(street)

                if (0 > pos) {
                    fieldsMask.add(EAddressField.StreetName.value)
                    fieldsMask.add(EAddressField.StreetNumber.value)
                }
            }

            // IF the Settlement is not already part of the name add it into the address string
            var Settlement: String = address?.getField(EAddressField.Settlement) ?: ""

            if (Settlement.isNotEmpty()) {
                val pos = fullNameSst.indexOf(Settlement)

                if (0 > pos) {
                    fieldsMask.add(EAddressField.Settlement.value)
                }
            }

            // If different City info add it
            var city: String = address?.getField(EAddressField.City) ?: ""

            if (city.isNotEmpty()) {
                val pos = fullNameSst.indexOf(city)

                if (0 > pos) {
                    fieldsMask.add(EAddressField.City.value)
                }
            }

            var district: String = address?.getField(EAddressField.District) ?: ""

            if (district.isNotEmpty()) {
                val pos = fullNameSst.indexOf(district)

                if (0 > pos) {
                    fieldsMask.add(EAddressField.District.value)
                }
            }

            // If different County info add it
            var county: String = address?.getField(EAddressField.County) ?: ""

            if (county.isNotEmpty()) {
                val pos = fullNameSst.indexOf(county)

                if (0 > pos) {
                    fieldsMask.add(EAddressField.County.value)
                }
            }

            // If different State info add it
            var state: String = address?.getField(EAddressField.State) ?: ""

            if (state.isNotEmpty()) {
                val pos = fullNameSst.indexOf(state)

                if (0 > pos) {
                    fieldsMask.add(EAddressField.State.value)
                }
            }

            // If different Country info add it
            if (!excludeCountry) {
                var country: String = address?.getField(EAddressField.Country) ?: ""

                if (country.isNotEmpty()) {
                    val pos = fullNameSst.indexOf(country)

                    if (0 > pos) {
                        fieldsMask.add(EAddressField.Country.value)
                    }
                }
            }

            // The address keeps only the masked fields. The first argument is an empty list, the
            // same way formatName calls format.
            fullAddrSst = address?.format(arrayListOf(), fieldsMask) ?: ""

            fullNameSst = fullNameSst.trim()
            fullAddrSst = fullAddrSst.trim()

            // Removes a leading ", " left when the first masked field formats as empty.
            if (0 == fullAddrSst.indexOf(", ")) {
                fullAddrSst = fullAddrSst.removeRange(0, 2)
            }

            if (0 < fullAddrSst.indexOf(", ") && fullAddrSst.indexOf(", ") == fullAddrSst.length - 2) {
                fullAddrSst = fullAddrSst.removeRange(fullAddrSst.length - 2, fullAddrSst.length)
            }

            // check in full address string if Settlement or City appears two times
            //Settlement may be null
            Settlement = address?.getField(EAddressField.Settlement) ?: ""
            city = address?.getField(EAddressField.City) ?: ""

            // When settlement and city are the same text, an earlier copy is dropped if another
            // copy follows. "X, X, Y" becomes "X, Y", and "A, X, X" becomes "A, X".
            if (Settlement.isNotEmpty() && city.isNotEmpty()) {
                if (Settlement == city) {
                    val posSstToLookFor = Settlement
                    var pos = fullAddrSst.indexOf(posSstToLookFor)

                    if (0 == pos) {
                        val addrAfterMatchedSst = fullAddrSst.substring(posSstToLookFor.length)

                        if (0 <= addrAfterMatchedSst.indexOf(city)) {
                            fullAddrSst =
                                if (0 == addrAfterMatchedSst.indexOf(", ")) addrAfterMatchedSst.removeRange(0, 2)
                                else addrAfterMatchedSst
                        }

                    } else if (0 < pos) {
                        var addrWithoutMatchedSst = fullAddrSst.substring(0, pos)

                        var addrAfterMatchedSst =
                            fullAddrSst.substring(pos + posSstToLookFor.length)

                        if (0 < addrAfterMatchedSst.indexOf(city)) {
                            if (0 == addrAfterMatchedSst.indexOf(", ")) {
                                addrAfterMatchedSst = addrAfterMatchedSst.removeRange(0, 2)
                            }

                            fullAddrSst = addrWithoutMatchedSst + addrAfterMatchedSst
                        }
                    }
                }
            }

            val description = landmark.description ?: ""

            when {
                //  If no address found, use the description instead
                fullAddrSst.isEmpty() && description.isNotEmpty() -> Pair(fullNameSst, description)

                // For all the other cases, return the full address
                else -> Pair(fullNameSst, fullAddrSst)
            }
        } ?: Pair("", "")
    }
}
