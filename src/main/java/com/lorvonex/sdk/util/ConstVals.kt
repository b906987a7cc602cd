package com.lorvonex.sdk.util

/*TAG used by GEMLog and by the SDK's internal logging calls*/
const val TAG = "GEMSDK"

object ConstVals{
    //time thresholds
    const val BIG_TRAFFIC_DELAY_IN_MINUTES = 10

    const val ROAD_BLOCK_DELAY = 3600


    //distance units
    const val FT_TO_METERS = 0.3048
    const val KM_TO_MILES = 0.6214
    const val METERS_TO_FT = 3.2808
    const val METERS_TO_MILES = 0.0006214
    const val METERS_TO_YARDS = 1.0936
    const val MILES_TO_KM = 1.6093
    /**
     * Equals 1 / METERS_TO_MILES (1 / 0.0006214 ≈ 1609.269) rather than 1609.344, so conversions
     * both ways agree.
     */
    const val MILES_TO_METERS = 1609.26939169
    /**
     * An Int, so multiplying by an Int stays in integer arithmetic.
     */
    const val MILES_TO_YARDS = 1760
    const val YARDS_TO_METERS = 0.9144
    const val YARDS_TO_MILES = 0.00056818


    //speed units
    const val MPS_TO_KMH = 3.6
    /**
     * For example 10 m/s * 2.237 ≈ 22.37 mph.
     */
    const val MPS_TO_MPH = 2.237
}
