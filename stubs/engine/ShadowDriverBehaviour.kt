package stubs.engine

import com.lorvonex.sdk.driverbehaviour.DriverBehaviour
import com.lorvonex.sdk.driverbehaviour.DriverBehaviourAnalysis
import com.lorvonex.sdk.driverbehaviour.DrivingScores
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.util.GemList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind DriverBehaviour (and its companion's produce,
 * below). An analysis weighs the drive against the map's roads (speed limits, stop signs), and the
 * stand-in holds no map data: an analysis starts, but every analysis it hands back is empty and
 * not valid, the scores are empty and no analysis is kept.
 */
@Implements(DriverBehaviour::class)
class ShadowDriverBehaviour {
    @Implementation fun startAnalysis(): Boolean = true
    @Implementation fun stopAnalysis(): DriverBehaviourAnalysis = DriverBehaviourAnalysis()
    @Implementation fun ongoingAnalysis(): DriverBehaviourAnalysis = DriverBehaviourAnalysis()
    @Implementation fun lastAnalysis(): DriverBehaviourAnalysis = DriverBehaviourAnalysis()
    @Implementation fun instantaneousScores(): DrivingScores = DrivingScores()
    @Implementation fun allDriverBehaviourAnalyses(): GemList<DriverBehaviourAnalysis> = GemList(DriverBehaviourAnalysis::class)
}

@Implements(DriverBehaviour.Companion::class)
class ShadowDriverBehaviourCompanion {
    @Implementation
    fun produce(dataSource: DataSource, useMapMatchedPosition: Boolean): DriverBehaviour? = DriverBehaviour(Natives.newAddress())
}
