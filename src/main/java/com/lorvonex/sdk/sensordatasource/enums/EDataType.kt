/*
 * Sensor data types as single-bit codes. Gyroscope reuses RotationRate's 0x400, so fromInt decodes
 * 0x400 as RotationRate, the earlier entry.
 */
package com.lorvonex.sdk.sensordatasource.enums

enum class EDataType(val value: Int){
    Acceleration(0x01),
    Activity(0x02),
    Attitude(0x04),
    Battery(0x08),
    Camera(0x10),
    Compass(0x20),
    MagneticField(0x40),
    Orientation(0x80),
    Position(0x100),
    ImprovedPosition(0x200),
    RotationRate(0x400),
    Temperature(0x800),
    Notification(0x1000),
    MountInformation(0x2000),
    Unknown(0x4000),
    Gyroscope(RotationRate.value);
    override fun toString(): String{
        return value.toString()
    }
}
