/*
 * Checks MapDetails against a position source the test feeds by hand. With no position, the ISO
 * code of the current position is null. After one position is pushed and settled, the code is an
 * empty string and the coverage at that point is Unknown.
 */
package com.lorvonex.sdk.core

import com.lorvonex.TestHost
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.sensordatasource.DataSourceFactory
import com.lorvonex.sdk.sensordatasource.ExternalPosition
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapDetailsTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @After
    fun tearDown() {
        // PositionService.dataSource is static, so it is cleared to keep this test's source from
        // reaching later tests.
        PositionService.dataSource = null
    }

    @Test
    fun countryOfTheCurrentPositionIsAskedOnlyOnceThereIsAPosition() {
        val details = MapDetails()
        val source = DataSourceFactory.produceExternal(arrayListOf(EDataType.Position))
        PositionService.dataSource = source
        // No position has been pushed yet, so there is no country to look up and the result is
        // null.
        assertNull(details.getIsoCodeForCurrentPosition())

        source.pushData(ExternalPosition.produceExternalPosition(1L, 45.76, 4.84))
        // Settling lets the pushed position reach PositionService before MapDetails asks for it.
        TestHost.settle()

        // A position now, but no map data to name its country.
        assertEquals("", details.getIsoCodeForCurrentPosition())
        assertEquals(EMapCoverage.Unknown, details.getMapCoverage(Coordinates(45.76, 4.84)))
    }
}
