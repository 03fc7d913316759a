/*
 * Supplier whose result depends on type. With 0 it returns source cast to a List. With any other
 * value it treats source as a FeaturesRepository and returns the result of getUserLicenses from
 * its user profile API.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl;

import io.reactivex.rxjava3.functions.Supplier;

import java.util.List;

import net.evvotec.sip.data.repository.features.FeaturesRepository;

public final class ContactsStorageSupplier implements Supplier {
    public final int type;
    public final Object source;

    public ContactsStorageSupplier(Object obj, int type) {
        this.type = type;
        this.source = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                // source must match type, or the cast throws ClassCastException.
                return (List) this.source;
            default:
                return ((FeaturesRepository) this.source).getUserProfileApi$ringscape_app().getUserLicenses();
        }
    }
}
