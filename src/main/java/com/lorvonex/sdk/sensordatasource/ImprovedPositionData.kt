/*
 * Reads a SenseData as a position that also carries road information. The road modifier, speed
 * limit and address are exposed as properties whose getters call private native functions on each
 * read, so no value is cached. The position accessors declared in PositionData are overridden here
 * as native functions, so the inherited properties, such as latitude, speed and fixQuality, read
 * through this class's own native bindings.
 */
package com.lorvonex.sdk.sensordatasource

import com.lorvonex.sdk.places.AddressInfo

/**
 * This is the PositionData with improved position data.
 *
 * @see PositionData
 */
class ImprovedPositionData(data: SenseData) : PositionData(data) {

    /**
     * Road modifier.
     */
    val roadModifier: Int
        get() = roadModifier()

    /**
     * Road speed limit.
     */
    val roadSpeedLimit: Double
        get() = roadSpeedLimit()

    /**
     * Road address.
     */
    val roadAddress: AddressInfo
        get() = roadAddress()

    /**
     * Enum RoadModifier which keeps the values of different road infos.
     *
     * @property value The value.
     */
    enum class ERoadModifier(val value: Int) {
        // None is 0 and every other entry is a distinct bit (Tunnel 1, Bridge 2, Ramp 4 up to
        // LeftDriveSide 128), so an Int such as 3 combines Tunnel and Bridge and is tested with a
        // bitwise and.
        None(0),
        Tunnel(1),
        Bridge(1 shl 1),
        Ramp(1 shl 2),
        Tollway(1 shl 3),
        Roundabout(1 shl 4),
        OneWay(1 shl 5),
        NoUTurn(1 shl 6),
        LeftDriveSide(1 shl 7);

        // Gives the number rather than the name, for example "4" for Ramp.
        override fun toString(): String {
            return value.toString()
        }
    }

    private external fun roadModifier(): Int

    private external fun roadSpeedLimit(): Double

    private external fun roadAddress(): AddressInfo

    /**
     * These overrides make the inherited PositionData properties call this class's native
     * functions.
     */
    override external fun hasAltitude(): Boolean

    override external fun hasCourse(): Boolean

    override external fun hasSpeed(): Boolean

    override external fun hasHorizontalAccuracy(): Boolean

    override external fun hasCourseAccuracy(): Boolean

    override external fun hasVerticalAccuracy(): Boolean

    override external fun hasSpeedAccuracy(): Boolean

    override external fun latitude(): Double

    override external fun longitude(): Double

    override external fun altitude(): Double

    override external fun speed(): Double

    override external fun speedAccuracy(): Double

    override external fun course(): Double

    override external fun courseAccuracy(): Double

    override external fun horizontalAccuracy(): Double

    override external fun verticalAccuracy(): Double

    override external fun isValid(): Boolean

    override external fun nGetFixQuality(): Int

    override external fun satelliteTime(): Long

    override external fun nGetProvider(): Int

    external fun hasRoadLocalization(): Boolean
}
