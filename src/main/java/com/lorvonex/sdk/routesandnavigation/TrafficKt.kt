package com.lorvonex.sdk.routesandnavigation

/**
 * Interface to use to get notified when persistent roadblock listener triggers.
 */
typealias PersistentRoadblockListener = GEM_PersistentRoadblockListener
