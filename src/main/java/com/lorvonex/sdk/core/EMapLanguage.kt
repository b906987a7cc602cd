package com.lorvonex.sdk.core

/**
 * Language of the map's labels.
 */
enum class EMapLanguage(val value: Int) {
    Automatic(0);

    override fun toString(): String = value.toString()
}
