package com.lorvonex.sdk.sensordatasource

/**
 * Class representing the orientation of a device compared to a frame of reference. All angles
 * values and noise values are in radians.
 */
class AttitudeData internal constructor(data: SenseData) : SenseData(data) {
    /**
     * The roll in radians for the attitude angle.
     */
    val roll: Double
        get() = this.roll()

    /**
     * The pitch in radians for the attitude angle.
     */
    val pitch: Double
        get() = this.pitch()

    /**
     * The yaw in radians for the attitude angle.
     */
    val yaw: Double
        get() = this.yaw()

    /**
     * The noise that was added to the roll angle.
     */
    val rollNoise: Double
        get() = this.rollNoise()

    /**
     * The noise that was added to the pitch angle.
     */
    val pitchNoise: Double
        get() = this.pitchNoise()

    /**
     * The noise that was added to the yaw angle.
     */
    val yawNoise: Double
        get() = this.yawNoise()

    /**
     * Checks if this object has a roll noise.
     */
    external fun hasRollNoise(): Boolean

    /**
     * Checks if this object has a pitch noise.
     */
    external fun hasPitchNoise(): Boolean

    /**
     * Checks if this object has a yaw noise.
     */
    external fun hasYawNoise(): Boolean

    private external fun roll(): Double
    private external fun pitch(): Double
    private external fun yaw(): Double
    private external fun rollNoise(): Double
    private external fun pitchNoise(): Double
    private external fun yawNoise(): Double
}
