/*
 * Views a generic SenseData as rotation rate, with x, y and z read natively on each access.
 */
package com.lorvonex.sdk.sensordatasource

class RotationRateData(data: SenseData): SenseData(data) {
    val x: Double get() = x()
    private external fun x(): Double
    val y: Double get() = y()
    private external fun y(): Double
    val z: Double get() = z()
    private external fun z(): Double
}
