package com.lorvonex.sdk.util

/**
 * Marks a member that the native engine calls.
 */
annotation class SdkCall
