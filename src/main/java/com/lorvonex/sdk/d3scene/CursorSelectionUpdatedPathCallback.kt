package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Path

/**
 * This class is used to adapt a function with the signature (Path) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class CursorSelectionUpdatedPathCallback(val callback: (Path) -> Unit, private val path: Path) :
    () -> Unit {
    /**
     * The path is fixed at construction and passed unchanged on every invoke.
     */
    override fun invoke() {
        callback(path)
    }
}
