/*
 * Prefixes the preview with "name: " when the sender name isn't blank; the result is a plain
 * string.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context

class SenderDecorator(val senderName: String?) : ChatItemDecorator(null) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        return if (!senderName.isNullOrBlank()) "$senderName: $sequence" else sequence
    }
}
