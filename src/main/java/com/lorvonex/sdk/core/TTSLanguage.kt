/*
 * Pairs a TTS language's name with its code as mutable data-class fields.
 */
package com.lorvonex.sdk.core

data class TTSLanguage(
    var name: String,
    var code: String
)
