package com.lorvonex.sdk

import com.lorvonex.sdk.util.GemNativeObj

//*
// * A weather condition parameter representation has 4 components:
// * - a specific weather parameter type (weather type);
// * - a value for that parameter (weather type value);
// * - a weather parameter name;
// * - a weather parameter unit (it can be empty).
// *
class WeatherParameter : GemNativeObj {
    constructor() : super()
    constructor(nativeObj: Long) : super(nativeObj)

    /**
     * Gets the weather parameter type.
     * This represents the weather parameter (e.g. "Temperature").
     * @return The weather parameter type.
     */
    /**
     * Sets the weather parameter type.
     * This represents the weather parameter (e.g. "Temperature").
     * @param value The weather parameter type.
     */
    var type: String?
        get() = type()
        set(value) = nSetType(value ?: "")

    /**
     * Gets the weather value for the weather type represented by this object.
     * @return The numeric value.
     */
    /**
     * Sets the weather value for the weather type represented by this object.
     * @param value The numeric value.
     */
    var value: Double
        get() = value()
        set(value) = nSetValue(value)


    /**
     * Gets the weather value event name,
     * to be displayed on user interface.
     * @return The event name,
     * to be displayed on user interface.
     */
    /**
     * Sets the weather value event name,
     * to be displayed on user interface.
     * @param value The event name,
     * to be displayed on user interface.
     */
    var name: String?
        get() = name()
        set(value) = nSetName(value ?: "")

    /**
     * Gets the weather parameter unit name,
     * to be displayed on user interface.
     * It may be empty if there is no associated unit for the value.
     * @return The weather parameter unit name,
     * to be displayed on user interface.
     */
    /**
     * Sets the weather parameter unit name,
     * to be displayed on user interface.
     * It may be empty if there is no associated unit for the value.
     * @param value The weather parameter unit name,
     * to be displayed on user interface.
     */
    var unit: String?
        get() = unit()
        set(value) = nSetUnit(value ?: "")


    /**
     * The getters return non-null strings, and the string setters map null to an empty string.
     * Setting unit to null and reading it back therefore yields empty text.
     */
    private external fun type(): String

    /**
     * The number carries no unit of its own. It pairs with the unit field, and nothing here
     * converts between units.
     */
    private external fun value(): Double

    private external fun name(): String

    private external fun unit(): String



    private external fun nSetType(parameter: String)

    private external fun nSetValue(value: Double)

    private external fun nSetName(name: String)

    /**
     * An empty unit is a normal value meaning the number has no associated unit. It is also what a
     * null unit turns into.
     */
    private external fun nSetUnit(unit: String)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(mem: Long)
}
