/*
 * Holds one integer constant, UNKNOWN, whose value is 4.
 */
package com.lorvonex.sensors

object DetectedActivity {

    const val UNKNOWN = 4
}
