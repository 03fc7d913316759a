/*
 * Runs, inside a Callable, one of four mappings chosen by an integer mode: contact ids into
 * favorite rows, a base URL into an authorize request URL, SMS chats into found-channel items, and
 * a contact search result merged with regular chats. The constructors only store their arguments
 * in five untyped fields, and call() casts them back according to mode. A field holding the wrong
 * type for its mode therefore fails with ClassCastException when call runs, not when the task is
 * built.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import android.text.SpannableStringBuilder
import java.util.concurrent.Callable
import kotlin.NoWhenBranchMatchedException
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.domain.content.ContactsRequestResult
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.extensions.jid
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.isValidActiveDirectoryContact
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.ui.mvp.model.chat.mapper.ContactDetailsPreparer
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.utils.extensions.boldAllOccurrences
import net.evvotec.sip.utils.messaging.JidUtils
import okhttp3.HttpUrl

/**
 * Runs one of several mappings selected by [mode]; the remaining fields hold that mapping's inputs.
 */
class ContactFavoritesMappingCallable private constructor(
    private val mode: Int,
    private val input: Any,
    private val source: Any,
    private val request: Any,
    private val extra: Any,
) : Callable<Any> {

    /**
     * Takes extra second but stores it last, so callers pass (mode, extra, input, source,
     * request); modes 1, 2 and the SMS branch all cast extra to String.
     */
    constructor(mode: Int, extra: String, input: Any, source: Any, request: Any) : this(
        mode,
        input,
        source,
        request,
        extra
    )

    /**
     * Builds a mode 0 task, storing type as request and group as extra.
     */
    constructor(
        contactIds: List<String>,
        source: ContactFavoritesAndPPNsDataSource,
        type: Contact.Type,
        group: Contact.Group
    ) : this(
        mode = 0,
        input = contactIds,
        source = source,
        request = type,
        extra = group,
    )

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any = when (mode) {
        // Mode 0 returns an ArrayList<ContactFavoritesEntity> and mode 1 a String; callers must
        // cast the Any result themselves.
        0 -> map(
            input as List<String>,
            source as ContactFavoritesAndPPNsDataSource,
            request as Contact.Type,
            extra as Contact.Group
        )

        // Mode 1 expects input to be the AuthRepository and source the base HttpUrl, with request
        // as the login hint and extra as the culture.
        1 -> map(
            input as AuthRepository,
            source as HttpUrl,
            request as String,
            extra as String
        )

        // Mode 2 reads the chats from request, the mapper from input and the search result from
        // source, which selects the overload taking ContactsRequestResult; every other mode, not
        // only 3, falls to the SMS mapping with input as chats and request as the highlight.
        2 -> map(
            request as Collection<ChatWithContact>,
            input as FoundChannelsMapper,
            source as ContactsRequestResult,
            extra as String
        )

        else -> map(
            input as Collection<ChatWithContact>,
            source as FoundChannelsMapper,
            request as String,
            extra as String
        )
    }

    /**
     * Gives every id the same type and group, so one call covers one kind of contact; order and
     * duplicates of contactIds are kept, and an empty list gives an empty ArrayList.
     */
    private fun map(
        contactIds: List<String>,
        source: ContactFavoritesAndPPNsDataSource,
        type: Contact.Type,
        group: Contact.Group,
    ): ArrayList<ContactFavoritesEntity> {
        val contactFavorites = contactIds.map { contactId ->
            // Contact.Type ordinals mapped to the stored contact type key
            val contactType = when (type.ordinal) {
                // Keys follow the declaration order of Contact.Type, so inserting or reordering
                // its entries changes the stored strings; ordinals above 6 throw
                // NoWhenBranchMatchedException.
                0 -> "privateContact.mobileContact"
                1 -> "privateContact.personalContact"
                2 -> "privateContact.conferenceBridge"
                3 -> "user"
                // Example: ordinal 4 with Contact.Group.PERSONAL yields o365.privateContact, and
                // any other group yields o365.companyContact.
                4 -> if (group == Contact.Group.PERSONAL) "o365.privateContact" else "o365.companyContact"
                // Only Contact.Group.HUNT_GROUP gives hpbx.huntGroup; every other group gives
                // hpbx.advancedHuntGroup.
                5 -> if (group == Contact.Group.HUNT_GROUP) "hpbx.huntGroup" else "hpbx.advancedHuntGroup"
                6 -> "hpbx.extendChatBot"
                else -> throw NoWhenBranchMatchedException()
            }
            // Every row built here starts as REMOVED_NOT_SYNCED.
            val data = ContactFavoritesEntity(
                contactId = contactId,
                contactType = contactType,
                status = SyncStatus.REMOVED_NOT_SYNCED
            )
            data
        }
        // Copies into an ArrayList so the declared return type holds.
        return ArrayList(contactFavorites)
    }

    private fun map(
        repository: AuthRepository,
        input: HttpUrl,
        loginHint: String,
        culture: String,
    ): String {
        // HttpUrl is immutable, so the base URL is left unchanged and OkHttp percent-encodes each
        // query value added below, including the space-separated scope list.
        val builder = input.newBuilder()
        with(builder) {
            // Appends after the base path, so any path prefix of the base stays in front of
            // connect/authorize.
            addPathSegments("connect/authorize")
            addQueryParameter("response_type", "code")
            addQueryParameter("client_id", "YOUR_CLIENT_ID")
            addQueryParameter("redirect_uri", "serverdata://ststoken")
            // The state is read from the repository when call runs, not when the task is built.
            addQueryParameter("state", repository.state)
            addQueryParameter(
                "scope",
                "auth-svc openid client-instance-registration offline_access api.user.voice.call-blocking api.user.voice.hunt-groups api.user.voice.calling-devices api.user.control-panel-settings api.user.images-storage"
            )
            addQueryParameter("login_hint", loginHint)
            addQueryParameter("culture", culture)
        }
        return builder.build().toString()
    }

    /**
     * Keeps only SMS chats in input order and maps each with request as the highlight text and
     * type as the current user's JID.
     */
    private fun map(
        input: Collection<ChatWithContact>,
        source: FoundChannelsMapper,
        request: String,
        type: String,
    ): List<UiFoundChannelItem> {
        val listChatMode = input.filter { it.chat.mode == ChatMode.SMS }
        val contactChatItems = listChatMode.map { chatWithContact ->
            source.mapChatWithContact(
                chatWithContact = chatWithContact,
                highlight = request,
                currentUserJid = type
            )
        }
        return contactChatItems
    }

    /**
     * The result has one item per contact in the search result, in that order; chats with no
     * matching contact are not included.
     */
    private fun map(
        input: Collection<ChatWithContact>,
        source: FoundChannelsMapper,
        request: ContactsRequestResult,
        currentUserJid: String,
    ): List<UiFoundChannelItem> {
        val listChatMode = input.filter { it.chat.mode == ChatMode.REGULAR }
        // Indexes regular chats with an assigned JID by that JID; when two chats share a JID,
        // associateBy keeps the later one.
        val noCorporateContactItems = listChatMode.filter {
            JidUtils.isAssignedJid(it.chat.jid)
        }.associateBy { it.chat.jid }
        // Every element of request.contacts must be a Contact, or the cast throws
        // ClassCastException.
        val foundContactItems = request.contacts
            .map { it as Contact }
            .map { contact ->
                var highlightedTitle: SpannableStringBuilder? = null
                // A contact with a null or empty displayName gets a null title.
                if (!contact.displayName.isNullOrEmpty()) {
                    highlightedTitle = request.searchString
                        .boldAllOccurrences(contact.displayName)
                }

                val searchString = request.searchString
                val label = ContactDetailsPreparer.findMatchingLabel(
                    contact = contact,
                    terms = searchString
                )
                // A missing label becomes an empty string before highlighting, so highlightedLabel
                // is never null.
                val highlightedLabel = request.searchString
                    .boldAllOccurrences(label ?: "")

                val avatarUri = contact.getAvatarUrl()
                // Falls back to the bundled default avatar when getAvatarUrl returns null or
                // empty.
                val foundChannelAvatar = when {
                    !avatarUri.isNullOrEmpty() -> UiFoundChannelItem.FoundChannel.Avatar
                        .UriAvatar(avatarUri)

                    else -> UiFoundChannelItem.FoundChannel.Avatar
                        .ResAvatar(R.drawable.ic_contact_default_avatar)
                }

                UiFoundChannelItem.FoundChannel.Contact(
                    contact.jid,
                    contact.lookUpUri,
                    highlightedTitle,
                    highlightedLabel,
                    avatar = foundChannelAvatar,
                    hasPresence = contact.isValidActiveDirectoryContact,
                )
            }

        // Example: a contact whose assigned JID has a regular chat becomes a Chat item with the
        // chat's title, subtitle and time but the contact's avatar; a contact without such a chat
        // stays a Contact item.
        val chatItems = foundContactItems.map { foundContactItem ->
            if (JidUtils.isAssignedJid(foundContactItem.jid)) {
                val chatWithContact = noCorporateContactItems[
                    foundContactItem.jid
                ]

                if (chatWithContact != null) {
                    val chat = source.mapChatWithContact(
                        chatWithContact = chatWithContact,
                        highlight = request.searchString,
                        currentUserJid = currentUserJid
                    )
                    return@map UiFoundChannelItem.FoundChannel.Chat(
                        chat.jid,
                        chat.title,
                        chat.subTitle,
                        chat.lastMessageTime,
                        foundContactItem.avatar,
                        null,
                        chat.hasPresence,
                        true
                    )
                }
            }
            foundContactItem
        }

        return chatItems
    }
}
