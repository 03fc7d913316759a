/*
 * Applies a batch of chat mute statuses to ChatMuteStatusRepository.muteStatuses when called as an
 * rx Action0. Argument order in the constructor picks the operation: (collection, repository) sets
 * type 0, which adds or replaces entries from ChatMuteStatus objects, and (repository, collection)
 * sets type 1, which removes the chats whose jids the collection holds.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import net.evvotec.sip.domain.model.messaging.ChatMuteStatus;

import rx.functions.Action0;

public final class MuteStatusUpdateAction implements Action0 {

    public final int type;
    public final Collection statuses;
    public final ChatMuteStatusRepository repository;

    public MuteStatusUpdateAction(Collection collection, ChatMuteStatusRepository chatMuteStatusRepository) {
        this.type = 0;
        this.statuses = collection;
        this.repository = chatMuteStatusRepository;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.type) {
            case 0:
                Collection collection = this.statuses;
                ChatMuteStatusRepository chatMuteStatusRepository = this.repository;
                Iterable iterable = (Iterable) collection;
                // The capacity comes from Kotlin's mapCapacity for the collection size and is
                // raised to at least 16, so a three-status batch still gets 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                // If two statuses share a chat jid, the later one in iteration order wins.
                for (ChatMuteStatus chatMuteStatus : (Iterable<ChatMuteStatus>) iterable) {
                    linkedHashMap.put(chatMuteStatus.getChatJid(), chatMuteStatus.getMuteStatus());
                }
                // The map is built before locking, so the shared lock is held only for the single
                // putAll.
                synchronized (chatMuteStatusRepository.muteStatuses) {
                    chatMuteStatusRepository.muteStatuses.putAll(linkedHashMap);
                }
                break;
            default:
                ChatMuteStatusRepository chatMuteStatusRepository2 = this.repository;
                Collection collection2 = this.statuses;
                synchronized (chatMuteStatusRepository2.muteStatuses) {
                    // Here the collection must hold jid strings; all removals happen under one
                    // hold of the lock.
                    Iterator it = ((Iterable) collection2).iterator();
                    while (it.hasNext()) {
                        chatMuteStatusRepository2.muteStatuses.remove((String) it.next());
                    }
                }
                break;
        }
    }

    public MuteStatusUpdateAction(ChatMuteStatusRepository chatMuteStatusRepository, Collection collection) {
        this.type = 1;
        this.repository = chatMuteStatusRepository;
        this.statuses = collection;
    }
}
