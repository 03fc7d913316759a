/*
 * Kotlin function object that forwards an ArrayMap of relation keys to one of three relationship
 * loaders on the contact DAO. The type code chosen at construction decides which loader runs.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactADDaoMapFunction implements Function1 {
    // Selects which relation loader of the DAO is run
    public final int type;
    public final ContactADDao_Impl dao;

    public ContactADDaoMapFunction(ContactADDao_Impl dao, int type) {
        this.type = type;
        this.dao = dao;
    }

    @Override
    public Object invoke(Object o) {
        // A non-ArrayMap argument fails here with a ClassCastException.
        ArrayMap arrayMap = (ArrayMap) o;
        switch (this.type) {
            case 0:
                this.dao.__fetchRelationshipPrimaryPhoneNumbers(arrayMap);
                return Unit.INSTANCE;
            case 1:
                this.dao.__fetchRelationshipPhones(arrayMap);
                return Unit.INSTANCE;
            default:
                // Any type other than 0 or 1 loads favorites, so unknown codes fall through to
                // this loader.
                this.dao.__fetchRelationshipFavorites(arrayMap);
                return Unit.INSTANCE;
        }
    }
}
