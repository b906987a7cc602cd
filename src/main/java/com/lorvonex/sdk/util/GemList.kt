/*
 * Typed wrapper around a native list whose element kind is an EMappings value. The value comes
 * from a KClass, from a mapping code or from an integer sent back with an address. Every native
 * call passes mMapping.value so the native side knows the element type. asArrayList copies the
 * elements out, and assignArrayList writes a whole list back.
 */
package com.lorvonex.sdk.util

import android.util.Log

import com.lorvonex.sdk.core.GemString
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.d3scene.OverlayItemPosition
import com.lorvonex.sdk.driverbehaviour.DriverBehaviourAnalysis
import com.lorvonex.sdk.driverbehaviour.MappedDrivingEvent
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.places.LandmarkCategory
import com.lorvonex.sdk.places.LandmarkPosition
import com.lorvonex.sdk.routesandnavigation.RoadInfo
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.RouteInstruction
import com.lorvonex.sdk.routesandnavigation.RouteSegment

import kotlin.reflect.KClass

class GemList<T : GemNativeObj> : GemNativeObj {

    companion object {
        /**
         * Classes not listed here map to Unknown, whose value is -1.
         */
        private fun <T : GemNativeObj> getMapping(cls: KClass<T>): EMappings {
            return when (cls) {
                Landmark::class -> EMappings.Landmark
                LandmarkCategory::class -> EMappings.LandmarkCategory
                Route::class -> EMappings.Route
                RouteSegment::class -> EMappings.RouteSegment
                RouteInstruction::class -> EMappings.RouteInstruction
                Int::class -> EMappings.IntList
                RoadInfo::class -> EMappings.RoadInfo
                GemString::class -> EMappings.String
                LandmarkPosition::class -> EMappings.LandmarkPosition
                OverlayItemPosition::class -> EMappings.OverlayItemPosition
                MappedDrivingEvent::class -> EMappings.MappedDrivingEvent
                DriverBehaviourAnalysis::class -> EMappings.DriverBehaviourAnalysis
                Parameter::class -> EMappings.Parameter
                else -> EMappings.Unknown

            }

        }

        private external fun nativeAlloc(mapping: Int): Long

        /**
         * These values are the integers sent to the native calls. They do not follow declaration
         * order: Parameter is 10 and MappedDrivingEvent is 11.
         */
        enum class EMappings(val value: Int) {
            Unknown(-1),
            Landmark(0),
            LandmarkCategory(1),
            Route(2),
            RouteSegment(3),
            RouteInstruction(4),
            IntList(5),
            RoadInfo(6),
            String(7),
            LandmarkPosition(8),
            OverlayItemPosition(9),
            Parameter(10),
            MappedDrivingEvent(11),
            DriverBehaviourAnalysis(12);

            override fun toString() = this.value.toString()
        }
    }

    private var mMapping: EMappings = EMappings.Unknown

    constructor(mapping: EMappings) : super() {
        mMapping = mapping
    }

    constructor(mapping: Int, address: Long) : super(address) {
        // the mapping whose string form matches the native value; an unknown value fails
        mMapping = try {
            // Matches the integer against each value through toString, so 8 gives
            // LandmarkPosition. An unmatched value makes first throw; the error is logged, and the
            // !! then throws a NullPointerException.
            EMappings.values().first { it.toString().toInt() == mapping }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMappings::class}, value: $mapping  !!")
            null
        }!!
    }

    /**
     * For example, Route::class resolves to mapping 2.
     */
    constructor(cls: KClass<T>) : this(getMapping(cls))

    override fun nativeAlloc() = nativeAlloc(mMapping.value)

    override fun releaseNative(address: Long) = releaseNative(address, mMapping.value)

    private external fun releaseNative(address: Long, mapping: Int)

    fun asArrayList(): ArrayList<T> {
        // A null from the native side becomes an empty list.
        return nAsArrayList(mMapping.value) ?: ArrayList<T>()
    }

    fun assignArrayList(value: ArrayList<T>) {
        nAssignArrayList(mMapping.value, value)
    }

    fun clear() {
        // Clears the list by writing an empty list through the same native path.
        assignArrayList(ArrayList())
    }

    private external fun nAsArrayList(mapping: Int): ArrayList<T>?

    private external fun nAssignArrayList(mapping: Int, list: ArrayList<T>)
}
