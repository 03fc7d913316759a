/*
 * Selects one small mapping or predicate by the id fixed at construction, and casts the untyped
 * argument to the type that branch expects, so a value of the wrong type for the id throws
 * ClassCastException. Branches read phone numbers, test and unwrap pairs holding Optionals, and
 * split favorite and primary-phone entries on the type "privateContact.mobileContact". Others
 * filter active chats, flatten or index company SMS groups, and read contact jids. Ids 0 and 1 are
 * the phone-number readers that ContactSmsJidsFunction hands to the personal lookup. Any id
 * outside 0 to 28 falls to the else branch.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import net.evvotec.sip.data.model.contact.FavoriteContactEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.domain.extensions.jid
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import java.util.Optional

/**
 * The id never changes, so one instance always performs the same mapping on every call.
 */
class ContactMapperFunction(@JvmField val id: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
    when (id) {
      0 -> {
        val contact: PersonalContact.Phone = p1 as PersonalContact.Phone
        return contact.number
      }
      1 -> {
        val phone: PersonalContact.Phone = p1 as PersonalContact.Phone
        return phone.normalizedNumber
      }
      2 -> {
        val pair: Pair<*, *> = p1 as Pair<*, *>
        // True exactly when case 3 can unwrap without failing; case 3 throws NullPointerException
        // on a null first and NoSuchElementException on an empty Optional.
        return pair.first != null && (pair.second as Optional<*>).isPresent()
      }
      3 -> {
        val pair: Pair<*, *> = p1 as Pair<*, *>
        return Pair(pair.first!!, (pair.second as Optional<*>).get())
      }
      4 -> {
        val favorite: FavoriteContactEntity = p1 as FavoriteContactEntity
        // Cases 4 and 5 are exact complements, so each favorite passes exactly one of them.
        return favorite.type == "privateContact.mobileContact"
      }
      5 -> {
        val favorite_: FavoriteContactEntity = p1 as FavoriteContactEntity
        return favorite_.type != "privateContact.mobileContact"
      }
      6 -> {
        val primaryPhone: PrimaryPhoneEntity = p1 as PrimaryPhoneEntity
        // Cases 6 and 7 split primary phones the same way as cases 4 and 5 split favorites.
        return primaryPhone.type == "privateContact.mobileContact"
      }
      7 -> {
        val primaryPhone_: PrimaryPhoneEntity = p1 as PrimaryPhoneEntity
        return primaryPhone_.type != "privateContact.mobileContact"
      }
      8 -> {
        val profile: ProfileData = p1 as ProfileData
        // True only for a profile whose jid is the empty string.
        return profile.jid.length == 0
      }
      9 -> {
        val profile_: ProfileData = p1 as ProfileData
        return CompletableEmpty.INSTANCE
      }
      10 -> {
        // Optional.of throws NullPointerException if the entry is null.
        return Optional.of<MessageEntry>(p1 as MessageEntry)
      }
      11 -> {
        val entry: androidx.core.util.Pair<*, *> = p1 as androidx.core.util.Pair<*, *>
        // Reads the second element of an androidx Pair, not a Kotlin Pair; a null second passes
        // through as null.
        return entry.second as Presence?
      }
      12 -> {
        val throwable: Throwable = p1 as Throwable
        // Only the NetworkError subtype matches; other failures give false.
        return throwable is RestApiUnexpectedResponse.NetworkError
      }
      13 -> {
        return CompletableEmpty.INSTANCE
      }
      14 -> {
        val event: UpdateMessageEvent = p1 as UpdateMessageEvent
        return Unit
      }
      15 -> {
        val group: CompanySmsGroup = p1 as CompanySmsGroup
        return Unit
      }
      16 -> {
        val jid: String = p1 as String
        return Unit
      }
      17 -> {
        return (p1 as Boolean?)
      }
      18 -> {
        val chat: Chat = p1 as Chat
        val message: Message? = chat.lastStanza as? Message
        // If lastStanza is null or not a Message, message is null and null != SMS is true, so such
        // chats count as non-SMS.
        return message?.messageSubType != MessageSubType.SMS
      }
      19 -> {
        val chats: List<Chat> = p1 as List<Chat>
        // Returns a new list with only the active chats; case 20 does the same.
        return chats.filter { it.isActive() }
      }
      20 -> {
        val chats: List<Chat> = p1 as List<Chat>
        return chats.filter { it.isActive() }
      }
      21 -> {
        val channels: MutableList<Any?> = ArrayList()
        for (smsGroup in p1 as Collection<CompanySmsGroup>) {
          // Channels are concatenated in group order, and duplicates across groups are kept.
          channels.addAll(smsGroup.channels)
        }
        return channels
      }
      22 -> {
        val groups: Collection<CompanySmsGroup> = p1 as Collection<CompanySmsGroup>
        // associateBy keeps the last group for a repeated jid: groups a→"x" then a→"y" give
        // {a="y"}.
        return groups.associateBy { it.jid }.mapValues { it.value.name }
      }
      23 -> {
        val matchingChat: ChatWithContact = p1 as ChatWithContact
        return matchingChat.chat
      }
      24 -> {
        val groups: Collection<CompanySmsGroup> = p1 as Collection<CompanySmsGroup>
        return groups.associateBy { it.jid }.mapValues { it.value.name }
      }
      25 -> {
        return (p1 as List<Contact>?)
      }
      26 -> {
        val entry: CompanySmsGroup = p1 as CompanySmsGroup
        val jids = entry.memberJids
        return jids
      }
      27 -> {
        val localResult: Contact = p1 as Contact
        return localResult.jid
      }
      28 -> {
        val localResult_: Contact = p1 as Contact
        // ofNullable turns a null jid into an empty Optional instead of throwing, unlike case 27
        // which returns the jid as is.
        return Optional.ofNullable<Any>(localResult_.jid)
      }
      else -> { return ((p1 as Pair<*, *>).second as Boolean?)
      }
    }
  }
}
