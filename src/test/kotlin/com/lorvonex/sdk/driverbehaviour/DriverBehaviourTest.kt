/*
 * Checks that a DriverBehaviour analysis over an external position source that receives no data
 * can be started, and that stopping it yields an invalid analysis with no driving events, leaving
 * the stored analyses empty.
 */
package com.lorvonex.sdk.driverbehaviour

import com.lorvonex.TestHost
import com.lorvonex.sdk.sensordatasource.DataSourceFactory
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DriverBehaviourTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    @Test
    fun analysisOfADriveWithoutMapDataIsEmptyAndNotValid() {
        val source = DataSourceFactory.produceExternal(arrayListOf(EDataType.Position))
        val behaviour = DriverBehaviour.produce(source, false)!!

        assertTrue(behaviour.startAnalysis())
        // The analysis stops right after it starts and no positions are ever pushed, so there is
        // nothing to analyse or keep.
        val analysis = behaviour.stopAnalysis()

        assertFalse(analysis.valid)
        assertNull(analysis.drivingEvents)
        assertTrue(behaviour.allDriverBehaviourAnalyses.asArrayList().isEmpty())
    }
}
