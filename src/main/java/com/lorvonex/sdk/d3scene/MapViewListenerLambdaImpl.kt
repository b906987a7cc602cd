package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.routesandnavigation.TrafficEvent
import com.lorvonex.sdk.util.Util

import java.util.ArrayList

/**
 * Implementation of [MapViewListener] with onReady, onRender, onViewportResized, onPointerDown, onPointerMove, onPointerUp, onAllTouchesUp,
 * onTouch, onMove, onTouchMove, onLongDown, onDoubleTouch, onSwipe, onPinchSwipe, onPinch, onTwoTouches, onTwoDoubleTouches, onShove, onTouchPinch,
 * onViewPrepareRender, onViewRendered, onCursorSelectionUpdated, onCursorSelectionUpdatedPath, onCursorSelectionUpdatedMapSceneObject, onCursorSelectionUpdatedLandmarks,
 * onCursorSelectionUpdatedOverlayItems, onCursorSelectionUpdatedTrafficEvents, onCursorSelectionUpdatedRoutes, onCursorSelectionUpdatedMarkerMatch,
 * onHoveredMapLabelHighlightedLandmark, onHoveredMapLabelHighlightedOverlayItem, onHoveredMapLabelHighlightedTrafficEvent, onMapStyleChanged,
 * onMapAngleUpdated, onEnterFollowingPosition, onExitFollowingPosition, onExitFollowingPositionRequest
 *
 *
 * @property postOnMain When true, the callbacks are posted to the main thread instead of being invoked directly.
 * @property onReady Function invoked when camera configuration and view presets have been fully loaded.
 * @property onRender Function invoked each time the view has finished updating its scene.
 * @property onViewportResized Function invoked each time the viewport has been resized, either due to the creation of another
 * viewport above/below this one, or because another viewport above/below this one has been closed.
 * @property onPointerDown Specifies a callback when the pointer down event has triggered.
 * @property onPointerMove Specifies a callback when the pointer move event has triggered.
 * @property onPointerUp Specifies a callback when the pointer up event has triggered.
 * @property onAllTouchesUp Specifies a callback when all touches are up.
 * @property onTouch Specifies a callback when the general touch event has triggered.
 * @property onLongDown Specifies a callback when the long-down event has triggered.
 * @property onDoubleTouch Specifies a callback when the double-touch event has triggered.
 * @property onTwoTouches Specifies a callback when a double tap using two fingers occurs.
 * @property onTwoDoubleTouches Specifies a callback when a double-double tap event using two fingers occurs.
 * @property onMove Specifies a callback when the move event has triggered.
 * @property onTouchMove Specifies a callback when the touch-move event has triggered.
 * @property onSwipe Specifies a callback when the swipe event has triggered.
 * @property onPinchSwipe Specifies a callback when the pinch-swipe event has triggered.
 * @property onPinch Specifies a callback when the pinch event has triggered.
 * @property onShove Specifies a callback when the shove event has triggered.
 * @property onTouchPinch Specifies a callback when the touch-pinch event has triggered.
 * @property onViewPrepareRender [onViewPrepareRender] callback notifies the controller that by the end of this
 * rendering, the specified actions must have been rendered.
 * @property onViewRendered [onViewRendered] callback notifies the controller by the view regarding whether the update has fulfilled its target
 * @property onCursorSelectionUpdated The map display will call this when there has been a change in cursor selection state.
 * @property onCursorSelectionUpdatedPath The map display will call this when there has been a change in cursor selection state.
 * @property onCursorSelectionUpdatedMapSceneObject The map display will call this when there has been a change in cursor selection state.
 * @property onCursorSelectionUpdatedLandmarks The map display will call this when there has been a change in cursor selection state.
 * @property onCursorSelectionUpdatedOverlayItems The map display will call this when there has been a change in cursor selection state.
 * @property onCursorSelectionUpdatedTrafficEvents The map display will call this when there has been a change in cursor selection state.
 * @property onCursorSelectionUpdatedRoutes The map display will call this when there has been a change in cursor selection state.
 * @property onCursorSelectionUpdatedMarkerMatch The map display will call this when there has been a change in cursor selection state.
 * @property onHoveredMapLabelHighlightedLandmark The map display will call this when a landmark needs to be highlighted on the map(because another UI element is hovering over its name).
 * @property onHoveredMapLabelHighlightedOverlayItem The map display will call this when an OverlayItem/Landmark needs to be highlighted on the map (because another UI element is hovering over its name)
 * @property onHoveredMapLabelHighlightedTrafficEvent The map display will call this when a TrafficEvent needs to be highlighted on the map(because another UI element is hovering over its name).
 * @property onMapStyleChanged The map display will call this when the map style has changed.
 * @property onMapAngleUpdated The map display will call this when there has been a change in a rotation angle.
 * @property onEnterFollowingPosition The map display will call this when is entering the 'following position' feature.
 * @property onExitFollowingPosition The map display will call this when is exiting the 'following position' feature.
 * @property onExitFollowingPositionRequest The map display will call this when a request is received to exit the 'following position' feature.
 */
class MapViewListenerLambdaImpl (
    val postOnMain : Boolean = true,
    var onReady: (() -> Unit)? = null,
    var onRender: (() -> Unit)? = null,
    var onViewportResized: ((Rect) -> Unit)? = null,
    var onPointerDown: ((ptrId: Long, pos: Xy) -> Unit)? = null,
    var onPointerMove: ((ptrId: Long, pos: Xy) -> Unit)? = null,
    var onPointerUp: ((ptrId: Long, pos: Xy) -> Unit)? = null,
    var onAllTouchesUp: (() -> Unit)? = null,
    var onTouch: ((pos: Xy) -> Unit)? = null,
    var onLongDown: ((pos: Xy) -> Unit)? = null,
    var onDoubleTouch: ((pos: Xy) -> Unit)? = null,
    var onTwoTouches: ((pos: Xy) -> Unit)? = null,
    var onTwoDoubleTouches: ((pos: Xy) -> Unit)? = null,
    var onMove: ((startPos: Xy, endPos: Xy) -> Unit)? = null,
    var onTouchMove: ((startPos: Xy, endPos: Xy) -> Unit)? = null,
    var onSwipe: ((distX: Int, distY: Int, speedMMPerSec: Double) -> Unit)? = null,
    var onPinchSwipe: ((centerPosInPix: Xy, zoomingSpeedInMMPerSec: Double, rotatingSpeedInMMPerSec: Double) -> Unit)? = null,
    var onPinch: ((startPos1: Xy, startPos2: Xy, endPos1: Xy, endPos2: Xy, center: Xy) -> Unit)? = null,
    var onShove: ((pointersAngleDeg: Double, initialCoordinates: Xy, startNewCoordinates: Xy, endNewCoordinates: Xy) -> Unit)? = null,
    var onTouchPinch: ((startPos1: Xy, startPos2: Xy, endPos1: Xy, endPos2: Xy) -> Unit)? = null,
    var onViewPrepareRender: (() -> Unit)? = null,
    var onViewRendered: ((tivStatus: EViewDataTransitionStatus, camStatus: EViewCameraTransitionStatus) -> Unit)? = null,
    var onCursorSelectionUpdated: (() -> Unit)? = null,
    var onCursorSelectionUpdatedPath: ((value: Path?) -> Unit)? = null,
    var onCursorSelectionUpdatedMapSceneObject: ((value: MapSceneObject?) -> Unit)? = null,
    var onCursorSelectionUpdatedLandmarks: ((value: ArrayList<Landmark>) -> Unit)? = null,
    var onCursorSelectionUpdatedOverlayItems: ((value: ArrayList<OverlayItem>) -> Unit)? = null,
    var onCursorSelectionUpdatedTrafficEvents: ((value: ArrayList<TrafficEvent>) -> Unit)? = null,
    var onCursorSelectionUpdatedRoutes: ((value: ArrayList<Route>) -> Unit)? = null,
    var onCursorSelectionUpdatedMarkerMatch: ((value: ArrayList<MarkerMatch>) -> Unit)? = null,
    var onHoveredMapLabelHighlightedLandmark: ((value: Landmark) -> Unit)? = null,
    var onHoveredMapLabelHighlightedOverlayItem: ((value: OverlayItem) -> Unit)? = null,
    var onHoveredMapLabelHighlightedTrafficEvent: ((value: TrafficEvent) -> Unit)? = null,
    var onMapStyleChanged: ((id: Long, stylePath: String) -> Unit)? = null,
    var onMapAngleUpdated: ((angle: Double) -> Unit)? = null,
    var onEnterFollowingPosition: (() -> Unit)? = null,
    var onExitFollowingPosition: (() -> Unit)? = null,
    var onExitFollowingPositionRequest: ((initiator: ETrackingModeUpdateRequest) -> Pair<Boolean, Pair<Double, Double>>)? = null,
    var onEnterTouchHandlerModifyFollowingPosition: (() -> Unit)? = null,
    var onExitTouchHandlerModifyFollowingPosition: (() -> Unit)? = null
) : MapViewListener() {

    // Every override follows this pattern. The property is read once through `?.let`. If it is
    // null, the event is dropped: nothing is called, including the base class. If it is not null,
    // the captured `it` is what gets invoked, so reassigning or clearing the property after the
    // event arrives does not affect a call that is already posted.
    override fun onReady() {
        onReady?.let {
            // When postOnMain is true, this method returns before the callback runs, and the
            // caller learns nothing about when the callback finishes. When false, the callback
            // runs synchronously on whichever thread delivered the event.
            if (postOnMain)
                // The posted block closes over `it`, not the property, so the lambda that runs is
                // the one set when the event arrived.
                Util.postOnMain { it() }
            else it()
        }
    }

    // This can fire once per scene update. With postOnMain, each call queues its own main-thread
    // task. Nothing is coalesced, so a slow callback lets tasks pile up.
    override fun onRender() {
        onRender?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }

    // The rect is passed by reference, and with postOnMain it is read by the callback later rather
    // than now.
    override fun onViewportResized(rect: Rect) {
        onViewportResized?.let {
            if (postOnMain)
                Util.postOnMain { it(rect) }
            else it(rect)
        }
    }

    // The pointer id is forwarded unchanged to down, move and up, so the callback can pair events
    // of the same pointer.
    override fun onPointerDown(ptrId: Long, pos: Xy) {
        onPointerDown?.let {
            if (postOnMain)
                Util.postOnMain { it(ptrId, pos) }
            else it(ptrId, pos)
        }
    }

    override fun onPointerMove(ptrId: Long, pos: Xy) {
        // Pointer moves can arrive in bursts, and with postOnMain each one is queued as a separate
        // main-thread task.
        onPointerMove?.let {
            if (postOnMain)
                Util.postOnMain { it(ptrId, pos) }
            else it(ptrId, pos)
        }
    }

    override fun onPointerUp(ptrId: Long, pos: Xy) {
        onPointerUp?.let {
            if (postOnMain)
                Util.postOnMain { it(ptrId, pos) }
            else it(ptrId, pos)
        }
    }

    override fun onAllTouchesUp() {
        onAllTouchesUp?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }

    override fun onTouch(pos: Xy) {
        onTouch?.let {
            if (postOnMain)
                Util.postOnMain { it(pos) }
            else it(pos)
        }
    }

    override fun onLongDown(pos: Xy) {
        onLongDown?.let {
            if (postOnMain)
                Util.postOnMain { it(pos) }
            else it(pos)
        }
    }

    override fun onDoubleTouch(pos: Xy) {
        onDoubleTouch?.let {
            if (postOnMain)
                Util.postOnMain { it(pos) }
            else it(pos)
        }
    }

    override fun onTwoTouches(pos: Xy) {
        onTwoTouches?.let {
            if (postOnMain)
                Util.postOnMain { it(pos) }
            else it(pos)
        }
    }

    override fun onTwoDoubleTouches(pos: Xy) {
        onTwoDoubleTouches?.let {
            if (postOnMain)
                Util.postOnMain { it(pos) }
            else it(pos)
        }
    }

    // start and end map positionally to startPos and endPos.
    override fun onMove(start: Xy, end: Xy) {
        onMove?.let {
            if (postOnMain)
                Util.postOnMain { it(start, end) }
            else it(start, end)
        }
    }

    override fun onTouchMove(start: Xy, end: Xy) {
        onTouchMove?.let {
            if (postOnMain)
                Util.postOnMain { it(start, end) }
            else it(start, end)
        }
    }

    // Distances and speed are forwarded as received. No unit conversion or sign change happens
    // here.
    override fun onSwipe(distX: Int, distY: Int, speedMMPerSec: Double) {
        onSwipe?.let {
            if (postOnMain)
                Util.postOnMain { it(distX, distY, speedMMPerSec) }
            else it(distX, distY, speedMMPerSec)
        }
    }

    // Both speeds are forwarded as received, with zooming before rotating. Swapping them would not
    // be caught by the compiler, since both are Double.
    override fun onPinchSwipe(centerPosInPix: Xy, zoomingSpeedInMMPerSec: Double, rotatingSpeedInMMPerSec: Double) {
        onPinchSwipe?.let {
            if (postOnMain)
                Util.postOnMain { it(centerPosInPix, zoomingSpeedInMMPerSec, rotatingSpeedInMMPerSec) }
            else it(centerPosInPix, zoomingSpeedInMMPerSec, rotatingSpeedInMMPerSec)
        }
    }

    // Arguments are forwarded positionally, with start1/start2/end1/end2 matching
    // startPos1/startPos2/endPos1/endPos2 and center last.
    override fun onPinch(start1: Xy, start2: Xy, end1: Xy, end2: Xy, center: Xy) {
        onPinch?.let {
            if (postOnMain)
                Util.postOnMain { it(start1, start2, end1, end2, center) }
            else it(start1, start2, end1, end2, center)
        }
    }

    // Arguments map by position: initial becomes initialCoordinates, start becomes
    // startNewCoordinates, and end becomes endNewCoordinates. The names differ, so reordering
    // parameters here would silently swap them.
    override fun onShove(pointersAngleDeg: Double, initial: Xy, start: Xy, end: Xy) {
        onShove?.let {
            if (postOnMain)
                Util.postOnMain { it(pointersAngleDeg, initial, start, end) }
            else it(pointersAngleDeg, initial, start, end)
        }
    }

    // Same positional mapping as onPinch, without a center point.
    override fun onTouchPinch(start1: Xy, start2: Xy, end1: Xy, end2: Xy) {
        onTouchPinch?.let {
            if (postOnMain)
                Util.postOnMain { it(start1, start2, end1, end2) }
            else it(start1, start2, end1, end2)
        }
    }

    // With postOnMain, the callback does not run before this method returns, so its work is not
    // done inside this call.
    override fun onViewPrepareRender() {
        onViewPrepareRender?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }

    // Both statuses are forwarded in a single call, so the callback always sees the data and
    // camera statuses from the same render.
    override fun onViewRendered(tivStatus: EViewDataTransitionStatus, camStatus: EViewCameraTransitionStatus) {
        onViewRendered?.let {
            if (postOnMain)
                Util.postOnMain { it(tivStatus, camStatus) }
            else it(tivStatus, camStatus)
        }
    }

    override fun onCursorSelectionUpdated() {
        onCursorSelectionUpdated?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }

    // The path is nullable and is passed through unchanged, so the callback must accept null.
    override fun onCursorSelectionUpdatedPath(path: Path?) {
        onCursorSelectionUpdatedPath?.let {
            if (postOnMain)
                Util.postOnMain { it(path) }
            else it(path)
        }
    }

    // The object is nullable and is passed through unchanged, so the callback must accept null.
    override fun onCursorSelectionUpdatedMapSceneObject(obj: MapSceneObject?) {
        onCursorSelectionUpdatedMapSceneObject?.let {
            if (postOnMain)
                Util.postOnMain { it(obj) }
            else it(obj)
        }
    }

    // No copy of the list is made here. If the list changes between posting and the callback
    // running, the callback sees the changed contents.
    override fun onCursorSelectionUpdatedLandmarks(list: ArrayList<Landmark>) {
        onCursorSelectionUpdatedLandmarks?.let {
            if (postOnMain)
                Util.postOnMain { it(list) }
            else it(list)
        }
    }

    // The list is forwarded by reference without copying, as with the landmark selection.
    override fun onCursorSelectionUpdatedOverlayItems(list: ArrayList<OverlayItem>) {
        onCursorSelectionUpdatedOverlayItems?.let {
            if (postOnMain)
                Util.postOnMain { it(list) }
            else it(list)
        }
    }

    // The list is forwarded by reference without copying, as with the landmark selection.
    override fun onCursorSelectionUpdatedTrafficEvents(list: ArrayList<TrafficEvent>) {
        onCursorSelectionUpdatedTrafficEvents?.let {
            if (postOnMain)
                Util.postOnMain { it(list) }
            else it(list)
        }
    }

    // The list is forwarded by reference without copying, as with the landmark selection.
    override fun onCursorSelectionUpdatedRoutes(list: ArrayList<Route>) {
        onCursorSelectionUpdatedRoutes?.let {
            if (postOnMain)
                Util.postOnMain { it(list) }
            else it(list)
        }
    }

    // The list is forwarded by reference without copying, as with the landmark selection.
    override fun onCursorSelectionUpdatedMarkerMatch(list: ArrayList<MarkerMatch>) {
        onCursorSelectionUpdatedMarkerMatch?.let {
            if (postOnMain)
                Util.postOnMain { it(list) }
            else it(list)
        }
    }

    override fun onHoveredMapLabelHighlightedLandmark(value: Landmark) {
        onHoveredMapLabelHighlightedLandmark?.let {
            if (postOnMain)
                Util.postOnMain { it(value) }
            else it(value)
        }
    }

    override fun onHoveredMapLabelHighlightedOverlayItem(value: OverlayItem) {
        onHoveredMapLabelHighlightedOverlayItem?.let {
            if (postOnMain)
                Util.postOnMain { it(value) }
            else it(value)
        }
    }

    override fun onHoveredMapLabelHighlightedTrafficEvent(value: TrafficEvent) {
        onHoveredMapLabelHighlightedTrafficEvent?.let {
            if (postOnMain)
                Util.postOnMain { it(value) }
            else it(value)
        }
    }

    // The id and stylePath are forwarded together in one call, so the callback gets a matching
    // pair.
    override fun onMapStyleChanged(id: Long, stylePath: String) {
        onMapStyleChanged?.let {
            if (postOnMain)
                Util.postOnMain { it(id, stylePath) }
            else it(id, stylePath)
        }
    }

    // The angle is forwarded as received. No normalisation to a range happens here.
    override fun onMapAngleUpdated(angle: Double) {
        onMapAngleUpdated?.let {
            if (postOnMain)
                Util.postOnMain { it(angle) }
            else it(angle)
        }
    }

    override fun onEnterFollowingPosition() {
        onEnterFollowingPosition?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }

    override fun onExitFollowingPosition() {
        onExitFollowingPosition?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }

    // Same dispatch as the other callbacks, governed by postOnMain.
    override fun onEnterTouchHandlerModifyFollowingPosition() {
        onEnterTouchHandlerModifyFollowingPosition?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }

    // Same dispatch as the other callbacks, governed by postOnMain.
    override fun onExitTouchHandlerModifyFollowingPosition() {
        onExitTouchHandlerModifyFollowingPosition?.let {
            if (postOnMain)
                Util.postOnMain { it() }
            else it()
        }
    }
}
