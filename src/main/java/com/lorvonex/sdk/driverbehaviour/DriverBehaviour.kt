package com.lorvonex.sdk.driverbehaviour

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.d3scene.BasicShapeDrawer
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Represents the functionality of probing.
 *
 * Driver Behaviour object
 * In order to get an instance, use [produce].
 */
class DriverBehaviour(address: Long) : GemNativeObj(address)
{
    /**
     * The result type is nullable, so callers check for null as well as catching the exceptions
     * listed below.
     */
    companion object
    {
        /**
         * @see **gem_driver_behaviour.h** :: gss_driver_behaviour_from_sensor_data_source_session
         *
         *
         * Creates an instance of [DriverBehaviour] based on the sensor data source session of a given [DataSource].
         * More information: [Gem::DriverBehaviour]
         *
         * @param dataSource Data source. Possible sources are:
         *
         * - Real-time people using
         *    [com::lorvonex::sdk::sensordatasource::DataSource::generate_gnss_or_physical_sensor_data_source]
         *
         * - [com::lorvonex::sdk::sensordatasource::DataSource::generate_custom_sensor_data_source] to implement the 3 callbacks
         *
         * - [com::lorvonex::sdk::sensordatasource::DataSource::generate_trip_file_data_source] to consume a **njt** file
         * @param useMapMatchedPosition If true will use the map matched position instead of the raw GNSS position.
         * In this case the navigation activation and the map matching engine must be active (not in breeze mode).
         * @return An instance of [DriverBehaviour] if the request was successful.
         * @throws GemSdkException Throws exception with one of the following error codes:
         *
         * - [com::lorvonex::sdk::core::GemError::NullPointer] if dataSource is null
         *
         * - [com::lorvonex::sdk::core::GemError::GenericError] if created sensor session is NULL
         */
        external fun produce(dataSource: DataSource, useMapMatchedPosition: Boolean): DriverBehaviour?
    }

    /**
     * Each public property below is a thin getter over a private native function of the same name.
     * Nothing is cached, so every read calls into native code again. While a session runs, two
     * reads of ongoingAnalysis can give two different snapshots. Hold one in a local when several
     * fields must agree.
     */
    private external fun ongoingAnalysis(): DriverBehaviourAnalysis

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_get_ongoing_analysis
     *
     * For regular operation (freeflow mode), the ongoing analysis is just a quick overview
     * of your driving style since the current session started.
     *
     * For exhaustive analysis [com.lorvonex.sdk.driverbehaviour.DriverBehaviourAnalysis.getDrivingEvents] must be called.
     * Otherwise, only [com.lorvonex.sdk.driverbehaviour.DriverBehaviourAnalysis.getDrivingScores] and the timestamps will be returned in order to save performance.
     *
     * @return [DriverBehaviourAnalysis]
     */
    val ongoingAnalysis: DriverBehaviourAnalysis
        get() = ongoingAnalysis()

    /**
     * Each access repeats the native call, just as ongoingAnalysis does. Keep the result in a
     * local rather than reading the property once per field.
     */
    private external fun lastAnalysis(): DriverBehaviourAnalysis

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_get_last_analysis
     *
     * The analysis is cumulative only during navigation (guidance mode), starting when route calculation started and ending with route arrival.
     * The results are the same as for the Ongoing analysis.
     *
     * @return [DriverBehaviourAnalysis]
     */
    val lastAnalysis: DriverBehaviourAnalysis
        get() = lastAnalysis()

    /**
     * These scores cover only the recent short window, so they can move sharply between reads.
     * They are not derived from the analyses the other properties return.
     */
    private external fun instantaneousScores(): DrivingScores

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_get_instantaneous_scores
     *
     * This is an early indication of how the driver is doing in a short time slice (last 60 sec).
     * This is quicker because it does not imply the aggregation of the Driving Events in order to deliver the aggregate scores.
     *
     * @return [DrivingScores]
     */
    val instantaneousScores: DrivingScores
        get() = instantaneousScores()

    /**
     * The whole stored set is fetched on each access. eraseAnalysesOlderThan trims what later
     * reads return. getCombinedAnalysis merges a time range of these into one result instead of
     * returning them separately.
     */
    private external fun allDriverBehaviourAnalyses(): GemList<DriverBehaviourAnalysis>

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_get_all_analyses
     *
     * @return [GemList]<[DriverBehaviourAnalysis]> - List of [DriverBehaviourAnalysis].
     */
    val allDriverBehaviourAnalyses: GemList<DriverBehaviourAnalysis>
        get() = allDriverBehaviourAnalyses()

    /**
     * @see **gem_driver_behaviour.h** :: gss_driver_behaviour_clear_analyses_earlier_than
     *
     * Analyses until that time [java.util.Date] will be erased (but not the analysis that might have started right on that moment).
     *
     *
     * The entries remaining in the [com.lorvonex.sdk.driverbehaviour.DriverBehaviourAnalysis] will start at this [java.util.Date].
     *
     * @param time - [java.util.Date].
     */
    external fun eraseAnalysesOlderThan(time: Time)

    /**
     * @see **gem_driver_behaviour.h** :: gss_driver_behaviour_get_combined_analysis
     *
     * @param from - the [DriverBehaviourAnalysis] start time.
     * @param to - the [DriverBehaviourAnalysis] finish time.
     * @return [DriverBehaviourAnalysis] - Aggregated of all [DriverBehaviourAnalysis] between from and to.
     */
    external fun getCombinedAnalysis(from: Time, to: Time) : DriverBehaviourAnalysis

    /**
     * @see **gem_driver_behaviour.h** :: gss_driver_behaviour_render
     */
    external fun render()

    /**
     * @see **gem_driver_behaviour.h** :: gss_driver_behaviour_start_analysis
     */
    external fun startAnalysis(): Boolean

    /**
     * @see **gem_driver_behaviour.h** :: gss_driver_behaviour_stop_analysis
     */
    external fun stopAnalysis(): DriverBehaviourAnalysis

    /**
     * @see **gem_driver_behaviour.h** :: gss_driver_behaviour_set_shape_drawer
     */
    external fun setShapeDrawer(shapeDrawer: BasicShapeDrawer?)

    /**
     * @see **gem_base_object.h** :: gss_release_object
     */
    override external fun releaseNative(address: Long)
}
