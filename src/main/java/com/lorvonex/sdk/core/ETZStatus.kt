package com.lorvonex.sdk.core

/**
 * Status of a timezone result.
 */
enum class ETZStatus(val value: Int) {
    Success(0);

    override fun toString(): String = value.toString()
}
