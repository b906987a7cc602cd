package com.lorvonex.sdk.places

/**
 * Main scene objects that coordinates can belong to.
 */
enum class EMainSceneObjects(val value: Int) {
    Earth(0);

    override fun toString(): String = value.toString()
}
