/*
 * Builds a new EditedPersonalContactDataMapper on each get() call from whatever IPhoneParser the
 * stored provider returns at that moment; the constructor only keeps the provider, so the parser
 * is looked up only when a mapper is requested.
 */
package net.evvotec.sip.ui.mvp.model.contact.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditedPersonalContactDataMapper_Factory implements Factory<EditedPersonalContactDataMapper> {
    public final Provider<IPhoneParser> phoneParserProvider;

    public EditedPersonalContactDataMapper_Factory(Provider<IPhoneParser> provider) {
        this.phoneParserProvider = provider;
    }

    @Override
    public final EditedPersonalContactDataMapper get() {
        return new EditedPersonalContactDataMapper(this.phoneParserProvider.get());
    }
}
