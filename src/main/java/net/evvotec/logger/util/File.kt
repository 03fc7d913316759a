/*
 * Zips a file, or a directory's direct entries, into a named archive in the same parent folder,
 * and deletes files recursively by renaming each one before removing it.
 */
package net.evvotec.logger.util

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

fun File.createArchive(archiveName: String): File? {
    // A missing source returns null and creates no archive.
    if (!exists()) return null

    val filesToArchive = if (isDirectory) listFiles()!! else arrayOf(this)
    val archiveFile = File(this.parent, archiveName).apply {
        // Removes any old archive of that name so createNewFile can succeed; if it still fails,
        // the result is null.
        safeDelete()
        if (!createNewFile()) return null
    }

    ZipOutputStream(BufferedOutputStream(FileOutputStream(archiveFile))).use { zip ->
        filesToArchive.forEach {
            // Missing or zero-length files are skipped and get no entry.
            if (it.exists() && it.length() > 0) {
                BufferedInputStream(FileInputStream(it), 8192).use { origin ->
                    zip.putNextEntry(ZipEntry(it.name))
                    origin.copyTo(zip)
                }
            }
        }
        return archiveFile
    }
}

/**
 * Deletes recursively, renaming each file before deleting it.
 */
fun File.safeDelete(): Boolean = try {
    // Children are deleted first so the directory is empty when its own delete runs.
    if (!exists()) false else {
        if (isDirectory) {
            listFiles()?.forEach { it.safeDelete() }
        }

        // For example, "logs/a.txt" becomes "logs/a.txt_deleted" and is then deleted; if the
        // rename fails, the result is false and nothing is deleted.
        val deleted = File("${path}_deleted")
        if (renameTo(deleted)) {
            deleted.delete()
        } else false
    }
} catch (ignored: Exception) {
    // Any exception is printed and reported as false.
    ignored.printStackTrace()
    false
}
