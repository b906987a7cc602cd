/*
 * Four native companion functions build a DataSource: from nothing, from a Route, from a path
 * string, or, as ExternalDataSource, from a list of EDataType values.
 */
package com.lorvonex.sdk.sensordatasource

import com.lorvonex.sdk.routesandnavigation.Route
import com.lorvonex.sdk.sensordatasource.enums.EDataType

class DataSourceFactory {
    companion object {

        external fun produceLive(): DataSource

        external fun produceSimulation(route: Route): DataSource

        external fun produceLog(path: String): DataSource

        external fun produceExternal(availableDataTypes: ArrayList<EDataType>): ExternalDataSource
    }
}
