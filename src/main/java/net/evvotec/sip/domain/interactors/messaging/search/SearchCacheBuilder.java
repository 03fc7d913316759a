/*
 * A Callable that creates a new ContactsCache from the interactor's provider and fills it with
 * jids taken from the items. Kind 0 reads the items as FoundPublicChannel and adds each channel's
 * participant jids. Any other kind reads them as Chat.
 */
package net.evvotec.sip.domain.interactors.messaging.search;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCache;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel;

public final class SearchCacheBuilder implements Callable {
    public final int kind;
    public final SearchOverChannelsInteractor interactor;
    /**
     * The element type must match kind, or iteration fails with ClassCastException. An empty
     * collection returns the new cache with nothing added.
     */
    public final Collection items;

    public SearchCacheBuilder(SearchOverChannelsInteractor searchOverChannelsInteractor, Collection collection, int i) {
        this.kind = i;
        this.interactor = searchOverChannelsInteractor;
        this.items = collection;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                SearchOverChannelsInteractor searchOverChannelsInteractor = this.interactor;
                ContactsCache contactsCache = searchOverChannelsInteractor.contactsCacheProvider.create();
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    contactsCache.addJids(((FoundPublicChannel) it.next()).getParticipantJids());
                }
                return contactsCache;
            default:
                SearchOverChannelsInteractor searchOverChannelsInteractor2 = this.interactor;
                ContactsCache contactsCache2 = searchOverChannelsInteractor2.contactsCacheProvider.create();
                Iterator it2 = this.items.iterator();
                while (it2.hasNext()) {
                    Chat chat = (Chat) it2.next();
                    // For example, a group with members a and b adds both a and b, while a
                    // one-to-one chat adds only its own jid.
                    if (chat.isGroup()) {
                        contactsCache2.addJids(chat.getMemberJids());
                    } else {
                        contactsCache2.addJid(chat.getJid());
                    }
                }
                return contactsCache2;
        }
    }
}
