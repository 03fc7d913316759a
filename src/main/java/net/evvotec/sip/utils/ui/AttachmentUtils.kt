/*
 * Formats a byte count using 1024-based units and at most two decimals, picking the largest unit
 * the size reaches.
 */
package net.evvotec.sip.utils.ui

import java.text.DecimalFormat
import net.evvotec.sip.di.application.user.UserScope

@UserScope
object AttachmentUtils {
    fun formatFileSize(size: Long): String {
        val formaty = DecimalFormat()
        formaty.maximumFractionDigits = 2
        val hrSize = StringBuilder()
        val b = size

        val k = size.toDouble() / 1024
        val m = size.toDouble() / (1024 * 1024)
        val g = size.toDouble() / (1024 * 1024 * 1024)
        // Example: 1536 is below 1024*1024 but at least 1024, so k is 1.5 and the result is "1.5
        // KB". Zero and negative sizes give "0 Bytes", and the number follows the default locale's
        // format.
        when {
            b >= 1024 * 1024 * 1024 -> hrSize.append(
                formaty.format(g)
            ).append(" GB")

            b >= 1024 * 1024 -> hrSize.append(formaty.format(m)).append(" MB")

            b >= 1024 -> hrSize.append(formaty.format(k)).append(" KB")

            b > 0 -> hrSize.append(b).append(" Bytes")

            else -> hrSize.append("0 Bytes")
        }
        return hrSize.toString()
    }
}
