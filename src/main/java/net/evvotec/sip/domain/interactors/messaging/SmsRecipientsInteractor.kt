/*
 * Manages the provisional list of SMS/MMS recipients and turns it into group MMS chats, company
 * SMS chats and chat lookups. The list is stored in the manage-chat repository and is the shared
 * state here: the add, toggle, remove and lookup methods each load it before acting on it. Adding
 * a recipient is refused when its phone number is already in the list or when nine recipients are
 * already listed. Group MMS creation derives a name from the participants when none is given, asks
 * the messaging repository for the group, then stores it locally as a GROUP_MMS chat. The other
 * members pass calls straight through to a repository or use case.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.net.Uri
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.CompositeContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactHasSmsSuitablePhoneFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.FieldsSearchStringMatcher
import net.evvotec.sip.domain.model.contact.newcontact.filters.NoCurrentUserFilter
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase
import net.evvotec.sip.utils.extensions.toRxJava3Completable
import net.evvotec.sip.utils.extensions.toRxJava3Single
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils

class SmsRecipientsInteractor(
    private val contactRepository: IContactRepository,
    private val contactsFilterFactory: ContactsFilterFactory,
    private val createSmsJidUseCase: CreateSmsJidUseCase,
    private val chatRepository: IChatRepository,
    private val messagingRepository: IMessagingRepository,
    private val manageChatRepository: IManageChatRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val configurationRepository: IConfigurationRepository,
    private val countryCodeRepository: ICountryCodeRepository
) : ISmsRecipientsInteractor {

    /**
     * Raised when the provisional list already holds a contact with the same phone number string.
     */
    class PhoneNumberAlreadyExistsException : Throwable()
    /**
     * Carries the participant cap (nine at each call site here) so the caller can report it.
     */
    class TooManyGroupMmsChannelParticipantsException(val maxParticipants: Int) : Throwable()

    override fun getCurrentUser(): Single<ActiveDirectoryContact> {
        return contactRepository.getCurrentUser()
    }

    /**
     * Only zero counts as unset; any other value the configuration returns, including a negative
     * one, is passed through unchanged.
     */
    override fun getSmsExtensionLength(): Int {
        // Falls back to 6 when the configuration has no value
        return configurationRepository.getExtensionLength()
            .takeUnless { length -> length == 0 }
            ?: 6
    }

    override fun loadSmsChannels() = messagingRepository.getCompanySmsGroups()

    /**
     * The name and the contacts' phone numbers exactly as stored go to the messaging repository,
     * which returns the group entity. That entity's jid, name, description and owner phones are
     * then saved as a GROUP_MMS chat. A failure of that local save is swallowed by
     * onErrorComplete, so the jid is still emitted; a failure of the current-user lookup or the
     * repository call fails the Single.
     */
    override fun createGroupMmsChannel(
        groupName: String,
        contacts: Collection<ProvisionalSmsChannelContact>
    ): Single<String> = contactRepository.getCurrentUser().map { currentUser ->
            if (groupName.isBlank()) {
                // Without a name the channel is named after its participants: names first, then bare numbers
                val contactNames = mutableListOf(currentUser.displayName)
                val contactPhoneNumbers = mutableListOf<String>()
                // A contact with a non-blank display name adds that name; otherwise its
                // digits-only number is used, and a contact whose stripped number is null is left
                // out of the name entirely.
                contacts.forEach { contact ->
                    contact.displayName
                        ?.takeIf { name -> name.isNotBlank() }
                        ?.let { name -> contactNames.add(name) }
                        ?: PhoneUtils.stripNonDigits(contact.phoneNumber)?.let(contactPhoneNumbers::add)
                }
                // Names and numbers are sorted separately so names come first whatever order
                // contacts were picked in; the sort is plain case-sensitive string order. Example:
                // current user "Zoe" plus contacts "adam" and an unnamed "+1 555 010" gives names
                // ["Zoe", "adam"] and numbers ["1555010"].
                contactNames.sort()
                contactPhoneNumbers.sort()
                val ownerNames = buildList{
                    addAll(contactNames)
                    addAll(contactPhoneNumbers)
                }.joinToString(TextUtil.COMMA + " ")
                // The stripped digits only shape the generated name; the repository still receives
                // each contact's original phoneNumber.
                ownerNames to contacts.map { contact -> contact.phoneNumber }
            } else {
                groupName to contacts.map { contact -> contact.phoneNumber }
            }
        }.flatMap { (groupName, phoneNumbers) ->
            (messagingRepository.getMessagesWithAttachments(groupName, phoneNumbers) as Single<GroupMmsEntity>)
        }.flatMap { groupMmsEntity ->
            chatRepository.updateChat(
                groupMmsEntity.chatJid,
                groupMmsEntity.name,
                groupMmsEntity.description,
                groupMmsEntity.chatOwnerPhones,
                ChatMode.GROUP_MMS
            )
                .onErrorComplete()
                .toSingleDefault(groupMmsEntity.chatJid)
        }

    /**
     * Empties the provisional list that the add, toggle and load methods read.
     */
    override fun clearRecipients(): Completable {
        return manageChatRepository.clearProvisionalContacts().toRxJava3Completable()
    }

    override fun isJapaneseLocale(): Boolean {
        return configurationRepository.isJapaneseLocale()
    }

    override fun createSmsJid(phoneNumber: String): Single<String> {
        return createSmsJidUseCase.createSmsJid(phoneNumber)
    }

    override fun getDetectedCountryCode(): String {
        // A null detected country code becomes an empty string.
        return countryCodeRepository.getDetectedCountryCode().orEmpty()
    }

    /**
     * The duplicate check runs before the cap check. With nine contacts already listed, a repeated
     * number fails with PhoneNumberAlreadyExistsException and a new number fails with
     * TooManyGroupMmsChannelParticipantsException(9).
     */
    override fun addProvisionalSmsChannelContact(contact: ProvisionalSmsChannelContact): Completable {
        return manageChatRepository.loadProvisionalContacts().toRxJava3Single().map { it!! }
            .flatMapCompletable { contacts ->
                val isPhoneNumberExists = contacts.any{ c -> c.phoneNumber == contact.phoneNumber }

                when {
                    isPhoneNumberExists -> Completable.error( PhoneNumberAlreadyExistsException())
                    contacts.size >= 9 ->
                        Completable.error(TooManyGroupMmsChannelParticipantsException(9))
                    else -> manageChatRepository.addProvisionalContact(contact).toRxJava3Completable()
                }
            }
    }

    /**
     * Matches the given URI against each provisional contact's photoUri, not against its phone
     * number.
     */
    override fun isProvisionalSmsChannelContact(contactUri: Uri): Single<Boolean> {
        return manageChatRepository.loadProvisionalContacts().toRxJava3Single().map { it!! }
            .flatMap { contacts->
                Single.just(contacts.any { contact -> contact.photoUri == contactUri })
            }
    }

    /**
     * The current user's id is resolved first, then contacts are observed through three combined
     * filters: the current user is excluded, only contacts with a phone accepted by the factory's
     * SMS filter remain, and the remaining fields must match searchString.
     */
    override fun searchContacts(searchString: String): Flowable<out List<Contact>> =
        contactRepository.getCurrentUserDelegate().getUserId()
            .flatMapPublisher { currentUser ->
                val filter = CompositeContactsFilter(
                    listOf(
                        NoCurrentUserFilter(currentUser),
                        ContactHasSmsSuitablePhoneFilter(contactsFilterFactory.smsSuitablePhonesFilter),
                        ContactMatchSearchPatternFilter(searchString?.let { pattern ->
                            FieldsSearchStringMatcher(pattern)
                        })
                    )
                )

                contactRepository.observeContacts(filter)
            }

    /**
     * Unlike group MMS creation, a failure of the local updateChat here is not swallowed. The
     * group link is added only after updateChat completes, and the new chat's jid is emitted last.
     */
    override fun createCompanySmsChat(
        phoneNumber: String,
        groupId: String
    ) = messagingRepository.createCompanySmsChat(phoneNumber, phoneNumber, groupId)
        // Stored as a company-number chat and linked to the group (groupId is its jid), so it
        // is listed under the group, not as a regular chat.
        .flatMap { chatJid ->
            chatRepository.updateChat(chatJid, phoneNumber, "", listOf(groupId), ChatMode.COMPANY_NUMBER)
                .andThen(chatRepository.addCompanySmsGroupChats(groupId, listOf(chatJid)))
                .toSingleDefault(chatJid)
        }

    /**
     * Returns the stored provisional contacts as they are, without resolving them into chats.
     */
    override fun loadRecipientsLazy(): Single<Collection<ProvisionalSmsChannelContact>> {
        return manageChatRepository.loadProvisionalContacts().toRxJava3Single().map { it!! }
    }

    /**
     * Each provisional number is turned into an SMS jid, the current user's jid is appended, and
     * the chats for those jids are loaded. flatMapSingle does not keep source order, so jids can
     * follow completion order rather than list order. An empty list loads only the current user's
     * chat.
     */
    override fun loadSelectedRecipients(): Single<List<Chat>> =
        contactRepository.getCurrentUser()
            .map { it.jid }
            .flatMap { currentUserJid ->
                manageChatRepository.loadProvisionalContacts().toRxJava3Single().map { it!! }
                    .flatMap { contacts ->
                        Observable.fromIterable(contacts)
                            .flatMapSingle { contact ->
                                createSmsJidUseCase.createSmsJid(contact.phoneNumber)
                            }
                            .toList()
                    }
                    .map { chatIds ->
                        chatIds.add(currentUserJid)
                        chatIds
                    }
            }
            .flatMap { chatIds -> chatRepository.loadChats(chatIds) }

    /**
     * Toggles a contact. An equal contact already in the list is removed; any other is added,
     * subject to the duplicate-number and cap checks. The emitted Boolean is true when the contact
     * was added and false when it was removed. Example: with nine contacts listed, toggling one of
     * them removes it, while toggling a new one errors.
     */
    override fun changeSmsChannelContactProvisioningState(contact: ProvisionalSmsChannelContact): Single<Pair<ProvisionalSmsChannelContact, Boolean>> {
        return manageChatRepository.loadProvisionalContacts().toRxJava3Single().map { it!! }
            .flatMap { contacts ->
                val isContactExists = contacts.any { c -> c == contact }
                // The number check applies only when no equal contact exists, so a contact that
                // differs in other fields but shares a listed number is rejected rather than
                // toggled.
                val isPhoneNumberExists = !isContactExists && contacts.any{ c -> c.phoneNumber == contact.phoneNumber }

                when {
                    isPhoneNumberExists -> Single.error(
                        PhoneNumberAlreadyExistsException()
                    )
                    // The cap applies only to additions; removing from a full list is still
                    // allowed.
                    !isContactExists && (contacts.size >= 9)-> Single.error(
                        TooManyGroupMmsChannelParticipantsException(
                            9
                        )
                    )
                    else -> Single.just(isContactExists)
                }
            }
            .flatMap { isExists ->
                (if (isExists) {
                    manageChatRepository.removeProvisionalContact(contact).toRxJava3Completable()
                } else {
                    manageChatRepository.addProvisionalContact(contact).toRxJava3Completable()
                }).toSingleDefault(contact to !isExists)
            }
    }

    /**
     * Only the first contact whose photoUri equals the URI is removed. When none matches, the list
     * is left as it is and the Completable completes without error.
     */
    override fun removeProvisionalSmsChannelContact(contactUri: Uri): Completable {
        return manageChatRepository.loadProvisionalContacts().toRxJava3Single().map { it!! }
            .flatMapCompletable { contacts ->
                val contact = contacts.firstOrNull { contact -> contact.photoUri == contactUri }
                if (contact != null) {
                    manageChatRepository.removeProvisionalContact(contact).toRxJava3Completable()
                } else {
                    Completable.complete()
                }
            }
    }
}
