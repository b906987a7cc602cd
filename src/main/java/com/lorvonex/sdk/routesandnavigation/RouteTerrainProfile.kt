package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Elevations are Float, while distances from the start are Int. The range queries take Int
 * distBegin and distEnd. In the Pair from getElevationSamples, the second element is a Float
 * distance value, not a sample count.
 */
class RouteTerrainProfile : GemNativeObj {

    /**
     * Public, unlike the constructors of the other route types here, so any caller holding an
     * address can wrap a profile.
     */
    constructor(address: Long) : super(address)

    /**
     * isRef is handed to GemNativeObj unchanged; this class gives it no meaning of its own.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Returns the lowest elevation on the entire route.
     */
    private external fun minElevation(): Float

    /**
     *  Returns the highest elevation on the entire route.
     */
    private external fun maxElevation(): Float

    /**
     * Returns the distance from start of the lowest elevation on this route.
     */
    private external fun minElevationDistance(): Int

    /**
     * Returns the distance from start of the highest elevation on this route.
     */
    private external fun maxElevationDistance(): Int

    /**
     * Returns the total cumulative elevation gain between between start and end waypoints of the route.
     */
    private external fun totalUp(): Float

    /**
     * Returns the total cumulative elevation loss between between start and end waypoints of the route.
     */
    private external fun totalDown(): Float

    /**
     * Returns a list of route segments which are categorized as climbs, along with additional info.
     */
    private external fun climbSections(): ArrayList<ClimbSection>

    /**
     * Returns a list of route segments, which have a known surface type. The rest do not have a classified surface type.
     */
    private external fun surfaceSections(): ArrayList<SurfaceSection>

    /**
     * Returns a list of route segments classified by road type.
     */
    private external fun roadTypeSections(): ArrayList<RoadTypeSection>

    /**
     * Returns the total cumulative elevation gain between between start and end waypoints of the route.
     */
    val totalUp get() = totalUp()

    /**
     * Returns the total cumulative elevation loss between between start and end waypoints of the route.
     */
    val totalDown get() = totalDown()

    /**
     * Returns a list of route segments which are categorized as climbs, along with additional info.
     */
    val climbSections get() = climbSections()

    /**
     * Returns a list of route segments, which have a known surface type. The rest do not have a classified surface type.
     */
    val surfaceSections get() = surfaceSections()

    /**
     * Returns a list of route segments classified by road type.
     */
    val roadTypeSections get() = roadTypeSections()

    /**
     * Returns the lowest elevation value on this route.
     */
    val minElevation get() = minElevation()

    /**
     * Returns the highest elevation value on this route.
     */
    val maxElevation get() = maxElevation()

    /**
     * Returns the distance from start of the lowest elevation on this route.
     */
    val minElevationDistance get() = minElevationDistance()

    /**
     * Returns the distance from start of the highest elevation on this route.
     */
    val maxElevationDistance get() = maxElevationDistance()

    /**
     * Returns a pair of the elevation samples and a distance value.
     * The samples cover the entire route length.
     */
    external fun getElevationSamples(countSamples: Int): Pair<ArrayList<Float>, Float>

    /**
     * Returns a pair of the elevation samples and a distance value.
     * The samples cover the range between `distBegin` and `distEnd`.
     */
    external fun getElevationSamples(
        countSamples: Int, distBegin: Int, distEnd: Int
    ): Pair<ArrayList<Float>, Float>

    /**
     * Returns the list of steep sections on the route based on user defined steep slope classification.
     */
    external fun getSteepSections(categories: ArrayList<Float>): ArrayList<SteepSection>

    /**
     * Gets the elevation at distance `distance` from start waypoint of the route.
     */
    external fun getElevation(distance: Int): Float

    /**
     * Returns the total cumulative elevation gain between `distBegin` and `distEnd`.
     */
    external fun getTotalUp(distBegin: Int, distEnd: Int): Float

    /**
     * Returns the total cumulative elevation loss between `distBegin` and `distEnd`.
     */
    external fun getTotalDown(distBegin: Int, distEnd: Int): Float

    /**
     * Native release for the address this profile wraps.
     */
    protected external override fun releaseNative(address: Long)
}
