package com.lorvonex.sdk.routesandnavigation

/**
 * Means of transport of a route.
 */
enum class ERouteTransportMode(val value: Int) {
    Car(0);

    override fun toString(): String = value.toString()
}

/**
 * Kind of result a route calculation gives.
 */
enum class ERouteResultType(val value: Int) {
    Path(0);

    override fun toString(): String = value.toString()
}

/**
 * Type or strategy of a route calculation.
 */
enum class ERouteType(val value: Int) {
    Shortest(0);

    override fun toString(): String = value.toString()
}

/**
 * Algorithm of a public transport route calculation.
 */
enum class EPTAlgorithmType(val value: Int) {
    Departure(0);

    override fun toString(): String = value.toString()
}

/**
 * Order of the routes of a public transport calculation.
 */
enum class EPTSortingStrategy(val value: Int) {
    Default(0);

    override fun toString(): String = value.toString()
}

/**
 * Profile of bike routes.
 */
enum class EBikeProfile(val value: Int) {
    Road(0);

    override fun toString(): String = value.toString()
}

/**
 * Profile of pedestrian routes.
 */
enum class EPedestrianProfile(val value: Int) {
    Walk(0);

    override fun toString(): String = value.toString()
}

/**
 * Details a route result holds.
 */
enum class ERouteResultDetails(val value: Int) {
    Full(0);

    override fun toString(): String = value.toString()
}

/**
 * Schema of route alternatives.
 */
enum class ERouteAlternativesSchema(val value: Int) {
    Default(0);

    override fun toString(): String = value.toString()
}

/**
 * Path algorithm of a route calculation.
 */
enum class ERoutePathAlgorithm(val value: Int) {
    Default(0);

    override fun toString(): String = value.toString()
}

/**
 * Fuel type of a car profile.
 */
enum class EFuelType(val value: Int) {
    Petrol(0);

    override fun toString(): String = value.toString()
}

/**
 * Type of electric bike.
 */
enum class EEBikeType(val value: Int) {
    Pedelec(0);

    override fun toString(): String = value.toString()
}

/**
 * Status of a route.
 */
enum class ERouteStatus(val value: Int) {
    Uninitialized(0);

    override fun toString(): String = value.toString()
}

/**
 * Type of road of a route section.
 */
enum class ERoadType(val value: Int) {
    Motorways(0);

    override fun toString(): String = value.toString()
}

/**
 * Surface type of a route section.
 */
enum class ESurfaceType(val value: Int) {
    Asphalt(0);

    override fun toString(): String = value.toString()
}

/**
 * Grade of a climb section.
 */
enum class EGrade(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}

/**
 * Transit type of a public transport segment.
 */
enum class ETransitType(val value: Int) {
    Walk(0);

    override fun toString(): String = value.toString()
}

/**
 * Real-time status of a public transport segment.
 */
enum class ERealtimeStatus(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
