package com.lorvonex.sdk.driverbehaviour

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Represents the Driver Behaviour Analysis object.
 * There are two analysis flows:
 * - freeflow (for regular operation)
 * - navigation análisis (guidance mode) for real-time people activity
 * In both cases, an ongoing analysis shows near-realistic driving until the present moment.
 * Plus, when route calculation completes and an RoutePlan object exists, a route analysis is maintained.
 *
 */
class DriverBehaviourAnalysis : GemNativeObj
{
    /**
     * @see **gem_base_object.h** :: gss_alloc_object
     *
     * @return Native [gem object][GemNativeObj].
     */
    @Override
    override external fun nativeAlloc(): Long

    /**
     * Constructor override.
     */
    constructor()

    // Wraps an existing native address instead of taking the no-argument path.
    constructor(address: Long) : super(address)

    // Start and finish bound the period that every other figure in this object covers.
    private external fun startTime(): Time

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_start_time
     *
     * @return [Time]
     */
    val startTime: Time
        get() = startTime()

    private external fun finishTime(): Time

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_finish_time
     *
     * @return [Time]
     */
    val finishTime: Time
        get() = finishTime()

    // Together with minutesDriven this gives an average speed: 12 km over 18 driving minutes is 12
    // / (18 / 60) = 40 km/h. Guard the division, since minutesDriven can be zero.
    private external fun kilometersDriven(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_kilometers_driven
     *
     * Total kilometers driven during the elapsed time.
     */
    val kilometersDriven: Double
        get() = kilometersDriven()

    private external fun minutesDriven(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_minutes_driving
     *
     * Total minutes while being in driving state.
     *
     * @return floating point
     */
    val minutesDriven: Double
        get() = minutesDriven()

    // This includes stopped time, so it is at least minutesDriven. For example, 30 minutes in
    // total with 24 driving leaves 6 minutes stopped.
    private external fun minutesTotalElapsed(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_minutes_totally
     *
     * Total minutes (driving or stopped).
     *
     * @return floating point
     */
    val minutesTotalElapsed: Double
        get() = minutesTotalElapsed()

    // Dividing by minutesDriven gives the share spent speeding: 3 of 24 driving minutes is 12.5%.
    private external fun minutesSpeeding(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_minutes_speeding
     *
     * Total minutes while exceeding the legal speed limit.
     *
     * @return floating point
     */
    val minutesSpeeding: Double
        get() = minutesSpeeding()

    private external fun minutesTailgating(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_minutes_tailgating.
     *
     * Duration of tailgating incidents
     *
     * @return floating point
     */
    val minutesTailgating: Double
        get() = minutesTailgating()

    private external fun riskRelatedToMeanSpeed(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_risk_by_mean_speed
     *
     * Speed average in km/h.
     *
     * @return floating point
     */
    val riskRelatedToMeanSpeed: Double
        get() = riskRelatedToMeanSpeed()

    private external fun riskRelatedToSpeedVariation(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_risk_by_speed_variation
     *
     * Speed variation in km/h.
     *
     * @return floating point
     */
    val riskRelatedToSpeedVariation: Double
        get() = riskRelatedToSpeedVariation()

    // The counts here are plain totals for the analysed period, not rates. To compare trips of
    // different length, divide by kilometersDriven.
    private external fun numberOfHarshAccelerationEvents(): Int

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_events_count_harsh_acceleration
     *
     * Number of acceleration incidents
     *
     * @return int
     */
    val numberOfHarshAccelerationEvents: Int
        get() = numberOfHarshAccelerationEvents()

    private external fun numberOfHarshBrakingEvents(): Int

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_events_count_harsh_break
     *
     * Number of braking incidents.
     *
     * @return int
     */
    val numberOfHarshBrakingEvents: Int
        get() = numberOfHarshBrakingEvents()

    private external fun numberOfCorneringEvents(): Int

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_events_count_cornering
     *
     * Number of incidents in which the quality of the cornering was affected.
     *
     * @return int
     */
    val numberOfCorneringEvents: Int
        get() = numberOfCorneringEvents()

    private external fun numberOfSwervingEvents(): Int

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_events_count_zigzag
     *
     * Number of zigzag incidents.
     *
     * @return int
     */
    val numberOfSwervingEvents: Int
        get() = numberOfSwervingEvents()

    private external fun numberOfIgnoredStopSigns(): Int

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_events_count_run_stop
     *
     * Number of stop signs incidents.
     *
     * @return int
     */
    val numberOfIgnoredStopSigns: Int
        get() = numberOfIgnoredStopSigns()

    // This is the denominator for stop compliance: 1 ignored out of 4 encountered is 25% ignored.
    // Both counts can be zero when no stop signs were met, so check before dividing.
    private external fun numberOfEncounteredStopSigns(): Int

    /**
     * Number of encountered stop signs.
     *
     * @return int
     */
    val numberOfEncounteredStopSigns: Int
        get() = numberOfEncounteredStopSigns()

    private external fun drivingScores(): DrivingScores

    /**
     * @property **gem_driver_behaviour.h** gss_driver_behaviour_analysis_get_driving_scores
     *
     * @return [DrivingScores] object
     */
    val drivingScores: DrivingScores
        get() = drivingScores()

    // The other getters do not consult this flag, so callers have to check it themselves before
    // relying on the figures.
    private external fun valid(): Boolean

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_is_valid
     *
     * @return bool has valid analysis
     */
    val valid: Boolean
        get() = valid()

    // Unlike the other getters this one is nullable, so null-check it before iterating.
    private external fun drivingEvents(): GemList<MappedDrivingEvent>?

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_driving_events
     *
     * @return List<MappedDrivingEvent> of the analysis
     */
    val drivingEvents: GemList<MappedDrivingEvent>?
        get() = drivingEvents()

    /**
     * @see **gem_base_object.h** :: gss_release_object
     */
    @Override
    override external fun releaseNative(address: Long)
}
