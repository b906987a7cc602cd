package com.lorvonex.sdk.places

/** IDs used globally to identify the category of landmark.*/
enum class EGlobalLandmarkCategory(val value: Int) {
    /** The accommodation category ID, which can be used to find places to stay.*/
    Accommodation(0),
    /** The business category ID, which can be used to find businesses. */
    Business(1),
    /** The communication category ID, which can be used to find communication services. */
    Communication(2),
    /** The educational institute category ID, which can be used to find places like schools, colleges and universities. */
    EducationalInstitute(3),
    /** The entertainment category ID, which can be used to find places like theaters, museums, parks, gardens, casinos and night clubs. */
    Entertainment(4),
    /** The food and beverage category ID, which can be used to find places used for eating and drinking. */
    FoodAndBeverage(5),
    /** The geographical area category ID, which can be used to find mountains, lakes or rivers. */
    GeographicalArea(6),
    /** The outdoor activities category ID, which can be used to find places used to practice sports or activities in the open air.  */
    OutdoorActivities(7),
    /** The people category ID, which can be used to find people like: friends on Facebook, contacts or dealers. */
    People(8),
    /** The public service category ID, which can be used to find post offices, public buildings, health care or authorities. */
    PublicService(9),
    /** The religious places category ID, which can be used to find religious buildings. */
    ReligiousPlaces(10),
    /** The shopping category ID, which can be used to find places like supermarkets, malls, or specialized stores selling goods or services. */
    Shopping(11),
    /** The sightseeing category ID, which can be used to find places of interest. */
    Sightseeing(12),
    /** The sports category ID, which can be used to find places to practice sports. */
    Sports(13),
    /** The transport category ID, which can be used to find ways to travel from one to another place. */
    Transport(14);

    /**
     * Returns the numeric ID rather than the constant name, so interpolating a category gives, for
     * example, "5" for FoodAndBeverage instead of its name. Any code that maps back by parsing
     * toString() depends on these IDs staying unique across all entries.
     */
    override fun toString(): String = value.toString()
}
