/*
 * Maps each address detail level to an integer code, ordered coarsest to finest; toString yields
 * that code, so lookups can parse native values back.
 */
package com.lorvonex.sdk.places

enum class EAddressDetailLevel(val value: Int) {
    NoDetail(0),
    Country(1),
    State(2),
    County(3),
    District(4),
    City(5),
    Settlement(6),
    PostalCode(7),
    Street(8),
    StreetSection(9),
    StreetLane(10),
    StreetAlley(11),
    HouseNumber(12),
    Crossing(13);

    override fun toString(): String = value.toString()
}
