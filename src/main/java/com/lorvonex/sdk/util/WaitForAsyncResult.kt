package com.lorvonex.sdk.util

import java.util.concurrent.Semaphore

/**
 * This class is using the semaphore class to implement a waiting mechanism for async methods
 */
internal class WaitForAsyncResult<T> {

    /**
     * Starts with no permits, so get blocks until fill; each fill lets one get through, and
     * release before acquire makes the stored result visible to the waiting thread.
     */
    private val semaphore = Semaphore(0)
    private var result: T? = null

    /**
     * Fill the result of the async function
     *
     * After calling the method the acquire will return this value
     *
     * @param result - new value for the resolved async method
     */
    fun fill(result: T) {
        this.result = result
        semaphore.release()
    }

    /**
     * Acquire the resolved async value
     *
     * If result is not resolved yet the call is going to be frozen until result is resolved
     *
     * @return the value resolved by the async function
     */
    fun get(): T? {
        semaphore.acquire()
        return result
    }
}
