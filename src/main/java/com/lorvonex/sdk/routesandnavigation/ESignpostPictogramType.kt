package com.lorvonex.sdk.routesandnavigation

/*
 * Enumeration of pictogram types used for signposts.
 */
enum class ESignpostPictogramType(val value: Int) {
    /**
     * The numbers run without gaps from 0 to 16. The number is each entry's identity, so new
     * entries go at the end.
     */
    Invalid(0), // Invalid/unknown signpost pictogram type
    Airport(1), // Signpost pictogram type airport
    BusStation(2), // Signpost pictogram type bus station
    FairGround(3), // Signpost pictogram type fair ground
    Ferry(4), // Signpost pictogram type ferry
    FirstAidPost(5), // Signpost pictogram type first aid post
    Harbour(6), // Signpost pictogram type harbour
    Hospital(7), // Signpost pictogram type hospital
    HotelMotel(8), // Signpost pictogram type hotel/motel
    IndustrialArea(9), // Signpost pictogram type industrial area
    InformationCentre(10), // Signpost pictogram type information centre
    ParkingFacility(11), // Signpost pictogram type parking facility
    PetrolStation(12), // Signpost pictogram type petrol station
    RailwayStation(13), // Signpost pictogram type railway station
    RestArea(14), // Signpost pictogram type rest area
    Restaurant(15), // Signpost pictogram type restaurant
    Toilet(16); // Signpost pictogram type toilet

    /**
     * Returns the number, not the name, so Hospital prints as "7".
     */
    override fun toString(): String {
        return value.toString()
    }
}
