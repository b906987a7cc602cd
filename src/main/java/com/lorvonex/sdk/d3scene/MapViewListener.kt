/*
 * Declares a base listener for map view events whose callbacks all default to empty bodies, so a
 * subclass overrides only the events it cares about. Allocation and release are external functions
 * backed by native code. The Int overload of onViewRendered is not open, so subclasses cannot
 * change how raw status codes are converted before the enum overload runs.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.TrafficEvent
import com.lorvonex.sdk.util.EnumHelp

import java.util.ArrayList

open class MapViewListener: CanvasListener() {

    /**
     * External means the body comes from a native library bound at run time; the Long it returns
     * is the kind of address releaseNative takes.
     */
    @Suppress("FunctionName")
    external override fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)

    // On view prepare render.
    open fun onViewPrepareRender() {}

    // On view render end
    open fun onViewRendered(tivStatus: EViewDataTransitionStatus, camStatus: EViewCameraTransitionStatus) {}

    // On map style changed
    open fun onMapStyleChanged(id: Long, stylePath: String) {}

    open fun onCursorSelectionUpdated() {}

    open fun onCursorSelectionUpdatedLandmarks(list: ArrayList<Landmark>) {}

    /**
     * The object may be null, so overrides must check before use.
     */
    open fun onCursorSelectionUpdatedMapSceneObject(obj: MapSceneObject?) {}

    open fun onCursorSelectionUpdatedOverlayItems(list: ArrayList<OverlayItem>) {}

    open fun onCursorSelectionUpdatedMarkerMatch(list: ArrayList<MarkerMatch>) {}

    /**
     * The path may be null, so overrides must check before use.
     */
    open fun onCursorSelectionUpdatedPath(path: Path?) {}

    open fun onCursorSelectionUpdatedRoutes(list: ArrayList<Route>) {}

    open fun onCursorSelectionUpdatedTrafficEvents(list: ArrayList<TrafficEvent>) {}

    // This method is called when the map angle is updated.
    open fun onMapAngleUpdated(angle: Double) {}

    // OnEnterFollowingPosition
    open fun onEnterFollowingPosition() {}

    // OnExitFollowingPosition
    open fun onExitFollowingPosition() {}

    // OnEnterTouchHandlerModifyFollowingPosition
    open fun onEnterTouchHandlerModifyFollowingPosition() {}

    // OnExitTouchHandlerModifyFollowingPosition
    open fun onExitTouchHandlerModifyFollowingPosition() {}

    // OnHoveredOverlayItem
    open fun onHoveredMapLabelHighlightedOverlayItem(value: OverlayItem) {}

    // OnHoveredLandmark
    open fun onHoveredMapLabelHighlightedLandmark(value: Landmark) {}

    // OnHoveredTrafficEvent
    open fun onHoveredMapLabelHighlightedTrafficEvent(value: TrafficEvent) {}

    // Converts the raw native status values to their enum forms.
    fun onViewRendered(tivStatus: Int, camStatus: Int) {
        // Subclasses override the enum overload; this final overload keeps the conversion from Int
        // the same for all of them.
        val tivE = EnumHelp.fromInt<EViewDataTransitionStatus>(tivStatus)
        val camE = EnumHelp.fromInt<EViewCameraTransitionStatus>(camStatus)
        // The enum argument types select the open overload, so an overriding subclass receives the
        // converted values.
        onViewRendered(tivE, camE)
    }
}
