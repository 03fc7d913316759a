package net.evvotec.sip.data.repository.messaging;

import java.util.Objects;

import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache;
import net.evvotec.sip.data.datasource.storages.cache.IManageChatCache;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact;
import net.evvotec.sip.domain.repository.messaging.IManageChatRepository;

import rx.Completable;
import rx.Single;

/**
 * Thin repository over two caches. Most methods wrap a cache call in an rx Completable or Single,
 * so nothing happens until subscription. clearPendingChat and saveInteractingChat act at once.
 */
public class ManageChatRepository implements IManageChatRepository {
    public final IInteractingChatsCache interactingChatsCache;
    public final IManageChatCache manageChatCache;

    public ManageChatRepository(IInteractingChatsCache iInteractingChatsCache, IManageChatCache iManageChatCache) {
        this.interactingChatsCache = iInteractingChatsCache;
        this.manageChatCache = iManageChatCache;
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable addProvisionalSmsContact(ProvisionalSmsChannelContact provisionalSmsChannelContact) {
        // Kind 1 makes the action add the contact; kind 0 would remove it.
        return Completable.fromAction(new ContactSmsChannelAction(this, provisionalSmsChannelContact, 1));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable clearChatsCache() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        // A null cache fails here, when the Completable is built, rather than later inside the
        // action.
        Objects.requireNonNull(iManageChatCache);
        return Completable.fromAction(new ChatCacheClearAction(iManageChatCache, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final void clearPendingChat(String str) {
        // Runs immediately on the interacting-chats cache, unlike the deferred methods.
        this.interactingChatsCache.unmarkPending(str);
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable contactSmsChannelAction(String str, String str2, boolean z) {
        return Completable.fromAction(new ChatCacheUpdateAction(this, str, str2, z));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single getInteractingChats() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 0 reads the interacting chats from the manage-chat cache.
        return Single.i(new ManageChatCacheCallable(iManageChatCache, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable initMessageRequest(Contact contact) {
        return Completable.fromAction(new MessagingActionTask(5, this, contact));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable invalidateContactSmsChannelAction(String str) {
        // Kind 0 removes the chat from the interacting chats.
        return Completable.fromAction(new ChatCacheStringAction(this, str, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single loadInteractingChats() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 2 reads the cache's message notifications.
        return Single.i(new ManageChatCacheCallable(iManageChatCache, 2));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single loadMessageNotifications() {
        return Single.i(new MessagingValueCallable(this, 3));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable loadNotificationChannel() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 2 clears the provisional channel.
        return Completable.fromAction(new ChatCacheClearAction(iManageChatCache, 2));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Single loadProvisionalSmsContact() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 1 reads the provisional channel.
        return Single.i(new ManageChatCacheCallable(iManageChatCache, 1));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable removeProvisionalSmsContact(ProvisionalSmsChannelContact provisionalSmsChannelContact) {
        // Kind 0 removes the contact.
        return Completable.fromAction(new ContactSmsChannelAction(this, provisionalSmsChannelContact, 0));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final void saveInteractingChat(String str) {
        this.interactingChatsCache.markPending(str);
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable setInteractingChat(String str) {
        // Kind 1 sets the pending chat id in the manage-chat cache; the interacting-chats cache is
        // not touched.
        return Completable.fromAction(new ChatCacheStringAction(this, str, 1));
    }

    @Override // net.evvotec.sip.domain.repository.messaging.IManageChatRepository
    public final Completable updateProvisionalChannel() {
        IManageChatCache iManageChatCache = this.manageChatCache;
        Objects.requireNonNull(iManageChatCache);
        // Kind 1 resets the pending contact.
        return Completable.fromAction(new ChatCacheClearAction(iManageChatCache, 1));
    }
}
