/*
 * Runs one of two list computations when call is invoked, chosen by an operation code. One builds
 * the member ids for a set of contacts plus the own member. The other reconciles local chat mute
 * statuses with a list of muted chat JIDs into chats to mute, chats to unmute and statuses to
 * store. Inputs are captured in the constructor, and no work is done until call runs.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.domain.extensions.ContactExtensions;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.domain.model.messaging.NotSyncedMuteStatuses;

public final class MuteStatusSyncCallable implements Callable {
    public final int operation;
    public final Collection collection;
    public final Object source;

    public MuteStatusSyncCallable(int operation, Object obj, Collection collection) {
        this.operation = operation;
        this.collection = collection;
        this.source = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.operation) {
            case 0:
                Iterable contacts = (Iterable) this.collection;
                // collectionSizeOrDefault presizes the list with the collection's size, or with 10
                // for a plain Iterable.
                ArrayList memberIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(contacts, 10));
                for (Contact contact : (Iterable<Contact>) contacts) {
                    memberIds.add(ContactExtensions.toMemberId(contact));
                }
                ArrayList result = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) memberIds);
                // The own member id is appended after the contacts' ids, so it is present even
                // when the contact list is empty.
                result.add(((ManageChatInteractor) this.source).getOwnMemberId());
                return result;
            default:
                // Splits the local mute statuses against the given list of muted chats into
                // chats to mute, chats to unmute and statuses to store
                ArrayList toMute = new ArrayList();
                ArrayList toUnmute = new ArrayList();
                ArrayList toUpdate = new ArrayList();
                Collection remoteMutedJids = (Collection) this.source;
                Iterator iterator = this.collection.iterator();
                outer:
                while (iterator.hasNext()) {
                    ChatMuteStatus chatMuteStatus = (ChatMuteStatus) iterator.next();
                    String chatJid = chatMuteStatus.getChatJid();
                    boolean isMuted = chatMuteStatus.getMuteStatus().isMuted();
                    boolean isSynced = chatMuteStatus.getMuteStatus().isSynced();
                    // For a matching remote JID: a status whose muted and synced flags differ is
                    // stored as muted and synced. A status with both flags false goes to toUnmute,
                    // and one with both flags true needs nothing.
                    Iterator remoteIterator = remoteMutedJids.iterator();
                    while (remoteIterator.hasNext()) {
                        if (((String) remoteIterator.next()).equals(chatJid)) {
                            if (isSynced != isMuted) {
                                toUpdate.add(new ChatMuteStatus(chatJid, new MuteStatus(true, true)));
                            } else if (!isMuted) {
                                toUnmute.add(chatJid);
                            }
                            // Removing the matched JID from the collection held in source means
                            // the closing loop sees only remote JIDs with no local status, and
                            // stores each as muted and synced. That collection is changed for the
                            // caller.
                            remoteIterator.remove();
                            continue outer;
                        }
                    }
                    // For a chat missing from the remote list, equal flags are stored as unmuted
                    // and synced, a muted unsynced chat goes to toMute, and an unmuted synced chat
                    // is left out. Example: local A (muted, unsynced) with remote [B] gives toMute
                    // [A] and toUpdate [B muted and synced].
                    if (isMuted == isSynced) {
                        toUpdate.add(new ChatMuteStatus(chatJid, new MuteStatus(false, true)));
                    } else if (isMuted) {
                        toMute.add(chatJid);
                    }
                }
                for (String remoteJid : (Collection<String>) remoteMutedJids) {
                    toUpdate.add(new ChatMuteStatus(remoteJid, new MuteStatus(true, true)));
                }
                return new NotSyncedMuteStatuses(toMute, toUnmute, toUpdate);
        }
    }
}
