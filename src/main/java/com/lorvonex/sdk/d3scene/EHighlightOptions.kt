package com.lorvonex.sdk.d3scene

/**
 * Highlight options, as bit flags: several are combined with `or` into the Int that
 * [HighlightRenderSettings.setOptions] takes.
 */
enum class EHighlightOptions(val value: Int) {
    ShowLandmark(0x1);

    override fun toString(): String = value.toString()
}
