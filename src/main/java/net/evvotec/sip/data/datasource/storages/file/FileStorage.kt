/*
 * Reads a text file, either from the app's bundled assets or from its private files directory, and
 * returns its whole content. It returns null when the file is not found or an IOException occurs,
 * logging either case with the given user.
 */
package net.evvotec.sip.data.datasource.storages.file

import android.content.Context
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import java.io.File
import java.io.IOException

class FileStorage(val context: Context, private val filesUtil: IFilesUtil) {
    private val logger by lazyLogger(AppSoftwareLevel.DataSource.File, AppFeature.Common)

    fun readFileContent(
        path: String?,
        isAssetFile: Boolean,
        user: AppFeature.User?
    ): String? {
        try {
            val isFileExists = if (isAssetFile) {
                val fileName = File(path)
                // Assets have no isFile check, so the parent folder is listed and searched for the
                // file name.
                val list = context.assets.list(fileName.parent ?: "")
                list?.contains(fileName.name) == true
            } else {
                // isFile is false for directories as well as missing files.
                File(context.filesDir, path).isFile
            }
            if (!isFileExists) {
                logger.logObjectDebug(
                    "FileStorage.getFileContent: " + "File not found $path" + " isAssetFile:" + isAssetFile,
                    user
                )
                return null
            } else {
                val inputStream =
                    if (isAssetFile) context.assets.open(path.orEmpty()) else context.openFileInput(
                        path.orEmpty()
                    )
                // use closes the reader, and with it the stream, after readText decodes everything
                // as UTF-8.
                val result = inputStream.bufferedReader().use { it.readText() }
                return result
            }
        } catch (e: IOException) {
            // Only IOException is caught here, so such failures fall through to the null below.
            logger.logUserException(e, user)
        }
        return null
    }
}
