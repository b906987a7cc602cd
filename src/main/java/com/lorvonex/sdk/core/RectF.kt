package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Rectangle with floating point coordinates.
 */
class RectF : GemNativeObj {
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
    constructor(left: Number = 0.0f, top: Number = 0.0f, right: Number = 0.0f, bottom: Number = 0.0f) : super() {
        // Edges are converted to origin plus size, so RectF(1.5, 2, 4, 6) gives x=1.5, y=2,
        // width=2.5, height=4.
        val leftValue = left.toFloat()
        val topValue = top.toFloat()
        x = leftValue
        y = topValue
        // Float subtraction can round, so width read back is not always exactly right minus left.
        width = right.toFloat() - leftValue
        height = bottom.toFloat() - topValue
    }

    /**
     * Constructor
     *
     * @param pos  position
     * @param size size
     */
    constructor(pos: XyF, size: SizeF) : super() {
        x = pos.x
        y = pos.y
        width = size.width
        height = size.height
    }

    /**
     * Constructor
     *
     * @param pos  position
     * @param size size
     */
    constructor(pos: XyF, size: Size) : super() {
        // The integer Size is widened to Float. This is exact for magnitudes up to 2^24.
        x = pos.x
        y = pos.y
        width = size.width.toFloat()
        height = size.height.toFloat()
    }

    /**
     * Corners delegate to the edge constructor, so width and height are botRight minus topLeft and
     * can be negative.
     */
    constructor(topLeft: XyF, botRight: XyF) : this(topLeft.x, topLeft.y, botRight.x, botRight.y)

    external override fun nativeAlloc(): Long
    external override fun releaseNative(address: Long)

    /**
     * x()
     *
     * @return x
     */
    external private fun x(): Float
    /**
     * Left coordinate
     */
    var x: Float
        get() = x()
        set(value) = nSetX(value)

    /**
     * y()
     *
     * @return y
     */
    external private fun y(): Float
    /**
     * Top coordinate
     */
    var y: Float
        get() = y()
        set(value) = nSetY(value)

    /**
     * width()
     *
     * @return width
     */
    external private fun width(): Float
    /**
     * width
     */
    var width: Float
        get() = width()
        set(value) = nSetWidth(value)

    /**
     * height()
     *
     * @return height
     */
    external private fun height(): Float
    /**
     * height
     */
    var height: Float
        get() = height()
        set(value) = nSetHeight(value)

    /**
     * right()
     *
     * @return right
     */
    external private fun right(): Float
    /**
     * Getter
     * @return right
     */
    fun getRight(): Float {
        return right()
    }

    /**
     * bottom()
     *
     * @return bottom
     */
    external private fun bottom(): Float
    /**
     * Getter
     * @return bottom
     */
    fun getBottom(): Float {
        return bottom()
    }

    /**
     * setX()
     *
     * @param value left coordinate
     */
    external private fun nSetX(value: Float)

    /**
     * setY()
     *
     * @param value top coordinate
     */
    external private fun nSetY(value: Float)

    /**
     * nSetWidth
     *
     * @param value width
     */
    external private fun nSetWidth(value: Float)

    /**
     * nSetHeight()
     *
     * @param value height
     */
    external private fun nSetHeight(value: Float)

    /**
     * center()
     *
     * @return center
     */
    external private fun center(): XyF
    /**
     * Getter
     * @return center
     */
    val center: XyF?
        get() = center()

    /**
     * dimensions
     *
     * @return size
     */
    external private fun dimensions(): SizeF
    /**
     * Getter
     * @return dimensions
     */
    fun getDimensions(): SizeF? {
        return dimensions()
    }

    /**
     * Converts to {@link Rect}
     *
     * @return Converted {@link Rect} object.
     */
    fun toRect(): Rect {
        // Each edge is truncated toward zero separately. With x=1.7 and right=5.2 the result has
        // left 1 and right 5, so width is 4, whereas truncating the float width of 3.5 would give
        // 3. Negative values move up: -1.5 becomes -1.
        return Rect(x.toInt(), y.toInt(), getRight().toInt(), getBottom().toInt())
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
    external fun inflate(dx: Float, dy: Float)

    /**
     * pointInRectangle()
     *
     * @param xy position
     * @return true if the position is in the rectangle
     */
    external fun pointInRectangle(xy: XyF?): Boolean
}
