/*
 * Builds the text shown for a chat subject or description change, ignoring the content passed in
 * and starting from an empty builder. A non-null description adds a "sender:" header line, and a
 * non-null subject adds a sentence saying the subject was changed or removed. When both are set
 * they are joined by a newline; when both are null the result is empty. Outgoing changes always
 * name the capitalized "you" string as the actor.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import net.evvotec.sip.R
import net.evvotec.sip.utils.extensions.bold
import net.evvotec.sipdata.utils.TextUtil

class ChatSubjectItemDecorator(
    val subject: String?,
    val senderName: String?,
    val description: String?,
    val isIncoming: Boolean
) : ChatItemDecorator(null) {

    override fun applyDecoration(context: Context, charSequence: CharSequence): CharSequence {
        val builder = SpannableStringBuilder()

        // Only the presence of the description matters here; its own text is not appended.
        description?.let {
            builder.append(
                if (isIncoming && senderName != null) {
                    TextUtils.expandTemplate(
                        context.getString(R.string.template_sender_colon_newline),
                        senderName.bold()
                    )
                } else {
                    TextUtils.expandTemplate(
                        context.getString(R.string.template_sender_colon_newline),
                        (context.getString(R.string.voice_message_you_capitalized)).bold()
                    )
                }
            )
            // The newline is added only when a subject line will follow the header.
            if (subject != null) {
                builder.append(TextUtil.NEWLINE)
            }
        }

        subject?.let { subject ->
            builder.append(
                when {
                    // A blank subject, such as "" or "   ", uses the removed template with just
                    // the actor as argument.
                    subject.isBlank() -> {
                        if (isIncoming) {
                            TextUtils.expandTemplate(
                                context.getString(R.string.message_chat_subject_changed_removed),
                                if (senderName != null) senderName.bold() else ""
                            )
                        } else {
                            TextUtils.expandTemplate(
                                context.getString(R.string.message_chat_subject_changed_removed),
                                (context.getString(R.string.voice_message_you_capitalized)).bold()
                            )
                        }
                    }
                    else -> {
                        // A non-blank subject fills the changed template with the actor first and
                        // the bold new subject second.
                        if (isIncoming) {
                            TextUtils.expandTemplate(
                                context.getString(R.string.message_chat_subject_changed_template),
                                if (senderName != null) senderName.bold() else "",
                                subject.bold()
                            )
                        } else {
                            TextUtils.expandTemplate(
                                context.getString(R.string.message_chat_subject_changed_template),
                                (context.getString(R.string.voice_message_you_capitalized)).bold(),
                                subject.bold()
                            )
                        }
                    }
                }
            )
        }

        // Holds nothing when both description and subject are null.
        return builder
    }
}
