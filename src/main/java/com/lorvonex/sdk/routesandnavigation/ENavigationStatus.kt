package com.lorvonex.sdk.routesandnavigation

/**
 * Status of the navigation, as the navigation listener reports it.
 */
enum class ENavigationStatus(val value: Int) {
    Running(0);

    override fun toString(): String = value.toString()
}
