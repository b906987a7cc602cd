package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/** Object containing the route preferences for route computation.*/
class RoutePreferences: GemNativeObj{
    /**
     * The class holds no Kotlin-side state. Every property reads or writes the native object
     * directly, so two wrappers over the same address see each other's changes.
     */
    internal constructor() : super()
    /**
     * Wraps an existing native object at the given address instead of allocating a new one.
     */
    internal constructor(address: Long) : super(address)
    /**
     * isRef is handed to GemNativeObj unchanged; this class never reads it.
     */
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Gets and sets whether or not 'avoid Motorways' is enabled. If enabled, then the
     * navigation engine will attempt to avoid motorways wherever possible on the avoid route.
     */
    var avoidMotorways: Boolean
        get() = avoidMotorways()
        set(value) {nSetAvoidMotorways(value)}

    /**
     * Gets and sets whether or not 'avoid Toll Roads' is enabled. If enabled then the navigation
     * engine will attempt to avoid toll roads wherever possible on the route.
     */
    var avoidTollRoads: Boolean
        get() = avoidTollRoads()
        set(value) {nSetAvoidTollRoads(value)}

    /**
     * Gets and sets whether or not 'avoid Ferries' is enabled. If enabled then the navigation
     * engine will attempt to avoid ferries wherever possible on the route.
     */
    var avoidFerries: Boolean
        get() = avoidFerries()
        set(value) {nSetAvoidFerries(value)}

    /**
     * Gets and sets if avoid turn around instructions is enabled.
     */
    var avoidTurnAroundInstruction: Boolean
        get() = avoidTurnAroundInstruction()
        set(value) {nSetAvoidTurnAroundInstruction(value)}

    /**
     * Gets and sets if avoid unpaved roads is enabled.
     */
    var avoidUnpavedRoads: Boolean
        get() = avoidUnpavedRoads()
        set(value) {nSetAvoidUnpavedRoads(value)}

    /**
     * Gets and sets if avoid carpool lanes is enabled.
     */
    var avoidCarpoolLanes: Boolean
        get() = avoidCarpoolLanes()
        set(value) {nSetAvoidCarpoolLanes(value)}

    /** Gets the Error/Success value indicating the result of the calculate route operation.*/
    val routeResultType: ERouteResultType
        get() = EnumHelp.fromInt(routeResultType())

    /** Gets and sets the type or strategy that will be used for calculating the route.*/
    var routeType: ERouteType
        get() = EnumHelp.fromInt(nRouteType())
        set(value) {nSetRouteType(value.value)}

    /** Gets and sets the means of transport that will be used for calculating the route on multimodal routes.*/
    var transportMode: ERouteTransportMode
        get() = EnumHelp.fromInt(nTransportMode())
        set(value) {nSetTransportMode(value.value)}

    /** Gets and sets the internal algorithm to be used for transit route calculation.*/
    var algorithmType: EPTAlgorithmType
        get() = EnumHelp.fromInt(nAlgorithmType())
        set(value) {nSetAlgorithmType(value.value)}

    /** Gets and sets how the routes resulted from a transit calculation will be sorted.*/
    var sortingStrategy: EPTSortingStrategy
        get() = EnumHelp.fromInt(nSortingStrategy())
        set(value) {nSetSortingStrategy(value.value)}

    /**
     * Gets and sets the timestamp of the transit objects returned by route calculation methods.
     * If the assigned time-stamp is invalid, a time-stamp containing the current system time will be set. See also: \ref setIsAutomaticTimestamp.
     */
    var timestamp: Time?
        get() = timestamp()
        set(value) {nSetTimestamp(value)}

    /**
     * Gets the automatic timestamp flag.
     * It is set to true by calling setIsAutomaticTimestamp and to false by calling
     * setTimestamp with a valid timestamp value (i.e. different from 0).
     */
    val isAutomaticTimestamp: Boolean
        /**
         * No backing field. The flag lives natively and changes through setIsAutomaticTimestamp or
         * the timestamp setter, with nothing cached on this side.
         */
        external get

    /**
     * Sets the automatic timestamp flag (which will determine that the current system time is used
     * as the value of route's timestamp).
     */
    external fun setIsAutomaticTimestamp()

    /** Gets and sets whether it is necessary to use a wheelchair-accessible route during route calculation.*/
    var useWheelchair: Boolean
        get() = useWheelchair()
        set(value) {nSetUseWheelchair(value)}

    /** Gets and sets whether it is necessary to use bikes on the computed route.*/
    var useBikes: Boolean
        get() = useBikes()
        set(value) {nSetUseBikes(value)}

    /** Gets and sets the minimum transfer time in minutes used for routes with ePTSortingStrategy_MinimumTime.*/
    var minimumTransferTimeInMinutes: Int
        get() = minimumTransferTimeInMinutes()
        set(value) {nSetMinimumTransferTimeInMinutes(value)}

    /** Gets and sets the maximum transfer time in minutes used for routes with ePTSortingStrategy_MinimumTime.*/
    var maximumTransferTimeInMinutes: Int
        get() = maximumTransferTimeInMinutes()
        set(value) {nSetMaximumTransferTimeInMinutes(value)}

    /** Gets and sets the maximum walking distance that will be used on multimodal routes.*/
    var maximumWalkDistance: Int
        get() = maximumWalkDistance()
        set(value) {nSetMaximumWalkDistance(value)}

    /** Gets and sets the route's traffic avoidance parameter.*/
    var avoidTraffic: ETrafficAvoidance
        get() = EnumHelp.fromInt(avoidTraffic())
        set(value) {nSetAvoidTraffic(value.value)}

    /** Gets and sets if to use balanced sorting for groups of alternative routes.*/
    var alternativeRoutesBalancedSorting: Boolean
        get() = alternativeRoutesBalancedSorting()
        set(value) {nSetAlternativeRoutesBalancedSorting(value)}

    /**
     * Returns the logical OR between several ::ERouteTypePreference constants
     * or -1 if not all routes have the same preferences.
     */
    var routeTypePreferences: Int
        get() = routeTypePreferences()
        set(value) {nSetRouteTypePreferences(value)}

    /**
     * Returns the ids for the groups of routes that will be joined if possible in an earlier phase of the routes browsing, when selecting the routes.
     * Entries with the same group index will be used together if possible.
     */
    var routeGroupIdsEarlierLater: ArrayList<Int>?
        get() = routeGroupIdsEarlierLater()
        set(value) {nSetRouteGroupIdsEarlierLater(value)}

    /**
     * Signals that should be built the terrain profile of the route
     * @return nTrue if the terrain profile of the route will be computed, nFalse otherwise
     */
    var buildTerrainProfile: Boolean
        get() = buildTerrainProfile()
        /**
         * Only the setter is deprecated; reading the flag stays supported. To pass a minimum
         * variation, call setBuildTerrainProfile directly.
         */
        @Deprecated("")
        set(value) {
            // minVariation is left at -1, so assignment can never set a variation.
            setBuildTerrainProfile(value)
        }

    /**
     * Sets if should be built the terrain profile of the route
     * @param minVariation minimum variation in meters used when building the vertical projection data for the terrain profile (optional)
     */
    fun setBuildTerrainProfile(value: Boolean, minVariation: Float = -1f){
        // minVariation is always passed explicitly here, so the default on nSetBuildTerrainProfile
        // is never what reaches native code from this class.
        nSetBuildTerrainProfile(value, minVariation)
    }

    /**
     * Gets if to indicate tunnel crossings.
     * @return true if for each segment of the route will be set if it crosses a tunnel
     */
    val buildConnections: Boolean
        /**
         * Read from native state on every access. There is no Kotlin backing field, so the value
         * always matches the last setBuildConnections call made on this object.
         */
        external get

    /**
     * Sets if to indicate tunnel crossings and tunnel maximum length.
     * @param build       true if for each segment of the route will be set if it crosses a tunnel
     * @param maxLength   tunnels with crossing length greater than maxLength will not be set (-1 means all tunnels will be set)
     */
    external fun setBuildConnections(build: Boolean, maxLength: Int = -1)

    /**
     * setBuildConnections sets the flag and the maximum tunnel length together, but they are read
     * back separately: the flag through buildConnections and the length through this call.
     */
    external fun getBuildConnectionsMaxLength(): Int

    /** Gets the route's departure heading.*/
    var departureHeading: Double
        get() = departureHeading()
        /**
         * Only the setter is deprecated. Assigning fills in an accuracy of 25.0, the same default
         * as setDepartureHeading, so departureHeading = 90.0 behaves exactly like
         * setDepartureHeading(90.0). The accuracy cannot be read back through this class.
         */
        @Deprecated(" setDepartureHeading(heading, accuracy) should be used instead.")
        set(value) = setDepartureHeading(value, 25.0)

    /**
     * Sets the route's departure heading (in degrees).
     * @param head Departure heading in degrees.
     * @param accuracy Departure heading accuracy in degrees.
     * If use, the vehicle direction will be used when starting the route calculation. Otherwise, it will be ignored.
     * If compute to diff using heading and GPS bearing is required, set accuracy to a value greater than 25° (e.g. 40°).
     */
    external fun setDepartureHeading(head: Double, accuracy: Double = 25.0)

    /** Gets the profile used for bike routes.*/
    val bikeProfile: EBikeProfile
        get() = EnumHelp.fromInt(nBikeProfile())

    /** Gets the profile used for e-bike routes. */
    val eBikeProfile: ElectricBikeProfile?
        get() = eBikeProfile()

    /** Gets the default profile used for e-bike routes. */
    val defaultEBikeProfile: ElectricBikeProfile?
        get() = defaultEBikeProfile()

    /** Sets the profile used for both bike and e-bike routes. */
    fun setBikeProfile(profile: EBikeProfile, eProfile: ElectricBikeProfile?){
        // bikeProfile and eBikeProfile have no setters, so this is the only way to change either.
        // Both go to native code in one call, and eProfile may be null.
        nSetBikeProfile(profile.value, eProfile)
    }

    /** Gets and sets the value used to adjust the sensitivity of biking routes to elevations.*/
    var avoidBikingHillFactor: Float
        get() = avoidBikingHillFactor()
        set(value) {nSetAvoidBikingHillFactor(value)}

    /** Gets and sets the profile used for pedestrian routes.*/
    var pedestrianProfile: EPedestrianProfile
        get() = EnumHelp.fromInt(nPedestrianProfile())
        set(value) {nSetPedestrianProfile(value.value)}

    /**
     * Gets and sets the car profile.
     * The getter returns a copy of car profile.
     * Car profile is an object containing parameters and properties that characterize a car.
     * A route calculated using a car profile is very precise mainly because car profile parameters deliver direct information corresponding to the route calculation process.
     * Usually a car profile is filled with data taken from UI and used to calculate route.
     * The main advantage of using car profiles in route calculation is the accuracy of results, simple UI and optimal usage of calculation system capabilities.
     */
    var carProfile: CarProfile?
        get() = carProfile()
        set(value) {nSetCarProfile(value)}

    /**
     * Gets and sets the electric vehicle profile.
     * The getter returns a copy of electric vehicle profile.
     * Electric vehicle profile is an object containing parameters and properties that characterize an electric vehicle.
     * A route calculated using a electric vehicle profile is very precise mainly because electric vehicle profile parameters deliver direct information corresponding to the route calculation process.
     * Usually a electric vehicle profile is filled with data taken from UI and used to calculate route.
     * The main advantage of using electric vehicle profiles in route calculation is the accuracy of results, simple UI and optimal usage of calculation system capabilities.
     */
    var evProfile: EVProfile?
        get() = evProfile()
        set(value) {
            // Same path as carProfile and truckProfile: the nullable value goes to the native
            // setter with no check on this side.
            nSetEVProfile(value)
        }

    /**
     * Gets and sets the truck profile.
     * The getter returns a copy of truck profile.
     * Truck profile is an object containing parameters and properties that characterize a truck.
     * A route calculated using a truck profile is very precise mainly because truck profile parameters deliver direct information corresponding to the route calculation process.
     * Usually a truck profile is filled with data taken from UI and used to calculate route.
     * The main advantage of using truck profiles in route calculation is the accuracy of results, simple UI and optimal usage of calculation system capabilities.
     */
    var truckProfile: TruckProfile?
        get() = truckProfile()
        set(value) {
            nSetTruckProfile(value)
        }

    /**
     * Gets the distances used for route ranges visualization (in descending order).
     *
     * The actual route bounding shape(s) are retrieved from each \ref ts_Route.
     *
     * They will not be more than this amount, as long as the full distance of the route is not greater than this amount.
     *
     * If the full distance of the route is greater than this amount, then all these bounding shapes will contain the starting point
     * (assuming that each of the distances is an ``optimally`` (see getQuality()) reachable one on that route and all routes have the same starting point,
     * at least for some of them the boudning shape will be mainly determined by the full route (e.g. for the shortest route the last distance so it will also contain
     * the route ending point).
     *
     * If the last value equals the total route distance, then
     * there will be shortest route(s) (possible but not necessarily unique) the bounding shape of which is covering the whole route.
     *
     * A route controller calculates and smoothes by default multiple bounding polygons to ensure
     * that the actual bounding shape(s) corresponds to the route ranges. The smoothing method may be set in the route controller parameters.
     */
    val routeRanges: ArrayList<Int>?
        get() = routeRanges()

    /** Gets a coarse taxi range quality. Done together with getRouteRanges.*/
    val routeRangesQuality: Int
        get() = routeRangesQuality()

    /**
     * Sets the distances used for route ranges visualization (in descending order) and the coarse quality
     * as described for getRouteRanges and getRouteRangesQuality.
     * Of course, if the available data is not detailed enough,
     * the actually used distances might be different when calculating the routes.
     */
    external fun setRouteRanges(value: ArrayList<Int>, quality: Int)

    /** Gets and sets route result details.*/
    var resultDetails: ERouteResultDetails
        get() = EnumHelp.fromInt(nResultDetails())
        set(value) {nSetResultDetails(value.value)}

    /** Gets and sets route alternatives schema.*/
    var alternativesSchema: ERouteAlternativesSchema
        get() = EnumHelp.fromInt(nAlternativesSchema())
        set(value) {nSetAlternativesSchema(value.value)}

    /** Gets and sets if to use route maximum distance constraint (valid for ERouteType::ERouteType_Shortest).*/
    var maximumDistanceConstraint: Boolean
        get() = maximumDistanceConstraint()
        set(value) {nSetMaximumDistanceConstraint(value)}

    /** Gets and sets route algorithm.*/
    var pathAlgorithm: ERoutePathAlgorithm
        get() = EnumHelp.fromInt(nPathAlgorithm())
        set(value) {nSetPathAlgorithm(value.value)}

    /** Gets the emergency vehicle mode flag.*/
    val emergencyVehicleMode: Boolean
        get() = emergencyVehicleMode()

    /**
     * Sets the emergency vehicle mode (default is emergencyVehicleMode_Off).
     * @param extraFreedom Value between -3 and 3 indicating how much should the route ranges computed depart from ranges returned by a standard car route.
     */
    external fun setEmergencyVehicleMode(value: Boolean, extraFreedom: Int = 0)

    /**
     * Gets and sets whether to ignore or not the restrictions over the calculated route. Restrictions are taken into account by default.
     * If changed from true/false to false/true value, it might happen that the restrictions generated before by calculateRouteWithRestrictionId are removed.
     */
    @Deprecated(":setIgnoreRestrictionsOverTrack() should be used instead.")
    var ignoreRestrictionsOverTrack: Boolean
        get() = ignoreRestrictionsOverTrack()
        @Deprecated("")
        set(value) {
            // Forwarded without comparing against the current value, so assigning the value
            // already held still makes the native call.
            nSetIgnoreRestrictionsOverTrack(value)
        }

    /** Gets and sets whether the route results will be accurately matched to the calculation track points (by default, this is turned off). */
    var accurateTrackMatch: Boolean
        get() = accurateTrackMatch()
        set(value) {nSetAccurateTrackMatch(value)}

    /**
     * Private native accessors behind the public properties above. Enum settings cross the
     * boundary as Int, mapped with EnumHelp.fromInt in getters and sent as .value in setters.
     */
    private external fun accurateTrackMatch(): Boolean

    private external fun alternativeRoutesBalancedSorting(): Boolean

    private external fun avoidBikingHillFactor(): Float

    private external fun avoidCarpoolLanes(): Boolean

    private external fun avoidFerries(): Boolean

    private external fun avoidMotorways(): Boolean

    private external fun avoidTollRoads(): Boolean

    /**
     * Raw code for ETrafficAvoidance; only the avoidTraffic property converts it.
     */
    private external fun avoidTraffic(): Int

    private external fun avoidTurnAroundInstruction(): Boolean

    private external fun avoidUnpavedRoads(): Boolean

    private external fun buildTerrainProfile(): Boolean

    /**
     * A null result here surfaces unchanged as a null carProfile.
     */
    private external fun carProfile(): CarProfile?

    private external fun defaultEBikeProfile(): ElectricBikeProfile?

    private external fun departureHeading(): Double

    /**
     * Nullable, like defaultEBikeProfile, so callers of eBikeProfile must handle null.
     */
    private external fun eBikeProfile(): ElectricBikeProfile?

    private external fun emergencyVehicleMode(): Boolean

    /**
     * Nullable, so a null result surfaces unchanged as a null evProfile.
     */
    private external fun evProfile(): EVProfile?

    private external fun ignoreRestrictionsOverTrack(): Boolean

    private external fun maximumDistanceConstraint(): Boolean

    private external fun maximumTransferTimeInMinutes(): Int

    private external fun maximumWalkDistance(): Int

    private external fun minimumTransferTimeInMinutes(): Int

    /**
     * The n-prefixed getters return raw enum codes that have not yet been mapped to their Kotlin
     * enum types.
     */
    private external fun nAlgorithmType(): Int

    private external fun nAlternativesSchema(): Int

    private external fun nBikeProfile(): Int

    private external fun nPathAlgorithm(): Int

    private external fun nPedestrianProfile(): Int

    private external fun nResultDetails(): Int

    private external fun nRouteType(): Int

    /**
     * Setters take the already-converted primitive or object; the public properties do the
     * enum-to-Int step before calling them.
     */
    private external fun nSetAccurateTrackMatch(value: Boolean)

    private external fun nSetAlgorithmType(value: Int)

    private external fun nSetAlternativeRoutesBalancedSorting(value: Boolean)

    private external fun nSetAlternativesSchema(value: Int)

    private external fun nSetAvoidBikingHillFactor(value: Float)

    private external fun nSetAvoidCarpoolLanes(value: Boolean)

    private external fun nSetAvoidFerries(value: Boolean)

    private external fun nSetAvoidMotorways(value: Boolean)

    private external fun nSetAvoidTollRoads(value: Boolean)

    private external fun nSetAvoidTraffic(value: Int)

    private external fun nSetAvoidTurnAroundInstruction(value: Boolean)

    private external fun nSetAvoidUnpavedRoads(value: Boolean)

    /**
     * The bike profile arrives as its Int code while the e-bike profile stays an object; null is
     * allowed for the latter.
     */
    private external fun nSetBikeProfile(value: Int, eProfile: ElectricBikeProfile?)

    /**
     * The default on this parameter is not relied on by the one Kotlin caller, which always
     * supplies minVariation.
     */
    private external fun nSetBuildTerrainProfile(value: Boolean, minVariation: Float = -1f)

    private external fun nSetCarProfile(value: CarProfile?)

    private external fun nSetEVProfile(value: EVProfile?)

    private external fun nSetIgnoreRestrictionsOverTrack(value: Boolean)

    private external fun nSetMaximumDistanceConstraint(value: Boolean)

    private external fun nSetMaximumTransferTimeInMinutes(value: Int)

    private external fun nSetMaximumWalkDistance(value: Int)

    private external fun nSetMinimumTransferTimeInMinutes(value: Int)

    private external fun nSetPathAlgorithm(value: Int)

    private external fun nSetPedestrianProfile(value: Int)

    private external fun nSetResultDetails(value: Int)

    /**
     * null is accepted and forwarded as-is, matching the nullable routeGroupIdsEarlierLater
     * property.
     */
    private external fun nSetRouteGroupIdsEarlierLater(value: ArrayList<Int>?)

    private external fun nSetRouteType(value: Int)

    /**
     * Takes a bitwise OR of ERouteTypePreference values rather than one enum constant, which is
     * why the property is a plain Int with no EnumHelp mapping.
     */
    private external fun nSetRouteTypePreferences(value: Int)

    private external fun nSetSortingStrategy(value: Int)

    /**
     * Per the timestamp property comment, a valid non-zero time also clears isAutomaticTimestamp,
     * so this call changes two readable values.
     */
    private external fun nSetTimestamp(value: Time?)

    private external fun nSetTransportMode(value: Int)

    private external fun nSetTruckProfile(value: TruckProfile?)

    private external fun nSetUseBikes(value: Boolean)

    private external fun nSetUseWheelchair(value: Boolean)

    private external fun nSortingStrategy(): Int

    private external fun nTransportMode(): Int

    /**
     * May return null, which routeGroupIdsEarlierLater passes on without substituting an empty
     * list.
     */
    private external fun routeGroupIdsEarlierLater(): ArrayList<Int>?

    private external fun routeRanges(): ArrayList<Int>?

    private external fun routeRangesQuality(): Int

    /**
     * No matching setter exists; routeResultType is read-only and reflects the outcome of a
     * calculation.
     */
    private external fun routeResultType(): Int

    /**
     * Check for -1 before testing bits. In two's complement -1 has every bit set, so a mask test
     * would report every ERouteTypePreference as enabled when the routes actually disagree.
     */
    private external fun routeTypePreferences(): Int

    /**
     * Nullable; the timestamp property returns null unchanged.
     */
    private external fun timestamp(): Time?

    private external fun truckProfile(): TruckProfile?

    private external fun useBikes(): Boolean

    private external fun useWheelchair(): Boolean

    /**
     * Native hooks that GemNativeObj overrides require; this class never calls them itself.
     */
    external override fun nativeAlloc(): Long

    /**
     * Receives the address to release rather than reading it from the object.
     */
    external override fun releaseNative(address: Long)
}
