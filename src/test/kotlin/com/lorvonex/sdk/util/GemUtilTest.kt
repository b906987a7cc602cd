/*
 * Checks GemUtil's distance texts, its file copy and its filling of a landmark's address. The
 * `StartedSdk` rule starts the SDK for every test. The distance tests set the `SdkSettings`
 * separators first, because `getDistText`'s number text depends on them. The copy test works in
 * the app's cache directory. The address test swaps MapView's nearest-location query for the
 * `MapNearCluj` shadow.
 */
package com.lorvonex.sdk.util

import com.lorvonex.TestHost
import com.lorvonex.sdk.core.EUnitSystem.ImperialUk
import com.lorvonex.sdk.core.EUnitSystem.ImperialUs
import com.lorvonex.sdk.core.EUnitSystem.Metric
import com.lorvonex.sdk.core.SdkSettings
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.places.AddressInfo
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.EAddressField
import com.lorvonex.sdk.places.Landmark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GemUtilTest {
    @get:Rule val sdk = TestHost.StartedSdk()

    @Test
    fun imperialDistancesRoundToTheirSteps() {
        SdkSettings.decimalSeparator = '.'
        // Each pair is a distance in meters and a unit system, and only the first element of
        // `getDistText`'s pair, the number text, is kept. The results line up with the inputs in
        // order: 100 m in ImperialUs gives "325", and 2000 m in ImperialUs gives "1.2".
        val texts = listOf(100 to ImperialUs, 300 to ImperialUk, 100 to ImperialUk, 20 to ImperialUs, 500 to ImperialUk, 2000 to ImperialUs)
            .map { (meters, units) -> GemUtil.getDistText(meters, units).first }
        assertEquals(listOf("325", "325", "110", "65", "0.30", "1.2"), texts)
    }

    @Test
    fun digitGroupSeparatorSplitsTheWholePartInThrees() {
        // With a comma for decimals and a dot for groups, 1,234,567 m gives "1.235", where the dot
        // groups a four-digit whole part. 12,345 m gives "12,3", where the comma is the decimal
        // separator.
        SdkSettings.decimalSeparator = ','
        SdkSettings.digitGroupSeparator = '.'
        assertEquals(listOf("1.235", "12,3"), listOf(1_234_567, 12_345).map { GemUtil.getDistText(it, Metric).first })
    }

    @Test
    fun aCopyFromAMissingSourceFailsAndLeavesTheDestinationAsItWas() {
        val dir = TestHost.context.cacheDir
        // The destination is filled first so that unchanged content after a failed copy proves the
        // failure did not truncate or replace it.
        val destination = File(dir, "kept.txt").apply { writeText("kept") }
        // A missing source is reported as `false` rather than thrown.
        assertFalse(GemUtil.copyFile(File(dir, "none.txt").path, destination.path))
        assertEquals("kept", destination.readText())

        val source = File(dir, "new.txt").apply { writeText("copied") }
        // An existing destination is overwritten by a successful copy.
        assertTrue(GemUtil.copyFile(source.path, destination.path))
        assertEquals("copied", destination.readText())
    }

    /** The engine's map, as far as the nearest place to any point goes: one in Cluj-Napoca. */
    @Implements(MapView::class)
    class MapNearCluj {
        /**
         * Robolectric calls this in place of `MapView.getNearestLocations` and ignores the
         * coordinates. It returns one landmark whose address holds only the city field.
         */
        @Implementation
        fun getNearestLocations(coordinates: Coordinates) =
            arrayListOf(Landmark().apply { addressInfo = AddressInfo().apply { setField("Cluj-Napoca", EAddressField.City) } })
    }

    @Test
    @Config(shadows = [MapNearCluj::class])
    fun aLandmarkWithNoAddressGetsTheCityOfTheNearestPlace() {
        // The landmark has coordinates but no address info, which is the case
        // `fillLandmarkAddressInfo` fills from the nearest place.
        val landmark = Landmark().apply { coordinates = Coordinates(46.77, 23.59) }
        GemUtil.fillLandmarkAddressInfo(MapView(1), landmark)
        assertEquals("Cluj-Napoca", landmark.addressInfo?.getField(EAddressField.City))
    }
}
