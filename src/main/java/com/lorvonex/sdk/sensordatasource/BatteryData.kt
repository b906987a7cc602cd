package com.lorvonex.sdk.sensordatasource

import android.util.Log

/**
 * Class representing the available battery related information; refer to: Android: BatteryManager,
 * IOS: UIDevice.
 */
class BatteryData internal constructor(data: SenseData) : SenseData(data) {
    /**
     * The battery state.
     */
    enum class EState(val value: Int) {
        Unknown(0),

        /**
         * The battery state is charging.
         */
        Charging(1),

        /**
         * The battery state is discharging.
         * When the device is charging, the battery state will be Charging.
         */
        Discharging(2),

        /**
         * The battery state is not charging.
         * When the device is unplugged from the charger, this state will be Discharging.
         */
        NotCharging(3),

        /**
         * The battery state is full.
         */
        Full(4);

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * The battery health.
     */
    enum class EHealth(val value: Int) {
        Unknown(0),

        /**
         * The battery health is good.
         */
        Good(1),

        /**
         * The battery has overheat.
         */
        Overheat(2),

        /**
         * The battery is dead.
         */
        Dead(3),

        /**
         * The battery is over voltage.
         */
        OverVoltage(4),

        /**
         * The battery health is unspecified.
         */
        Unspecified(5),

        /**
         * The battery is cold.
         */
        Cold(6);

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * The device using the power from an external source.
     */
    enum class EPluggedType(val value: Int) {
        Unknown(0),

        /**
         * An AC power.
         */
        Ac(1),

        /**
         * A USB input.
         */
        Usb(2),

        /**
         * A wireless power.
         */
        Wireless(3);

        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * Current battery level.
     */
    val batteryLevel: Int
        get() = batteryLevel()

    /**
     * Current battery state.
     */
    val batteryState: EState
        get() {
            val value = nGetBatteryState()
            // Matches the native value against the enum's string form.
            val result: EState? = try {
                EState.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EState::class}, value: $value  !!")
                null
            }
            return result!!
        }

    /**
     * Current battery health.
     */
    val batteryHealth: EHealth
        get() {
            val value = nGetBatteryHealth()
            // Matches the native value against the enum's string form.
            val result: EHealth? = try {
                EHealth.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EHealth::class}, value: $value  !!")
                null
            }
            return result!!
        }

    /**
     * True if the user has noticed low battery.
     */
    val lowBatteryNoticed: Boolean
        get() = lowBatteryNoticed()

    /**
     * Current plugged type for the charger.
     */
    val pluggedType: EPluggedType
        get() {
            val value = nGetPluggedType()
            // Matches the native value against the enum's string form.
            val result: EPluggedType? = try {
                EPluggedType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EPluggedType::class}, value: $value  !!")
                null
            }
            return result!!
        }

    /**
     * Current battery voltage in millivolts.
     */
    val voltage: Int
        get() = voltage()

    /**
     * Current battery temperature in °Celsius.
     */
    val temperature: Int
        get() = temperature()

    private external fun lowBatteryNoticed(): Boolean
    private external fun batteryLevel(): Int
    private external fun nGetBatteryState(): Int
    private external fun nGetBatteryHealth(): Int
    private external fun nGetPluggedType(): Int
    private external fun voltage(): Int
    private external fun temperature(): Int
}
