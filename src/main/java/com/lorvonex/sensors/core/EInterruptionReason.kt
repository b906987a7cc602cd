package com.lorvonex.sensors.core

import com.lorvonex.sdk.sensordatasource.EDataInterruptionReason

/**
 * The sensors report their interruptions with the data sources' reasons and numbers.
 */
typealias EInterruptionReason = EDataInterruptionReason
