package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Size

/**
 * Represents a bitmap taken from the engine.
 */
open class IAdjustableBitmap(address: Long) : IBitmap(address) {
    /**
     * Adjusts the item bitmap size.
     * @param size The size to adjust to.
     * @return The adjusted size.
     */
    @Suppress("KotlinJniMissingFunction")
    open external fun adjustSize(size: Size): Size
}
