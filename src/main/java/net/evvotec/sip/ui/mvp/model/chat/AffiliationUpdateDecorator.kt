/*
 * Builds the system message shown when chat members are added, join, leave or are removed. The
 * actor text and the affected-users text are built separately. One of four string templates then
 * combines them through expandTemplate. Finally each occurrence of the contact name and the
 * localized "you" word is bolded. The incoming content argument is never read, and the inner
 * decorator is null, so the result depends only on the constructor values.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import net.evvotec.sip.R
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sipdata.utils.TextUtil

class AffiliationUpdateDecorator(
    val affiliatedUsers: ArrayList<String>,
    val isAdded: Boolean,
    val contactName: String?,
    val isSameUser: Boolean,
    val isCurrentUser: Boolean,
    val isSelfSender: Boolean
) : ChatItemDecorator(null) {
    override fun applyDecoration(context: Context, content: CharSequence): CharSequence {
        // Actor text is the localized "you" when isSelfSender is set. Otherwise it is contactName,
        // or empty when that is null or empty.
        val groupContact = if (isSelfSender) {
            StringBuilder(context.getString(R.string.chat_info_name_you))
        } else {
            StringBuilder().apply {
                if (!contactName.isNullOrEmpty()) {
                    append(contactName)
                }
            }
        }
        // Affected-users text is "you" for the current user. Otherwise the names are joined as "A,
        // B and C", and each name is bolded by a span over the characters just appended.
        val sb = if (isCurrentUser) {
            SpannableStringBuilder(context.getString(R.string.chat_info_name_you))
        } else {
            SpannableStringBuilder().apply {
                if (affiliatedUsers.isNotEmpty()) {
                    affiliatedUsers.forEachIndexed { index, user ->
                        if (index > 0) {
                            // With three users, index 1 is preceded by ", " and index 2 by " and
                            // ". Two users therefore give "A and B" with no comma.
                            if (index == affiliatedUsers.size - 1) {
                                append(TextUtil.SPACE).append(context.getString(R.string.common_and))
                                    .append(TextUtil.SPACE)
                            } else {
                                append(TextUtil.COMMA)
                                append(TextUtil.SPACE)
                            }
                        }
                        append(user)
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            length - user.length,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        // When isSameUser is set, the one-argument templates (joined, left) are used and sb fills
        // ^1. Otherwise the actor fills ^1 and the user list fills ^2.
        val sbMessage = if (isAdded) {
            if (isSameUser) {
                TextUtils.expandTemplate(
                    context.getString(R.string.chat_info_updated_joined_participants), sb
                )
            } else {
                TextUtils.expandTemplate(
                    context.getString(R.string.chat_info_updated_added_participants),
                    groupContact, sb
                )
            }
        } else {
            if (isSameUser) {
                TextUtils.expandTemplate(
                    context.getString(R.string.chat_info_updated_left_group), sb
                )
            } else {
                TextUtils.expandTemplate(
                    context.getString(R.string.chat_info_updated_removed_participants),
                    groupContact, sb
                )
            }
        }
        // Bolding runs over the expanded message, first for contactName and then for the localized
        // "you". A null contactName is passed as an empty string.
        var sbText = (contactName ?: "").boldAllOccurrences(sbMessage)
        sbText = context.getString(R.string.chat_info_name_you).boldAllOccurrences(sbText)
        return sbText
    }

}
