package com.lorvonex.sdk.sensordatasource

import android.util.Log

/**
 * Class representing the activity-related information which is relevant for the user.
 */
class ActivityData internal constructor(data: SenseData) : SenseData(data) {
    /**
     * Enumeration representing different configurations of activity that represent type of transport.
     * The last entries reuse the values of earlier ones.
     */
    enum class EType(val value: Int) {
        /**
         * The type of transport is unknown.
         */
        Unknown(0),

        /**
         * The user is in a vehicle.
         */
        InVehicle(1),

        /**
         * The user is on a bicycle.
         */
        OnBicycle(2),

        /**
         * The user is on foot.
         */
        OnFoot(3),

        /**
         * The user is still.
         */
        Still(4),

        /**
         * The device is tilting.
         */
        Tilting(5),

        /**
         * The user is walking.
         */
        Walking(6),

        /**
         * The user is running.
         */
        Running(7),

        /**
         * The user is in an automotive that is stationary.
         */
        AutomotiveStationary(8),

        /**
         * The user is in some kind of vehicle.
         */
        VehicleMoving(InVehicle.value),

        /**
         * The user is riding a bicycle.
         */
        Cycling(OnBicycle.value),

        /**
         * The user is on foot and stationary.
         */
        PedestrianStationary(Still.value),

        /**
         * The user is walking.
         */
        PedestrianWalking(Walking.value),

        /**
         * The user is running.
         */
        PedestrianRunning(Running.value),

        /**
         * The user is in a vehicle that is stationary.
         */
        VehicleStationary(AutomotiveStationary.value);

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * Enumeration representing the confidence between the association of a motion state
     * and the corresponding type of transport. It offers a mean to do plausibility checks.
     */
    enum class EConfidence(val value: Int) {
        /**
         * Unknown confidence.
         */
        Unknown(0),

        /**
         * Low confidence.
         */
        Low(1),

        /**
         * Medium confidence.
         */
        Medium(2),

        /**
         * High confidence.
         */
        High(3);

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * The type of transport associated with the last detected motion state.
     */
    val activityType: EType
        get() {
            val value = activityType()
            // Matches the native value against the enum's string form.
            val result: EType? = try {
                EType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EType::class}, value: $value  !!")
                null
            }
            return result!!
        }

    /**
     * The confidence between the association of the motion state and the corresponding type of transport.
     */
    val activityConfidence: EConfidence
        get() {
            val value = activityConfidence()
            // Matches the native value against the enum's string form.
            val result: EConfidence? = try {
                EConfidence.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EConfidence::class}, value: $value  !!")
                null
            }
            return result!!
        }

    private external fun activityType(): Int
    private external fun activityConfidence(): Int
}
