package com.lorvonex.sdk.core

/**  Map categories */
enum class EGenericCategoriesIDs(val value: Int) {
    /** Gas station category.*/
    GasStation(1000),

    /** Parking category. */
    Parking(1001),

    /** Food and drink category. */
    FoodAndDrink(1002),

    /** Hotel category. */
    Accommodation(1003),

    /** Hospital, first-aid, and other medical services category. */
    MedicalServices(1004),

    /** Shop category. */
    Shopping(1005),

    /** Car repair, car dealer, car wash and other automotive related services category. */
    CarServices(1006),

    /** Bus terminal, ferry terminal, airport, and other means of public transportation category. */
    PublicTransport(1007),

    /** Wikipedia category. */
    Wikipedia(1008),

    /** School, library, and higher education category. */
    Education(1009),

    /** Tourist info, fun zone, and movie theaters category. */
    Entertainment(1010),

    /** Police station, town hall, and other local services category. */
    PublicServices(1011),

    /** Geographical area category. */
    GeographicalArea(1012),

    /** Business category. */
    Business(1013),

    /** Sightseeing category. */
    Sightseeing(1014),

    /** Monument, church, and other religious places category. */
    ReligiousPlaces(1015),

    /** bicycle parking and repair, taxi rank, truck parking category.*/
    Roadside(1016),

    /** Sports centers, outdoor sports facilities category. */
    Sports(1017),

    /** Uncategorized category. */
    Uncategorized(1018),

    /** Hydrants category. */
    Hydrants(1019),

    /** EmergencyServicesSupport category. */
    EmergencyServicesSupport(1020),

    /** CivilEmergencyInfrastructure category. */
    CivilEmergencyInfrastructure(1021),
    /**
     * The ids run consecutively from 1000 to 1021. The semicolon ends the entry list so members
     * can follow.
     */
    ;

    /**
     * Returns the numeric id, not the entry name. For example, GasStation.toString() gives "1000";
     * use name for the label.
     */
    override fun toString(): String {
        return value.toString()
    }
}
