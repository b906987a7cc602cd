/*
 * Declares an empty internal class that has no members or behavior.
 */
package com.lorvonex.sdk.core

internal class ImageKt
