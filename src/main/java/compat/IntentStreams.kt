package compat

import android.content.Intent
import android.net.Uri

/** The shared file of a send intent (EXTRA_STREAM), through the typed getter of API 33. */
fun Intent.getStreamUri(): Uri? = AndroidCompat.getStreamUri(this) as Uri?

/** The shared files of a send-multiple intent (EXTRA_STREAM), through the typed getter of API 33. */
@Suppress("UNCHECKED_CAST")
fun Intent.getStreamUriList(): List<Uri>? = AndroidCompat.getStreamUris(this) as List<Uri>?
