/*
 * Copies offline content bundled in the app's assets into a data folder on the device.
 * addContentFromAssets lists the offlinemaps, offlinevoices and offlinestyles asset folders and
 * keeps the file names with each expected suffix, one list per content kind. It then copies each
 * list into its own subfolder under internalPath. The local helpers share the asset manager and
 * the force flag of the enclosing call. getDataDirPath maps a save policy to a data folder path.
 */
package com.lorvonex.sdk.util

import android.content.Context
import com.lorvonex.sdk.core.GemSdk
import java.io.File

internal object OfflineContentHelper
{
    fun addContentFromAssets(context: Context, internalPath: String?, force: Boolean)
    {
        val assetFileManager = context.assets
        // The platform may return null for a folder listing; getOfflineContentList treats null as
        // an empty folder.
        val offlineMaps = assetFileManager.list("offlinemaps")
        val offlineVoices = assetFileManager.list("offlinevoices")
        val offlineStyles = assetFileManager.list("offlinestyles")

        val offlineMapFiles = ArrayList<String>()
        // Each ToCopy name refers to the same list object as the one above it, so filling one
        // fills the other.
        val offlineMapFilesToCopy = offlineMapFiles
        val offlinePoiMapFiles = ArrayList<String>()
        val offlinePoiMapFilesToCopy = offlinePoiMapFiles
        val offlineVoiceFiles = ArrayList<String>()
        val offlineVoiceFilesToCopy = offlineVoiceFiles

        val offlineStylesFiles = ArrayList<String>()
        val offlineStylesFilesFilesToCopy = offlineStylesFiles

        // Collects the asset file names that end with the given suffix.
        fun getOfflineContentList(
            assetFolderContent: Array<String>?,
            fileSuffix: String,
            listToFill: ArrayList<String>
        )
        {
            if (assetFolderContent != null)
            {
                for (fileName in assetFolderContent)
                {
                    if (fileName.endsWith(fileSuffix))
                    {
                        listToFill.add(fileName)
                    }
                }
            }
        }

        // Copies the listed asset files into the data folder, skipping files that already exist.
        fun copyOfflineContent(
            fileNameList: ArrayList<String>,
            rootDataFolder: String,
            assetFolder: String,
            outDataFolder: String
        )
        {
            val targetFolder = File("$rootDataFolder/${outDataFolder}")
            // If mkdirs fails, success stays false and the whole list for that folder is skipped
            // without any error being reported.
            var success = true

            if (!targetFolder.exists())
            {
                success = targetFolder.mkdirs()
            }

            if (success)
            {
                fileNameList.forEach { fileName ->
                    try
                    {
                        val targetFile = File("$targetFolder/$fileName")
                        // An existing file is overwritten only with force, so otherwise an asset
                        // replaced under the same name is not copied again.
                        if (force || !targetFile.exists())
                        {
                            val fullPath = "$assetFolder/$fileName"
                            val inputStream = assetFileManager.open(fullPath)
                            Util.streamToFile(inputStream, targetFile)
                        }
                    }
                    catch (e: Exception)
                    {
                        // A failure on one file is only logged, and the loop goes on to the next
                        // file.
                        e.printStackTrace()
                    }
                }
            }
        }

        getOfflineContentList(offlineMaps, ".map", offlineMapFilesToCopy)
        // Both map kinds come from offlinemaps and are told apart by suffix. city.map ends with
        // .map and goes to Data/Res. city.cmap does not end with .map, so it lands only in this
        // list and goes to Data/Maps.
        getOfflineContentList(offlineMaps, ".cmap", offlinePoiMapFilesToCopy)
        getOfflineContentList(offlineVoices, ".speech", offlineVoiceFilesToCopy)
        getOfflineContentList(offlineStyles, ".style", offlineStylesFilesFilesToCopy)

        // With a null internalPath the lists are still built, but nothing is copied.
        if (internalPath != null)
        {
            copyOfflineContent(offlineMapFilesToCopy, internalPath, "offlinemaps", "Data/Res")
            copyOfflineContent(offlinePoiMapFilesToCopy, internalPath, "offlinemaps", "Data/Maps")
            copyOfflineContent(offlineVoiceFilesToCopy, internalPath, "offlinevoices", "Data/AudioRes")
            copyOfflineContent(offlineStylesFilesFilesToCopy, internalPath, "offlinestyles", "Data/SceneRes")
        }
    }

    private fun getDataDirPath(internalPath: String?, externalPath: String?, save: GemSdk.EDataSavePolicy): String?
    {
        // UseDefault resolves to the same path as UseInternalOnly.
        val path = when (save)
        {
            GemSdk.EDataSavePolicy.UseDefault,
            GemSdk.EDataSavePolicy.UseInternalOnly ->
            {
                internalPath
            }

            GemSdk.EDataSavePolicy.UseExternalOnly ->
            {
                externalPath
            }

            GemSdk.EDataSavePolicy.UseBothPreferInternal ->
            {
                return internalPath ?: externalPath
            }

            GemSdk.EDataSavePolicy.UseBothPreferExternal ->
            {
                return externalPath ?: internalPath
            }
        }

        // For example, an internal path /files gives /files/Data, and a null path stays null.
        return path?.let { "$it/Data" }
    }
}
