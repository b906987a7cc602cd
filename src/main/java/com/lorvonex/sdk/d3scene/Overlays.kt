package com.lorvonex.sdk.d3scene

/**
 * Ids of the common overlays. Each value equals the uid of its [OverlayInfo].
 */
enum class ECommonOverlayId(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}

/**
 * Type of the preview data of an [OverlayItem].
 */
enum class EPreviewDataType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
