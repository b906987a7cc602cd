/*
 * Gives five orientation states fixed integer codes, 0 through 4, through value.
 */
package com.lorvonex.sensors

enum class EOrientationType(val value: Int) {
    Unknown(0), Portrait(1), UpsideDown(2), LandscapeLeft(3), LandscapeRight(4);
}
