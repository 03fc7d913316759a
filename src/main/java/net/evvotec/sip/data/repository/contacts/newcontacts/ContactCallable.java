/*
 * Runs one of two deferred lookups as a Callable, and the mode passed at construction picks which
 * one. Mode 0 casts the target to a CurrentUserRepoDelegate and yields its current user id. Any
 * other mode casts the target to a list of contact entities and yields their identities. The
 * target is cast on every call, so it must match the mode.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity;

public final class ContactCallable implements Callable {
    public final int mode;
    public final Object target;

    public ContactCallable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws CurrentUserRepoDelegate.UserIdentityNotObtained {
        switch (this.mode) {
            case 0:
                String str = ((CurrentUserRepoDelegate) this.target).getCurrentUserId();
                if (str != null) {
                    return str;
                }
                // A null id becomes an exception, so mode 0 never returns null to the caller.
                throw new CurrentUserRepoDelegate.UserIdentityNotObtained();
            default:
                List list = (List) this.target;
                // The result list is presized to the list's size, and order is kept. Three
                // entities yield three identities in the same order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((ContactADEntity) it.next()).getIdentity());
                }
                return arrayList;
        }
    }
}
