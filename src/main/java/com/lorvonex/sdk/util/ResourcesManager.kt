package com.lorvonex.sdk.util

import android.content.Context
import java.io.File

/**
 * Prepares the engine's data folders and the content the app bundles in its assets before the
 * engine starts.
 */
class ResourcesManager private constructor()
{
    companion object
    {
        private val instance = ResourcesManager()

        @JvmStatic
        fun getInstance(): ResourcesManager = instance
    }

    /**
     * Creates the Data folder under each non-empty path and copies the bundled offline content
     * into the internal one (the external one when the internal path is empty). Files already in
     * place are kept unless force is true, which copies them again.
     *
     * @param internalPath The SDK path on the internal memory.
     * @param externalPath The SDK path on the external memory.
     * @param force True to copy again, e.g. after the engine reported missing resources.
     */
    fun prepareResources(context: Context, internalPath: String, externalPath: String, force: Boolean)
    {
        listOf(internalPath, externalPath).filter { it.isNotEmpty() }.forEach { File(it, "Data").mkdirs() }
        OfflineContentHelper.addContentFromAssets(context, internalPath.ifEmpty { externalPath }, force)
    }
}
