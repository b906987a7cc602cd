package com.lorvonex.sdk.d3scene

/**
 * How the labels of markers are generated.
 */
enum class EMarkerLabelingMode(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}

/**
 * Type of a [MarkerMatch].
 */
enum class EMarkerMatchType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
