package com.lorvonex.sdk.sensordatasource

/**
 * Type of a data source.
 */
enum class EDataSourceType(val value: Int) {
    Live(0);

    override fun toString(): String = value.toString()
}

/**
 * Origin of the data of a data source.
 */
enum class EOrigin(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}

/**
 * Playing status of a data source or its playback.
 */
enum class EPlayingStatus(val value: Int) {
    Stopped(0),
    Playing(1),
    Paused(2);

    override fun toString(): String = value.toString()
}

/**
 * Sensor rate, with the numbers of Android's SensorManager.SENSOR_DELAY_* constants.
 */
enum class ESensorDelay(val value: Int) {
    SENSOR_DELAY_FASTEST(0),
    SENSOR_DELAY_GAME(1),
    SENSOR_DELAY_UI(2),
    SENSOR_DELAY_NORMAL(3);

    override fun toString(): String = value.toString()
}
