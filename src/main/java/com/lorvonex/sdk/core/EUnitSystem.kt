package com.lorvonex.sdk.core

/**
 * Unit system of distances and speeds.
 */
enum class EUnitSystem(val value: Int) {
    Metric(0),
    ImperialUk(1),
    ImperialUs(2);

    override fun toString(): String = value.toString()
}
