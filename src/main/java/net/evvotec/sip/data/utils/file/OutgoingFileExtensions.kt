/*
 * Supports sending files out in two ways: it reads the file Uris an Intent carries, and it looks
 * up a content Uri's display name and byte size through the ContentResolver.
 */
package net.evvotec.sip.data.utils.file

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import compat.getStreamUri
import compat.getStreamUriList
import net.evvotec.sip.data.utils.file.model.FileDetails

/**
 * Tries four sources in order: the Intent's data, a single EXTRA_STREAM on ACTION_SEND, every Uri
 * in clipData, then the EXTRA_STREAM list on ACTION_SEND_MULTIPLE. The first non-null result wins,
 * so a clipData holding no Uris yields an empty list instead of falling through. Returns null when
 * every source is absent.
 */
fun Intent.extractOutgoingUris(): List<Uri>? {
    val uris = data?.let {
        listOf(it)
    } ?: (when {
        action != Intent.ACTION_SEND -> null
        // Above API 33 the compat helper is used; at or below it, the deprecated untyped extra is
        // read.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
            @Suppress("UNNECESSARY_SAFE_CALL")
            getStreamUri()?.let {
                listOf(it)
            }
        }
        else -> {
            @Suppress("DEPRECATION")
            (getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                listOf(it)
            }
        }
    }) ?: (clipData?.let {
        val uris = ArrayList<Uri>()
        for (index in 0 until it.itemCount) {
            val uri = it.getItemAt(index)?.uri
            if (uri != null) {
                uris.add(uri)
            }
        }
        uris
    }) ?: (when {
        action != Intent.ACTION_SEND_MULTIPLE -> null
        Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
            @Suppress("UNNECESSARY_SAFE_CALL")
            getStreamUriList()
        }
        else -> {
            @Suppress("DEPRECATION")
            getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let {
                val filesUris = ArrayList<Uri>()
                // Items that are not a Uri are dropped.
                it.forEach { parcelable ->
                    if (parcelable is Uri) {
                        filesUris.add(parcelable)
                    }
                }
                filesUris
            }
        }
    })

    return uris
}

@SuppressLint("Recycle")
fun ContentResolver.getFileDetails(uri: Uri): FileDetails? {
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.TITLE),
            null,
            null,
            null
        )?.use { cursor ->
            if (!cursor.moveToFirst()) {
                return null
            }
            val displayNameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            // Falls back to the MediaStore TITLE column when the display name is null.
            val displayName = cursor.getString(displayNameIndex)
                ?: cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE))
            val sizeBytes = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
            return FileDetails(displayName, sizeBytes)
        }
    }
    return null
}
