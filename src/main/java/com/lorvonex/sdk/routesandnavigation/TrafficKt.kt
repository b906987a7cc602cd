package com.lorvonex.sdk.routesandnavigation

/**
 * Interface to use to get notified when persistent roadblock listener triggers.
 * The other name of [PersistentRoadblockListener]: both names reach the one class.
 */
typealias GEM_PersistentRoadblockListener = PersistentRoadblockListener

/**
 * Traffic avoidance used when calculating a route.
 */
enum class ETrafficAvoidance(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}

/**
 * Whether traffic events are taken into account.
 */
enum class ETrafficUsage(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}

/**
 * Severity of a traffic event.
 */
enum class ETrafficEventSeverity(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
