/*
 * Turns user-entered text into a Uri and gives bare host-like text an https scheme.
 */
package net.evvotec.sip.utils.url

import android.net.Uri

class UrlUtils {
    companion object {
        fun parse(url: String): Uri? {
            return try {
                val uri = Uri.parse(url)
                if (uri.scheme.isNullOrEmpty() && !url.contains("/"))
                    Uri.parse("https://$url")
                else
                    uri

            } catch (e: Exception) {
                null
            }
        }
    }
}
