/*
 * Turns search results for contacts, chats and public channels into UI list items with titles,
 * subtitles, times and avatars, bolding every occurrence of the search text. buildFoundChannels
 * watches the progress of a contact search and a chat search and emits a started marker, a
 * no-query marker, or one combined list built by zipping two lazily computed lists. The chat item
 * builders use the injected context for strings and dates, chatItemsMapper to render a
 * last-message preview, and phoneNumberUtil to recognise and format phone numbers. The combining
 * methods join chat items and public channel items and pass the index of the last chat item as the
 * list's separator.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import android.text.SpannableStringBuilder
import android.content.Context
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.content.ChannelsRequestResult
import net.evvotec.sip.domain.content.ChatsRequestResult
import net.evvotec.sip.domain.content.ContactsRequestResult
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.isValidActiveDirectoryContact
import net.evvotec.sip.domain.model.content.ContentRequestProgress
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.ui.mvp.model.chat.formatParticipantNames
import net.evvotec.sip.ui.mvp.model.chat.SenderDecorator
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel
import net.evvotec.sip.ui.mvp.model.chat.search.ChatRecentComparator
import net.evvotec.sip.ui.mvp.model.chat.search.FoundUiChannelsResult
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

/**
 * All fields are read-only, so each call derives its items only from its arguments and the
 * injected collaborators.
 */
@UserScope
class FoundChannelsMapper(
    private val context: Context,
    private val chatItemsMapper: ChatItemsMapper,
    private val contactDetailsPreparer: ContactDetailsPreparer,
    phoneNumberUtilInstance: PhoneNumberUtil
) {

    /**
     * Shared by the phone-number check in mapSmsChatChannel and by formatPhoneWithHighlight; both
     * parse with "US" as the default region.
     */
    private val phoneNumberUtil = phoneNumberUtilInstance

    /**
     * Started wins if either search is still running, for example contacts Started and chats
     * ResultReceived gives Started. A list comes only when both searches have results of the
     * expected types; any other combination gives an Observable that completes without emitting.
     */
    fun buildFoundChannels(
        contactRequestProgress: ContentRequestProgress,
        chatRequestProgress: ContentRequestProgress,
        currentUserJid: String
    ): Observable<FoundUiChannelsResult> = when {
        contactRequestProgress is ContentRequestProgress.Started ||
            chatRequestProgress is ContentRequestProgress.Started -> {
            Observable.just(FoundUiChannelsResult.Started)
        }
        contactRequestProgress is ContentRequestProgress.ResultReceived &&
            chatRequestProgress is ContentRequestProgress.ResultReceived &&
            contactRequestProgress.result is ContactsRequestResult &&
            chatRequestProgress.result is ChatsRequestResult -> {
            val contactResult = contactRequestProgress.result as ContactsRequestResult
            val chatResult = chatRequestProgress.result as ChatsRequestResult
            // Only the contact search string decides NoQuery; the chat search string is not
            // checked here.
            if (contactResult.searchString.isEmpty()) {
                Observable.just(FoundUiChannelsResult.NoQuery)
            } else {
                // Only ChatWithContact entries of the recent chats are used, and the same list
                // feeds both halves of the zip.
                val chatSearchResults = chatResult.recent.filterIsInstance<ChatWithContact>()
                // The zip waits for both lists and puts the contact-derived items before the
                // recent-chat items, so a chat whose contact was found can appear in both parts.
                Single.zip(
                    Single.fromCallable {
                        // Each found Contact is paired with the first recent chat whose
                        // chatContact equals it; contacts with no such chat are dropped by
                        // mapNotNull.
                        contactResult.contacts.filterIsInstance<Contact>().mapNotNull { contact ->
                            chatSearchResults.find { it.chatContact == contact }?.let {
                                mapSmsChatChannel(
                                    contact = it,
                                    contactInformation = contact,
                                    highlight = contactResult.searchString,
                                    currentUserJid = currentUserJid,
                                    isWritable = true
                                )
                            }
                        }
                    },
                    Single.fromCallable {
                        // Recent chats are highlighted with the chat search string, while the
                        // contact-derived items use the contact search string.
                        mapRecentChats(
                            chats = chatSearchResults,
                            highlight = chatResult.searchString,
                            currentUserJid = currentUserJid
                        )
                    },
                    BiFunction { contactUiItems: List<UiFoundChannelItem>, smsChatUiItems: List<UiFoundChannelItem> ->
                        FoundUiChannelsResult.List(contactUiItems + smsChatUiItems)
                    }
                ).cast(FoundUiChannelsResult::class.java)
                    .toObservable()
            }
        }
        else -> Observable.empty()
    }

    /**
     * Always gives the SIM card avatar, no presence and no chat subtype; isWritable is passed
     * through unchanged.
     */
    fun mapSmsChatChannel(
        contact: ChatWithContact,
        contactInformation: Contact?,
        highlight: String,
        currentUserJid: String?,
        isWritable: Boolean
    ): UiFoundChannelItem.FoundChannel.Chat {
        val participantNames = extractNonEmptyNames(contact.participants)
        val chat = contact.chat
        // The draft, stored here as lastReadMessage, takes precedence over the last message when
        // picking the time to show.
        val lastReadMessage = chat.draft
        val lastMessage = chat.lastMessage

        // A null name, a name that fails to parse or a parsed number that is not valid all give
        // false, so the title is then bolded as plain text.
        val isPhoneNumber = try {
            chat.name?.let {
                phoneNumberUtil.isValidNumber(
                    phoneNumberUtil.parse(it, "US")
                )
            } ?: false
        } catch (e: NumberParseException) {
            false
        }
        val title: CharSequence? =
            if (isPhoneNumber) {
                chat.name?.formatPhoneWithHighlight(highlight, phoneNumberUtil)
            } else {
                chat.name?.let { highlight.boldAllOccurrences(it) }
            }

        // Uses the draft timestamp when a non-empty draft exists, otherwise the last message
        // timestamp, otherwise no time.
        val timeText: String? = when {
            lastReadMessage != null && !lastReadMessage.isEmpty() -> {
                TimeUtils.formatTodayOrDate(context, lastReadMessage.timestamp)
            }

            lastMessage != null -> {
                TimeUtils.formatTodayOrDate(context, lastMessage.timestamp)
            }

            else -> {
                null
            }
        }

        // May be null; the preview fallback below then skips to the member list.
        val chatItem = chatItemsMapper.createChatItem(chat, currentUserJid)

        // The first valid dial string among the chat members, if it starts with the highlight
        val subtitle: CharSequence? = if (!isPhoneNumber) {
            chat.participantJids
                .map { JidUtils.getLocalPart(it) }
                .find { PhoneUtils.isValidDialString(it) }
                ?.takeIf { it.startsWith(highlight) }
                ?.formatPhoneWithHighlight(highlight, phoneNumberUtil)
        } else {
            null
        }
        // A matching dial string is already highlighted by formatPhoneWithHighlight. Otherwise the
        // first non-empty candidate is bolded: the member list with a matching name first, the
        // description, the rendered last message with the contact's display name as sender, then
        // the plain member list, which is "" when there are no names.
        val searchResultText = subtitle ?: highlight.boldAllOccurrences(
            getMemberListIfMatched(
                highlight = highlight,
                members = participantNames
            )?.takeIf { it.isNotEmpty() }
                ?: chat.description?.takeIf { it.isNotEmpty() }
                ?: chatItem
                    ?.renderText(
                        context = context,
                        hasError = chat.lastMessageStatus == MessageStatus.SEND_ERROR,
                        senderDecorator = SenderDecorator(contactInformation?.displayName)
                    )?.takeIf { it.isNotEmpty() }
                ?: getMemberList(participantNames)
        )

        return UiFoundChannelItem.FoundChannel.Chat(
            jid = chat.jid,
            title = title?.let { SpannableStringBuilder(it) },
            subTitle = SpannableStringBuilder(searchResultText),
            lastMessageTime = timeText,
            avatar = UiFoundChannelItem.FoundChannel.Avatar.ResAvatar(
                resId = R.drawable.ic_sim_card_background_icon
            ),
            chatSubType = null,
            hasPresence = false,
            isWritableChat = isWritable
        )
    }

    /**
     * Sorts names case-insensitively by their uppercase form and joins them with ", " inside the
     * people format string, so ["bob", "Alice"] becomes "Alice, bob"; an empty collection gives ""
     * without the format.
     */
    private fun getMemberList(
        members: Collection<String>
    ) = if (members.isNotEmpty()) {
        context.getString(
            R.string.common_format_people,
            members
                .sortedBy(String::uppercase)
                .joinToString()
        )
    } else {
        ""
    }

    /**
     * Returns null when no name starts with the highlight, ignoring case. Otherwise the first
     * match in sorted order moves to the front: members ["Carl", "ann", "Bea"] with highlight "c"
     * sort to ann, Bea, Carl and become Carl, ann, Bea. An empty highlight matches the first
     * sorted name, so the order stays as sorted.
     */
    private fun getMemberListIfMatched(
        highlight: String,
        members: ArrayList<String>
    ): String? {
        val membersSorted = members
            .sortedBy(String::uppercase)
            .toMutableList()
        val firstMatch = membersSorted
            .firstOrNull { it.startsWith(highlight, ignoreCase = true) }
        return if (firstMatch != null) {
            membersSorted.remove(firstMatch)
            membersSorted.add(0, firstMatch)
            context.getString(
                R.string.common_format_people,
                membersSorted.joinToString()
            )
        } else {
            null
        }
    }

    /**
     * Keeps only FoundPublicChannel entries, and both title and subtitle are bolded with the
     * request's own search string.
     */
    fun mapPublicChannels(
        requestResult: ChannelsRequestResult,
        isJoinEnabled: Boolean
    ) = requestResult.channels.filterIsInstance<FoundPublicChannel>().mapTo(ArrayList<UiFoundChannelItem.FoundChannel.Public>()) {
        // A channel without additionalData has no members, so an untitled channel gets the
        // participant-name formatting of an empty list.
        val members = it.additionalData?.let { data -> data.participants.filter { name -> name.isNotEmpty() } }
            ?: emptyList()
        val name = it.title?.takeIf(String::isNotEmpty) ?: formatParticipantNames(members)
        val title = requestResult.searchString.boldAllOccurrences(name)
        val rawSecondaryText = it.description?.takeIf(String::isNotEmpty) ?: getMemberList(members)
        val searchResultText = requestResult.searchString.boldAllOccurrences(rawSecondaryText)
        UiFoundChannelItem.FoundChannel.Public(
            jid = it.jid,
            title = title,
            subTitle = searchResultText,
            avatar = UiFoundChannelItem.FoundChannel.Avatar.ResAvatar(
                resId = R.drawable.ic_group_invite_96
            ),
            chatSubType = context.getString(R.string.left_drawer_public_group_text_label),
            isJoinEnabled = isJoinEnabled
        )
    }

    // Methods for mapping recent chats

    fun mapChatWithContact(
        chatWithContact: ChatWithContact,
        highlight: String,
        currentUserJid: String?
    ): UiFoundChannelItem.FoundChannel.Chat {
        val participantNames = extractNonEmptyNames(chatWithContact.participants)
        val chat = chatWithContact.chat
        val chatContact = chatWithContact.chatContact
        // A non-empty chat name wins, then participant names for groups, then the contact's
        // display name; otherwise there is no title.
        val title: String? = when {
            !chat.name.isNullOrEmpty() -> chat.name
            chat.isGroup() -> formatParticipantNames(participantNames)
            chatContact != null -> chatContact.displayName
            else -> null
        }
        val titleText = title?.let { highlight.boldAllOccurrences(it) }

        val lastReadMessage = chat.draft
        val lastMessage = chat.lastMessage
        val timeText: String? = when {
            lastReadMessage != null && !lastReadMessage.isEmpty() -> {
                TimeUtils.formatTodayOrDate(context, lastReadMessage.timestamp)
            }
            lastMessage != null -> {
                TimeUtils.formatTodayOrDate(context, lastMessage.timestamp)
            }
            else -> null
        }

        val chatItem = chatItemsMapper.createChatItem(chat, currentUserJid)

        // Groups use the same fallback chain as mapSmsChatChannel but render the preview without a
        // sender decorator. SMS chats show the display user taken from the JID, direct chats show
        // the contact label that matches the highlight, and anything else has no subtitle.
        val subtitleSource: CharSequence? = when {
            chat.isGroup() -> {
                getMemberListIfMatched(
                    highlight = highlight,
                    members = participantNames
                )?.takeIf { it.isNotEmpty() }
                    ?: chat.description?.takeIf { it.isNotEmpty() }
                    ?: chatItem
                        ?.renderText(
                            context = context,
                            hasError = chat.lastMessageStatus == MessageStatus.SEND_ERROR,
                            senderDecorator = null
                        )?.takeIf { it.isNotEmpty() }
                    ?: getMemberList(members = participantNames)
            }
            chat.isSmsChat() -> JidUtils.getDisplayUser(chat.jid)
            chatContact != null -> contactDetailsPreparer.findMatchingLabel(
                chatContact,
                highlight
            )
            else -> null
        }

        val searchResultText =
            subtitleSource?.let {
                highlight.boldAllOccurrences(it)
            }

        // Only PUBLIC and REGULAR modes get a subtype label; every other mode leaves it null.
        val groupTypeTitle = when (chat.mode) {
            ChatMode.PUBLIC -> context.getString(R.string.left_drawer_public_group_text_label)
            ChatMode.REGULAR -> context.getString(R.string.left_drawer_incident_group_label)
            else -> null
        }

        // A non-empty avatar URL from the contact gives a URI avatar; otherwise a group or
        // single-user drawable is chosen by chat type.
        val avatar: UiFoundChannelItem.FoundChannel.Avatar =
            chatContact?.getAvatarUrl()?.takeIf(String::isNotEmpty)?.let {
                UiFoundChannelItem.FoundChannel.Avatar.UriAvatar(
                    uri = it
                )
            } ?: UiFoundChannelItem.FoundChannel.Avatar.ResAvatar(
                resId = if (chat.isGroup()) {
                    R.drawable.ic_group_invite_96
                } else {
                    R.drawable.ic_user_icon_32
                }
            )

        // The presence flag is false for SMS chats and for contacts that are not valid directory
        // contacts, and true when there is no contact at all.
        val source = chat.isSmsChat()

        val isSelectable = !source &&
            (chatContact == null || chatContact.isValidActiveDirectoryContact)

        return UiFoundChannelItem.FoundChannel.Chat(
            jid = chat.jid,
            title = titleText,
            subTitle = searchResultText,
            lastMessageTime = timeText,
            avatar = avatar,
            chatSubType = groupTypeTitle,
            hasPresence = isSelectable,
            isWritableChat = true
        )
    }

    /**
     * Orders chats with ChatRecentComparator before mapping, so the output order follows that
     * comparator and not the input order.
     */
    private fun mapRecentChats(
        chats: Collection<ChatWithContact>,
        highlight: String,
        currentUserJid: String?
    ): ArrayList<UiFoundChannelItem.FoundChannel.Chat> =
        chats.sortedWith(ChatRecentComparator)
            .mapTo(ArrayList()) {
                mapChatWithContact(
                    chatWithContact = it,
                    highlight = highlight,
                    currentUserJid = currentUserJid
                )
            }

    /**
     * Casts without checking, so progress that is not ResultReceived or a result that is not
     * ChannelsRequestResult throws ClassCastException.
     */
    fun mapFoundChannels(
        progress: ContentRequestProgress,
        isJoinEnabled: Boolean
    ): FoundUiChannelsResult = FoundUiChannelsResult.List(
        mapPublicChannels(
            (progress as ContentRequestProgress.ResultReceived).result as ChannelsRequestResult,
            isJoinEnabled
        )
    )

    /**
     * The chats come first and the found chats after them, each part sorted by recency. The
     * separating index is that of the last chat, -1 when there are none.
     */
    fun mapFoundChats(
        chats: Collection<ChatWithContact>,
        foundChats: Collection<ChatWithContact>,
        highlight: String,
        currentUserJid: String?
    ): FoundUiChannelsResult {
        // Each part is sorted on its own and duplicates across the parts are kept; 3 chats and 2
        // found chats give 5 items with separator index 2.
        val items = (chats.sortedWith(ChatRecentComparator) + foundChats.sortedWith(ChatRecentComparator))
            .map {
                mapChatWithContact(
                    chatWithContact = it,
                    highlight = highlight,
                    currentUserJid = currentUserJid
                )
            }
        return FoundUiChannelsResult.List(chats.size - 1, items)
    }

    /**
     * The chats found among the recent and all chats, each once, then the public channels that
     * are not already among them.
     */
    fun mapToFoundUiChannelsResult(
        channelsProgress: ContentRequestProgress,
        chatsProgress: ContentRequestProgress,
        currentUserJid: String?,
        isJoinEnabled: Boolean
    ): FoundUiChannelsResult {
        // Both casts throw ClassCastException unless each search has finished with the expected
        // result type.
        val channelsResult = (channelsProgress as ContentRequestProgress.ResultReceived).result as ChannelsRequestResult
        val chatsResult = (chatsProgress as ContentRequestProgress.ResultReceived).result as ChatsRequestResult
        // distinctBy keeps the first entry for each JID, so a chat present in both lists is taken
        // from the recent list; mapRecentChats then re-sorts the merged list.
        val channelChats = (chatsResult.recent + chatsResult.old)
            .filterIsInstance<ChatWithContact>()
            .distinctBy { it.chat.jid }
        val chatItems = mapRecentChats(
            chats = channelChats,
            highlight = chatsResult.searchString,
            currentUserJid = currentUserJid
        )
        // Public channels already present as chats are dropped; 4 chats and 3 channels with one
        // shared JID give 6 items and separator index 3.
        val chatJids = chatItems.map { it.jid }.toSet()
        val publicItems = mapPublicChannels(channelsResult, isJoinEnabled)
            .filterNot { it.jid in chatJids }
        return FoundUiChannelsResult.List(chatItems.size - 1, chatItems + publicItems)
    }

    companion object {
        /**
         * Keeps participants' display names in their original order and removes empty ones.
         */
        private fun extractNonEmptyNames(
            participants: Collection<Contact>
        ) = participants.mapTo(ArrayList<String>(participants.size)) { it.displayName }
            .filterTo(ArrayList()) { it.isNotEmpty() }
    }
}
