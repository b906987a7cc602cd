/*
 * Zero is the address GpNativeObj treats as having no native object.
 */
package com.lorvonex.internal

const val nullptr = 0L
