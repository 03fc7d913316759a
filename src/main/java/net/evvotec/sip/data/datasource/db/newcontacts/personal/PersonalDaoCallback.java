/*
 * Adapts one of four ContactPersonalDao_Impl relation loaders to a Kotlin Function1 so it can be
 * handed over as a callback. kind chooses the loader that receives the ArrayMap argument. Every
 * branch returns Unit.INSTANCE.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.personal;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PersonalDaoCallback implements Function1 {
    // selects which relation of the personal contacts gets loaded
    public final int kind;
    public final ContactPersonalDao_Impl dao;

    public PersonalDaoCallback(ContactPersonalDao_Impl contactPersonalDao_Impl, int i2) {
        this.kind = i2;
        this.dao = contactPersonalDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is cast to ArrayMap without a check, so any other type throws
        // ClassCastException before a loader runs.
        ArrayMap it = (ArrayMap) obj;
        switch (kind) {
            case 0:
                this.dao.loadPrimaryPhones(it);
                return Unit.INSTANCE;
            case 1:
                this.dao.loadFavorites(it);
                return Unit.INSTANCE;
            case 2:
                this.dao.loadEmails(it);
                return Unit.INSTANCE;
            // Values 0, 1 and 2 pick primary phones, favorites and emails; 3 or any other
            // unmatched value loads phones.
            default:
                this.dao.loadPhones(it);
                return Unit.INSTANCE;
        }
    }
}
