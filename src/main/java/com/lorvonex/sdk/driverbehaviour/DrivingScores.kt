package com.lorvonex.sdk.driverbehaviour

import com.lorvonex.sdk.util.GemNativeObj

/**
 * An instance of results is available at every step of [DriverBehaviourAnalysis].
 * The aggregate score represents the driver grade over the time range of the analysis.
 * When a different class than [com.lorvonex.sdk.driverbehaviour.MappedDrivingEvent] is reporting one of the constituent scores,
 * then the underlying scores are computed correspondingly.
 *
 */
class DrivingScores : GemNativeObj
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

    // Every score in this class runs the same way, 100 best and 0 worst, including those with Risk
    // in the name. A value of 80 reads as 20 points short of optimal. Each property read repeats
    // its native call.
    private external fun speedAverageRiskScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_post_speed_limit
     *
     * Speeding:  100% is optimal; 0% is forbidden.
     *
     * @return floating point
     */
    val speedAverageRiskScore: Double
        get() = speedAverageRiskScore()

    private external fun speedVariableRiskScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_speed_variation
     *
     * Speed variation: 100% is optimal; 0% is unstable.
     *
     * @return floating point
     */
    val speedVariableRiskScore: Double
        get() = speedVariableRiskScore()

    private external fun harshAccelerationScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_acceleration
    *
    * Comfortable acceleration: 100% is optimal; 0% is hard.
     *
     * @return floating point
     */
    val harshAccelerationScore: Double
        get() = harshAccelerationScore()

    private external fun harshBrakingScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_break
     *
     * Comfortable braking:  100% is optimal; 0% is hard.
     *
     * @return floating point
     */
    val harshBrakingScore: Double
        get() = harshBrakingScore()

    private external fun swervingScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_zigzag
     *
     * Straight driving: 100% is optimal; 0% is zigzag.
     *
     * @return floating point
     */
    val swervingScore: Double
        get() = swervingScore()

    private external fun corneringScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_cornering
     *
     * Quality cornering:  100% is optimal; 0% is under-steering ot oversteering.
     *
     * @return floating point
     */
    val corneringScore: Double
        get() = corneringScore()

    private external fun tailgatingScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_following_distance
     *
     * Safety distance: 100% is optimal; 0% is dangerously close.
     *
     * @return floating point
     */
    val tailgatingScore: Double
        get() = tailgatingScore()

    // This score pairs with numberOfIgnoredStopSigns and numberOfEncounteredStopSigns on
    // DriverBehaviourAnalysis.
    private external fun ignoredStopSignsScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_run_stop
     *
     * Ignore stop signs: 100% is perfect compliance.
     *
     * @return floating point
     */
    val ignoredStopSignsScore: Double
        get() = ignoredStopSignsScore()

    private external fun fatigueScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_fatigue
     *
     * Based on the current elapsed driving time and the time passed from starting the last stop.
     * By taking into account the circadian cycle, the algorithm decides whether a fatigue-related risk occurred.
     * The 100% value shows that the experimental variables are within healthy limits.
     *
     * @return floating point
     */
    val fatigueScore: Double
        get() = fatigueScore()

    // This is read from native code as a value of its own. Nothing here derives it from the
    // individual scores above.
    private external fun aggregateScore(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_driver_behaviour_analysis_get_score_aggregate
     *
     * Driving aggregate score. 100% is flawless; 0% is dangerous.
     *
     * @return floating point
     */
    val aggregateScore: Double
        get() = aggregateScore()

    /**
     * @see **gem_base_object.h** :: gss_release_object
     */
    @Override
    override external fun releaseNative(address: Long)
}
