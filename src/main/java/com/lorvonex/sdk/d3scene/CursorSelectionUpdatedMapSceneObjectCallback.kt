package com.lorvonex.sdk.d3scene

/**
 * This class is used to adapt a function with the signature (MapSceneObject) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class CursorSelectionUpdatedMapSceneObjectCallback(val callback: (MapSceneObject) -> Unit, private val obj: MapSceneObject) :
    () -> Unit {
    /**
     * Every invoke passes the same object captured when this adapter was built.
     */
    override fun invoke() {
        callback(obj)
    }
}
