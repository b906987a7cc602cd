package com.lorvonex.sdk.util

/**
 * Runs a task, logs any Exception and returns null instead of throwing.
 */
internal object SafeCall
{
    /**
     * Execute a task and return its result, or null if it threw. In order to
     * run safe, the task is wrapped in a try-catch statement.
     *
     * @param task The task
     */
    fun <T> execute(task: () -> T?): T?
    {
        // A task that returns null cannot be told apart from one that threw. Errors that are not
        // Exceptions still propagate.
        return try
        {
            task.invoke()
        }
        catch (error: Exception)
        {
            error.printStackTrace()
            null
        }
    }
}
