/*
 * Input filter that caps the UTF-8 byte size of edited text at maxBytes. It counts the existing
 * text minus the span being replaced, then accepts, rejects or trims the inserted characters.
 */
package net.evvotec.sip.utils.ui

import android.text.InputFilter
import android.text.Spanned
import kotlin.math.min

class BytesLengthFilter : InputFilter {
    /**
     * Starts at 0, which rejects every insertion until a limit is set.
     */
    var maxBytes = 0

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destBytes = dest.toString().toByteArray(Charsets.UTF_8).size
        val remainingReplacedDestBytes = if (dend > dstart && dend <= dest.length) {
            dest.subSequence(dstart, dend).toString().toByteArray(Charsets.UTF_8).size
        } else {
            0
        }
        val remainingDestBytes = destBytes - remainingReplacedDestBytes
        val remainingBytes = maxBytes - remainingDestBytes

        if (remainingBytes <= 0) {
            // Per InputFilter, an empty result rejects the insertion, while null keeps the source
            // unchanged.
            return ""
        }

        val sourceBytes = if (end > start && end <= source.length) {
            source.subSequence(start, end).toString().toByteArray(Charsets.UTF_8).size
        } else {
            0
        }

        if (remainingBytes >= sourceBytes) {
            return null // No filtering necessary
        }

        // Starts with at most remainingBytes chars, since each takes at least one byte. It then
        // drops trailing chars until the bytes fit and no high surrogate is left split. Example: 2
        // bytes left and "éa" (3 bytes) trims to "é" (2 bytes), which is kept.
        var output = source.subSequence(start, min(end, start + remainingBytes))
        while (output.isNotEmpty() && (output.toString().toByteArray(Charsets.UTF_8).size > remainingBytes ||
                    Character.isHighSurrogate(output[output.length - 1]))) {
            // If even a single char cannot fit, the whole insertion is rejected.
            if (output.length == 1) {
                return ""
            }
            output = output.subSequence(0, output.length - 1)
        }

        return output
    }
}
