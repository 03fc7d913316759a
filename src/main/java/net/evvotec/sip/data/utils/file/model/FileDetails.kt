/*
 * Holds a file's display name and size in bytes, as returned by getFileDetails.
 */
package net.evvotec.sip.data.utils.file.model

data class FileDetails(
    val displayName: String,
    val sizeBytes: Long
)
