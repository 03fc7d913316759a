/*
 * Builds a new UiContactsDataMapper on each get() call from the SmsSuitablePhonesFilter its
 * provider returns at that moment; the constructor only stores the provider, so the filter is
 * fetched only when a mapper is requested.
 */
package net.evvotec.sip.ui.mvp.model.contact.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UiContactsDataMapper_Factory implements Factory<UiContactsDataMapper> {
    public final Provider<SmsSuitablePhonesFilter> filterProvider;

    public UiContactsDataMapper_Factory(Provider<SmsSuitablePhonesFilter> provider) {
        this.filterProvider = provider;
    }

    @Override
    public final UiContactsDataMapper get() {
        return new UiContactsDataMapper(this.filterProvider.get());
    }
}
