/*
 * Marker annotation with no members, kept so reflection can see it at runtime.
 */
package com.lorvonex.sdk.androidauto

@Retention(
    AnnotationRetention.RUNTIME
)
annotation class UnsupportedAppUsage
