package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalDataSource] class is a special [DataSource] that can be fed with any type of
 * SenseData objects produced using the static functions of the [ExternalPosition], [ExternalBattery],
 * [ExternalAttitude], [ExternalCamera], [ExternalCompass], [ExternalMagneticField], [ExternalOrientation],
 * [ExternalRotationRate], [ExternalActivity], [ExternalTemperature] classes.
 *
 * @constructor Creates a new instance of ExternalDataSource object.
 *
 * @param address The memory address of the ExternalDataSource instance.
 *
 * @see DataSource
 */
class ExternalDataSource internal constructor(address: Long) : DataSource(address) {

    /**
     * Pushes the given data into the data source.
     *
     * @param data The data to be pushed
     */
    external fun pushData(data: SenseData)
}
