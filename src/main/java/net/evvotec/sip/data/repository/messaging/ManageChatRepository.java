/*
 * Implements the manage-chat repository over two caches: one that tracks which chats are pending,
 * and one that holds picked contacts, a provisional channel, provisional SMS contacts and the last
 * deleted participant. Most calls hand the work to small action or callable classes whose int kind
 * selects the cache operation, such as 0, 1 or 2 for ChatCacheClearAction. Because those run only
 * on subscription, each new subscription repeats the cache read or write.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.Objects;

import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache;
import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.exceptions.ParticipantNotFound;
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact;
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository;

import rx.Completable;
import rx.Single;

/**
 * Thin repository over two caches. Most methods wrap a cache call in an rx Completable or Single,
 * so nothing happens until subscription. markChatPending and unmarkChatPending act at once.
 */
public class ManageChatRepository implements IManageChatRepository {
    /**
     * Used only by markChatPending and unmarkChatPending.
     */
    public final IInteractingChatsCache interactingChatsCache;
    public final IManageChatCache manageChatCache;

    public ManageChatRepository(IInteractingChatsCache iInteractingChatsCache, IManageChatCache iManageChatCache) {
        this.interactingChatsCache = iInteractingChatsCache;
        this.manageChatCache = iManageChatCache;
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable addProvisionalContact(ProvisionalSmsChannelContact provisionalSmsChannelContact) {
        // Kind 1 makes ContactSmsChannelAction add the contact.
        return Completable.fromAction(new ContactSmsChannelAction(this, provisionalSmsChannelContact, 1));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable clearPickedContacts() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        // requireNonNull throws at the time this method is called, before any Completable is
        // built.
        Objects.requireNonNull(iManageChatCache);
        return Completable.fromAction(new ChatCacheClearAction(iManageChatCache, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final void unmarkChatPending(String chatJid) {
        // Runs on the calling thread and returns nothing, so a caller cannot chain or delay it
        // like the rx methods.
        this.interactingChatsCache.unmarkPending(chatJid);
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable saveChannelInfo(String str, String str2, boolean z) {
        // Name, description and flag are captured now but written to the cache on subscription, so
        // subscribing twice writes twice.
        return Completable.fromAction(new ChatCacheUpdateAction(this, str, str2, z));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single getPickedContacts() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 0 reads the picked contacts from the manage-chat cache.
        return Single.fromCallable(new ManageChatCacheCallable(iManageChatCache, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable addContactToChannel(Contact contact) {
        // The lambda reads manageChatCache when it runs, and the contact is added to the picked
        // contacts.
        return Completable.fromAction(() -> this.manageChatCache.addPickedContact(contact));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable removeContactFromChannel(String str) {
        // Kind 0 removes the contact from the picked contacts.
        return Completable.fromAction(new ChatCacheStringAction(this, str, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single loadProvisionalContacts() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 2 reads the cache's provisional SMS contacts.
        return Single.fromCallable(new ManageChatCacheCallable(iManageChatCache, 2));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single getDeletedParticipant() {
        // A null jid fails the Single with ParticipantNotFound instead of yielding null.
        return Single.fromCallable(() -> {
            String jid = this.manageChatCache.getDeletedParticipantJid();
            if (jid != null) {
                return jid;
            }
            // Example: a cache with no deleted jid gives subscribers an error of
            // ParticipantNotFound with this message.
            throw new ParticipantNotFound("Last deleted participant jid is empty");
        });
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable clearProvisionalChannel() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 2 falls to ChatCacheClearAction's default branch, which clears the provisional
        // channel.
        return Completable.fromAction(new ChatCacheClearAction(iManageChatCache, 2));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single getProvisionalChannel() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 1 makes ManageChatCacheCallable return the provisional channel.
        return Single.fromCallable(new ManageChatCacheCallable(iManageChatCache, 1));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable removeProvisionalContact(ProvisionalSmsChannelContact provisionalSmsChannelContact) {
        // Kind 0 makes ContactSmsChannelAction remove the contact.
        return Completable.fromAction(new ContactSmsChannelAction(this, provisionalSmsChannelContact, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final void markChatPending(String chatJid) {
        // Acts at once, with no subscription needed.
        this.interactingChatsCache.markPending(chatJid);
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable setDeletedParticipant(String str) {
        // Kind 1 sets the deleted participant jid in the manage-chat cache; the interacting-chats
        // cache is not touched.
        return Completable.fromAction(new ChatCacheStringAction(this, str, 1));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable clearProvisionalContacts() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 1 clears the provisional SMS contacts.
        return Completable.fromAction(new ChatCacheClearAction(iManageChatCache, 1));
    }
}
