/*
 * Permission outcomes, each paired with a fixed integer value.
 */
package com.lorvonex.sensors.core

enum class EPermissionStatus(val value: Int) {
    PermissionDenied(0),
    PermissionGranted(1),
    PermissionRestricted(2);
}
