package com.lorvonex.sdk.content

/**
 * State of a content updater. Idle is the state before the update is ready to apply.
 */
enum class EContentUpdaterStatus(val value: Int) {
    Idle(0),
    PartiallyReady(1),
    FullyReady(2);

    override fun toString(): String = value.toString()
}
