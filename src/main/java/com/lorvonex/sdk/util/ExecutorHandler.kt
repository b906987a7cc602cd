/*
 * Runs posted tasks one at a time, in submission order, on a single thread named GemSdkThread, and
 * wraps each task in GemCall.runSynced.
 */
package com.lorvonex.sdk.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class ExecutorHandler: SdkHandler(){
    var executorId: Long = 0
    /**
     * Declared above init, so it already exists when init calls post.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor(ThreadFactory{r -> Thread(r, "GemSdkThread")})

    init {
        // Records the worker's id from inside a task, so threadId returns 0 until this first task
        // has run.
        post{executorId = Thread.currentThread().id}
    }

    override fun threadId(): Long = executorId

    override fun post(task: Runnable): Boolean {
        executor.submit{
            GemCall.runSynced{
                task.run()
            }
        }
        return true
    }
}
