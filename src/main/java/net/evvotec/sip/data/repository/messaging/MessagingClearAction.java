/*
 * When called as an rx Action0, performs a clearing step chosen by the type code. The target is
 * cast to ChatMarkAsUnreadSignRepository for type 0, which holds the lock on signsByChat while it
 * runs, and to PresenceRepository for any other type, which restarts presence updates.
 */
package net.evvotec.sip.data.repository.messaging;

import java.util.Iterator;

import kotlin.collections.EmptyList;

import rx.functions.Action0;

public final class MessagingClearAction implements Action0 {

    public final int type;
    public final Object target;

    public MessagingClearAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.type) {
            case 0:
                ChatMarkAsUnreadSignRepository chatMarkAsUnreadSignRepository = (ChatMarkAsUnreadSignRepository) this.target;
                EmptyList emptyList = EmptyList.INSTANCE;
                synchronized (chatMarkAsUnreadSignRepository.signsByChat) {
                    Iterator it = emptyList.iterator();
                    while (it.hasNext()) {
                        chatMarkAsUnreadSignRepository.signsByChat.remove((String) it.next());
                    }
                }
                return;
            default:
                PresenceRepository presenceRepository = (PresenceRepository) this.target;
                // The stored subscription is set to null before startPresenceUpdates runs, so the
                // restart begins with no subscription recorded on the repository.
                presenceRepository.presenceSubscription = null;
                presenceRepository.startPresenceUpdates();
                return;
        }
    }
}
