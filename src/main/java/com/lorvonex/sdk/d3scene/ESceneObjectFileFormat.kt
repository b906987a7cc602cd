package com.lorvonex.sdk.d3scene

/**
 * File format of a [SceneObjectData]'s buffer.
 */
enum class ESceneObjectFileFormat(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
