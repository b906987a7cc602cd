package com.lorvonex.sdk.d3scene

/**
 * Frame fitting mode of a [CanvasBufferRenderer].
 */
enum class EFrameFit(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}
