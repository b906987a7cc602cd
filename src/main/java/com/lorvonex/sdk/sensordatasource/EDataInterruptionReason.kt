package com.lorvonex.sdk.sensordatasource

/**
 * Reasons attached to data-interruption events, each carrying an integer code; toString returns
 * that code so enumFromInt can match it.
 */
enum class EDataInterruptionReason(val value: Int) {
    Unknown(0),
    InterruptionEnded(1),
    /**
     * Shares code 1, so lookups by code resolve to InterruptionEnded.
     */
    InterruptionStopped(InterruptionEnded.value),
    SensorStopped(2),
    AppSentToBackground(3),
    LocationProvidersChanged(4),
    SensorConfigurationChanged(5),
    DeviceOrientationChanged(6),
    InUseByAnotherClient(7),
    NotAvailableWithMultipleForegroundApps(8),
    NotAvailableDueToSystemPressure(9),
    NotAvailableInBackground(10),
    AudioDeviceInUseByAnotherClient(11),
    VideoDeviceInUseByAnotherClient(12);

    /**
     * @suppress
     */
    override fun toString(): String = value.toString()
}
