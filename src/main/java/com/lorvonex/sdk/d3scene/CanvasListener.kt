package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.Xy
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Holds information about the canvas events
 */

open class CanvasListener : GemNativeObj() {
    /**
     * Listeners are built from Kotlin with the no-argument base constructor, so their native
     * counterpart comes from this allocation, unlike Canvas, which wraps an existing address.
     * Every callback below is an open no-op, so subclasses override only the events they need and
     * may ignore the rest.
     */
    protected external override fun nativeAlloc(): Long

    /**
     * Frees the native listener allocated by nativeAlloc.
     */
    protected external override fun releaseNative(address: Long)

    /**
     * The canvas is ready
     */
    open fun onReady() {}

    /**
     * A pointer has been put down on the surface
     * @param ptrId  ID identifying a pointer that has been put down
     * @param pos position of the pointer
     */
    open fun onPointerDown(ptrId: Long, pos: Xy) {}

    /**
     * A pointer has been raised from the surface.
     * @param ptrId  ID identifying a pointer that has been raised
     * @param pos position of the pointer
     */
    open fun onPointerUp(ptrId: Long, pos: Xy) {}

    /**
     * A pointer has moved on the surface
     * @param ptrId ID identifying a pointer that has moved
     * @param pos position of the pointer
     */
    open fun onPointerMove(ptrId: Long, pos: Xy) {}

    /**
     * Surface is touched
     * @param pos The position where tap occurred
     */
    open fun onTouch(pos: Xy) {}

    /**
     * Surface is touched twice
     * @param pos The position where the double tap occurred
     */
    open fun onDoubleTouch(pos: Xy) {}

    /**
     * Touch event
     * @param start1 The first pinch position from the first event.
     * @param start2 The second pinch position from the first event.
     * @param end1 The first pinch position from the second event.
     * @param end2 The second pinch position from the second event.
     */
    open fun onTouchPinch(start1: Xy, start2: Xy, end1: Xy, end2: Xy) {}

    /**
     * Touch event
     * @param start The first move position from the first event.
     * @param end The second move position from the first event.
     */
    open fun onTouchMove(start: Xy, end: Xy) {}

    /**
     * Two touches occurred
     * @param pos the first one, the second one is at -pos
     */
    open fun onTwoTouches(pos: Xy) {}

    /**
     * Two double touches occurred
     * @param pos the first one, the second one is at -pos
     */
    open fun onTwoDoubleTouches(pos: Xy) {}

    /**
     * Surface is longpressed
     * @param pos The position where long press occurred
     */
    open fun onLongDown(pos: Xy) {}

    /**
     * A render has been made
     */
    open fun onRender() {}

    /**
     * There is a swipe left or right movement
     */
    open fun onSwipe(distX: Int, distY: Int, speedMMPerSec: Double) {}

    /**
     * There is a movement from the initial position to current position
     */
    open fun onMove(start: Xy, end: Xy) {}

    /**
     * There is a pinch movement
     */
    open fun onPinch(start1: Xy, start2: Xy, end1: Xy, end2: Xy, center: Xy) {

    }

    /**
     * There is a swipe pinch movement
     */
    open fun onPinchSwipe(centerPosInPix: Xy, zoomingSpeedInMMPerSec: Double, rotatingSpeedInMMPerSec: Double) {}

    /**
     * There is a shove (push and swipe) movement
     */
    open fun onShove(
        pointersAngleDeg: Double,
        initial: Xy,
        start: Xy,
        end: Xy
    ) {
    }

    /**
     * All touches have been released
     */
    open fun onAllTouchesUp() {}


    /**
     * The viewport has been resized
     * @param rect The new canvas viewport
     */
    open fun onViewportResized(rect: Rect) {}
}
