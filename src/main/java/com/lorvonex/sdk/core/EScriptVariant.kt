package com.lorvonex.sdk.core

/**
 * Script variant of a language.
 */
enum class EScriptVariant(val value: Int) {
    Default(0);

    override fun toString(): String = value.toString()
}
