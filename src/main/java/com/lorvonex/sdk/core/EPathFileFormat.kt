package com.lorvonex.sdk.core

/**
 * File format of a path or route export.
 */
enum class EPathFileFormat(val value: Int) {
    Gpx(0);

    override fun toString(): String = value.toString()
}
