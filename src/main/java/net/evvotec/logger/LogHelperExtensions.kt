/*
 * Context helpers for log files kept under filesDir. getLogsDirectory builds the folder, with an
 * optional name prefix, and creates it on each call. createLogFile names a timestamped file there
 * without creating it. cleanUpLogFiles runs on the IO dispatcher and deletes the oldest files
 * until the total drops below 5 MiB, keeping at least one file. createLogUploadFile cleans a name
 * and finds an unused one in "upload_appLogs".
 */
package net.evvotec.logger

import android.content.Context
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("RegExpAnonymousGroup")
private val INVALID_FILENAME_SYMBOLS = "[/?%*\\\\\"'<>|!#$^&{}`~\\[\\]:;,]".toRegex()
private const val LOGS_MIN_FILE_COUNT = 1
/**
 * 5 MiB is 5,242,880 bytes.
 */
private const val LOGS_MAX_SIZE = 5 * 1024 * 1024
private val LOGS_DIRECTORY_NAME = "appLogs"

suspend fun Context.cleanUpLogFiles() {
    return withContext(Dispatchers.IO) {
        // A null listing, for example on an I/O error, is treated as an empty folder.
        val files = getLogsDirectory().listFiles()?.toMutableList() ?: mutableListOf()

        var sizeLeft = files.map { it.length() }.sum()

        // With files of 3, 2 and 1 MiB (6 total), the oldest is deleted; if that was the 3 MiB
        // file, 3 MiB remain and the loop stops.
        while (sizeLeft >= LOGS_MAX_SIZE && files.size > LOGS_MIN_FILE_COUNT) {
            val file = files.minByOrNull { it.lastModified() }
            // Ends the loop if nothing can be removed, so it cannot spin forever.
            if (file == null || !files.remove(file)) { break }

            // The size is subtracted even if the delete fails.
            sizeLeft -= file.length()
            file.safeDelete()
        }
    }
}

fun Context.createLogFile(
                  filePrefix: String? = null
): File {
    val prefix = filePrefix.orEmpty()
    return File(getLogsDirectory(), "${prefix}log_${System.currentTimeMillis()}.txt")
}

/**
 * Returns log file with given [name] that hasn't been used for upload yet.
 * Returns null when couldn't find unused name.
 * @param checkExists function that checks if [File] with given name exists in upload destination.
 */
@Throws(IOException::class)
fun Context.createLogUploadFile(
    name: String, checkExists: (File) -> Boolean
): File? {
    val dir = getLogsDirectory("upload_")
    val fileNameCleared = name.replace(INVALID_FILENAME_SYMBOLS, "")
    // The result is null when no free name is found, and then no file is created.
    val file = dir.getNotExistingFile(fileNameCleared, "json", checkExists)
    file?.also {
        it.createNewFile()
    }
    return file
}

fun Context.getLogsDirectory(prefix: String? = null): File {
    val namePrefix = prefix.orEmpty()
    return File(filesDir, namePrefix + LOGS_DIRECTORY_NAME).also { it.mkdirs() }
}

/**
 * It checks "p.json", then "p_1.json" up to "p_49.json", which is 50 names, and returns null when
 * all of them exist.
 */
private fun File.getNotExistingFile(
    prefix: String, extension: String, checkExists: (File) -> Boolean
): File? {
    var file = File(this, "$prefix.$extension")
    var tries = 1
    while (checkExists(file)) {
        file = File(this, "${prefix}_$tries.$extension")
        if (++tries > 50) {
            return null
        }
    }
    return file
}

private fun File.safeDelete(): Boolean {
    return try {
        if (exists()) {
            if (isDirectory) {
                // Children are deleted first so that the emptied folder can be removed.
                listFiles()?.forEach { child -> child.safeDelete() }
            }

            // The file is renamed to a "_deleted" path before it is deleted; a failed rename
            // returns false.
            val to = File("${path}_deleted")
            if (renameTo(to)) {
                to.delete()
            } else {
                false
            }
        } else {
            false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
