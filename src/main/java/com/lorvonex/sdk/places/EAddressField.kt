package com.lorvonex.sdk.places

/** Field types to organize the individual fields of the address structure.*/
enum class EAddressField(val value: Int) {
    /** The address field used for storing an extension to the building number.*/
    Extension(0),
    /** The address field used for storing the floor of the building.*/
    BuildingFloor(1),
    /** The address field used for storing the name of the building.*/
    BuildingName(2),
    /** The name field used for storing the room of the building.*/
    BuildingRoom(3),
    /** The address field used for storing the zone of the building.*/
    BuildingZone(4),
    /** The address field used for storing the name of the street.*/
    StreetName(5),
    /** The address field used for storing the number of the building.*/
    StreetNumber(6),
    /** The address field used for storing the postal code.*/
    PostalCode(7),
    /** The address field used for storing the name of the settlement.*/
    Settlement(8),
    /** The address field used for storing the name of the city.*/
    City(9),
    /** The address field used for storing the name of the county.*/
    County(10),
    /** The address field used for storing the name of the state.*/
    State(11),
    /** The address field used for storing the code of the state.*/
    StateCode(12),
    /** The address field used for storing the name of the country.*/
    Country(13),
    /** The address field used for storing the code of the country.*/
    CountryCode(14),
    /** The address field used for storing the name of the district.*/
    District(15),
    /** The address field used for storing the name of the 1st cross street.*/
    Crossing1(16),
    /** The address field used for storing the name of the 2nd cross street.*/
    Crossing2(17),
    /** The address field used for storing the name of the segment.*/
    SegmentName(18);

    /**
     * Returns the numeric value rather than the constant name, so string templates and logs show
     * numbers. These Ints are what AddressInfo passes to native code, and format's exclude and
     * include lists take fields in the same Int form.
     */
    override fun toString(): String = value.toString()
}
