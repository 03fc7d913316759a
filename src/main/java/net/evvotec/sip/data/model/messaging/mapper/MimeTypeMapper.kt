/*
 * Resolves a file name to a MIME type through the platform's extension table, and holds two lookup
 * tables from MIME types to chat file icons. One table is keyed by the complete type and the other
 * by the top-level category before the slash. getMimeType is the only method; the two icon maps
 * are plain public values that this class never reads itself.
 */
package net.evvotec.sip.data.model.messaging.mapper

import android.webkit.MimeTypeMap
import java.util.Locale
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserScope

@UserScope
class MimeTypeMapper {
    /**
     * The platform table is a process-wide singleton, so this field only keeps a handle to it and
     * never copies it.
     */
    val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
    /**
     * Keys are bare top-level types such as "video", with no slash or subtype, so a full type like
     * "video/mp4" must be cut at the slash before it can match here.
     */
    val categoryIcons = mapOf(
        "video" to R.drawable.ic_chat_file_video,
        "image" to R.drawable.ic_chat_file_image,
        "audio" to R.drawable.ic_chat_file_audio,
        "text" to R.drawable.ic_chat_file_text
    )

    /**
     * Keys are complete MIME types, and several types share one icon; for example, both Word
     * formats map to the doc icon.
     */
    val mimeTypeIcons = mapOf(
        "text/xml" to R.drawable.ic_chat_file_code,
        "text/html" to R.drawable.ic_chat_file_code,
        "application/java-vm" to R.drawable.ic_chat_file_code,
        "text/x-java-sourcejava" to R.drawable.ic_chat_file_code,
        "text/csv" to R.drawable.ic_chat_file_csv,
        "image/svg+xml" to R.drawable.ic_chat_file_vector,
        "application/vnd.android.package-archive" to R.drawable.ic_chat_file_apk,
        "application/x-msdownload" to R.drawable.ic_chat_file_apk,
        "application/java-archive" to R.drawable.ic_chat_file_apk,
        "application/x-7z-compressed" to R.drawable.ic_chat_file_zip_7z,
        "application/zip" to R.drawable.ic_chat_file_zip_7z,
        "application/pdf" to R.drawable.ic_chat_file_pdf,
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to R.drawable.ic_chat_file_doc,
        "application/msword" to R.drawable.ic_chat_file_doc,
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to R.drawable.ic_chat_file_xls,
        "application/vnd.ms-excel" to R.drawable.ic_chat_file_xls,
        "application/vnd.openxmlformats-officedocument.presentationml.presentation" to R.drawable.ic_chat_file_ppt,
        "application/vnd.ms-powerpoint" to R.drawable.ic_chat_file_ppt
    )

    /**
     * Takes the text after the last dot and lowercases it, so "Report.Final.PDF" yields "PDF",
     * then "pdf" for the lookup. Returns null when there is no extension or the platform table has
     * no entry for it.
     */
    fun getMimeType(fileName: String): String? {
        // A dot at index 0 still counts, so ".bashrc" yields the extension "bashrc".
        val dotIndex = fileName.lastIndexOf('.')
        // No extension when there is no dot or nothing follows the last one
        val extension = if (dotIndex >= 0 && dotIndex + 1 < fileName.length) fileName.substring(dotIndex + 1) else null
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return extension?.let { mimeTypeMap.getMimeTypeFromExtension(it.lowercase(Locale.ROOT)) }
    }
}
