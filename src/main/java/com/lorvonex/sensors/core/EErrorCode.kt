package com.lorvonex.sensors.core

/**
 * Result of a sensor or recorder operation; the engine gets it as its value.
 */
enum class EErrorCode(val value: Int) {
    OperationSucceeded(0),
    OperationFailed(1),
    Error(2),
    InvalidState(3),
    NoPermission(4),
    NotSupported(5),
    Overheat(6);

    override fun toString(): String = value.toString()
}
