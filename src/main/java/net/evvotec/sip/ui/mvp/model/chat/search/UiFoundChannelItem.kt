/*
 * Models the rows of a channel search list: placeholders, headers with an optional view-all
 * caption, found channel rows and footers. Found rows share one contract across chats, contacts
 * and public channels, and each row carries its avatar as a resource id or a URI string.
 */
package net.evvotec.sip.ui.mvp.model.chat.search

import android.net.Uri
import android.text.SpannableStringBuilder

sealed class UiFoundChannelItem {

    object Placeholder : UiFoundChannelItem()

    data class Header(val title: String, val viewAllCaption: SpannableStringBuilder?) :
        UiFoundChannelItem() {

        companion object {

            fun withoutViewAll(header: Header): Header {
                // Returns a copy with the same title and no caption, leaving the given header
                // unchanged.
                return header.copy(viewAllCaption = null)
            }
        }
    }

    sealed class FoundChannel : UiFoundChannelItem() {

        /**
         * Only contacts may have a null jid, because chats and public channels narrow it to
         * non-null.
         */
        abstract val jid: String?
        abstract val title: CharSequence?
        abstract val subTitle: CharSequence?
        abstract val lastMessageTime: String?
        abstract val avatar: Avatar?
        abstract val chatSubType: String?
        abstract val hasPresence: Boolean

        data class Chat(
            override val jid: String,
            override val title: SpannableStringBuilder?,
            override val subTitle: SpannableStringBuilder?,
            override val lastMessageTime: String?,
            override val avatar: Avatar?,
            override val chatSubType: String?,
            override val hasPresence: Boolean,
            val isWritableChat: Boolean,
        ) : FoundChannel()

        /**
         * lastMessageTime and chatSubType are null unless a caller sets them.
         */
        data class Contact(
            override val jid: String?,
            val uri: Uri,
            override val title: SpannableStringBuilder?,
            override val subTitle: SpannableStringBuilder,
            override val lastMessageTime: String? = null,
            override val avatar: Avatar,
            override val chatSubType: String? = null,
            override val hasPresence: Boolean
        ) : FoundChannel()

        /**
         * isJoined can change after creation, and because it is a constructor property it takes
         * part in equals and hashCode.
         */
        data class Public(
            override val jid: String,
            override val title: SpannableStringBuilder,
            override val subTitle: SpannableStringBuilder,
            override val avatar: Avatar.ResAvatar,
            override val chatSubType: String?,
            val isJoinEnabled: Boolean,
            var isJoined: Boolean = false
        ) : FoundChannel() {

            /**
             * Public rows always report presence and never a last message time.
             */
            override val hasPresence: Boolean = true
            override val lastMessageTime: String? = null
        }

        /**
         * Avatar subclasses are plain classes rather than data classes, so two avatars holding the
         * same value are not equal. This makes rows with separate but matching avatar objects
         * compare unequal.
         */
        sealed class Avatar {

            class ResAvatar(val resId: Int) : Avatar()

            class UriAvatar(val uri: String) : Avatar()
        }
    }

    data class Footer(val titleParts: Collection<CharSequence>) : UiFoundChannelItem()
}
