package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Rectangle with integer coordinates.
 */
class Rect : GemNativeObj {
    /**
     * Constructor
     */
    constructor() : super()

    /**
     * Constructor
     *
     * @param address native address
     */
    constructor(address: Long) : super(address)

    /**
     * Constructor
     *
     * @param left   left
     * @param top    top
     * @param right  right
     * @param bottom bottom
     */
    constructor(left: Number = 0, top: Number = 0, right: Number = 0, bottom: Number = 0) : super() {
        // Arguments are truncated with toInt, so 1.9 becomes 1. The rectangle is stored as origin
        // plus size, so Rect(10, 20, 50, 80) gives x=10, y=20, width=40, height=60.
        val leftValue = left.toInt()
        val topValue = top.toInt()
        x = leftValue
        y = topValue
        // If right is less than left, the result is a negative width rather than swapped edges.
        width = right.toInt() - leftValue
        height = bottom.toInt() - topValue
    }

    /**
     * Constructor
     *
     * @param pos  position
     * @param size size
     */
    constructor(pos: Xy, size: Size) : super() {
        // The values are copied from pos and size, so later changes to those objects do not affect
        // this rectangle.
        x = pos.x
        y = pos.y
        width = size.width
        height = size.height
    }

    /**
     * Constructor
     *
     * @param topLeft  topLeft
     * @param botRight bottom right
     */
    constructor(topLeft: Xy, botRight: Xy) : this(topLeft.x, topLeft.y, botRight.x, botRight.y)

    /**
     * x()
     *
     * @return x
     */
    external private fun x(): Int
    /**
     * Left coordinate
     */
    var x: Int
        get() = x()
        set(value) = nSetX(value)

    /**
     * y()
     *
     * @return y
     */
    external private fun y(): Int
    /**
     * Top coordinate
     */
    var y: Int
        get() = y()
        set(value) = nSetY(value)

    /**
     * width()
     *
     * @return width
     */
    external private fun width(): Int
    /**
     * width
     */
    var width: Int
        get() = width()
        set(value) = nSetWidth(value)

    /**
     * height()
     *
     * @return height
     */
    external private fun height(): Int
    /**
     * height
     */
    var height: Int
        get() = height()
        set(value) = nSetHeight(value)

    /**
     * Getter
     * @return left
     */
    val left get() = x

    /**
     * Getter
     * @return top
     */
    val top get() = y

    /**
     * right()
     *
     * @return right
     */
    external private fun right(): Int
    /**
     * Getter
     * @return right
     */
    fun getRight(): Int {
        // Computed natively from the stored origin and size rather than kept as a separate field.
        return right()
    }

    /**
     * bottom()
     *
     * @return bottom
     */
    external private fun bottom(): Int
    /**
     * Getter
     * @return bottom
     */
    fun getBottom(): Int {
        return bottom()
    }

    /**
     * setX()
     *
     * @param value left coordinate
     */
    external private fun nSetX(value: Int)

    /**
     * setY()
     *
     * @param value top coordinate
     */
    external private fun nSetY(value: Int)

    /**
     * nSetWidth
     *
     * @param value width
     */
    external private fun nSetWidth(value: Int)

    /**
     * nSetHeight()
     *
     * @param value height
     */
    external private fun nSetHeight(value: Int)

    /**
     * center()
     *
     * @return center
     */
    external private fun center(): Xy
    /**
     * Getter
     * @return center
     */
    val center: Xy?
        get() = center()

    /**
     * dimensions
     *
     * @return size
     */
    external private fun dimensions(): Size
    /**
     * Getter
     * @return dimensions
     */
    fun getDimensions(): Size? {
        // The native call returns a fresh Size, so writing to it does not resize this rectangle.
        return dimensions()
    }

    /**
     * isEmpty
     *
     * @return true if is empty
     */
    external fun isEmpty(): Boolean

    /**
     * inflate()
     *
     * @param dx dimension
     * @param dy dimension
     */
    external fun inflate(dx: Int, dy: Int)

    /**
     * pointInRectangle()
     *
     * @param xy position
     * @return true if the position is in the rectangle
     */
    external fun pointInRectangle(xy: Xy?): Boolean

    /**
     * Converts to {@link RectF}
     *
     * @return Converted {@link RectF} object.
     */
    fun toRectF(): RectF {
        // Goes through the edges, so the RectF constructor recomputes width and height.
        // Coordinates larger than 2^24 in magnitude can lose precision as Float.
        return RectF(left.toFloat(), top.toFloat(), getRight().toFloat(), getBottom().toFloat())
    }

    /**
     * Allocates the native rectangle used by every constructor that calls super().
     */
    external override fun nativeAlloc(): Long
    external override fun releaseNative(address: Long)
}
