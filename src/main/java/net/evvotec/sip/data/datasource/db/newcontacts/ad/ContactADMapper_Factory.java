/*
 * Dagger factory that builds a ContactADMapper using the IPhoneParser from the injected provider.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ContactADMapper_Factory implements Factory<ContactADMapper> {
    public final Provider<IPhoneParser> parserProvider;

    public ContactADMapper_Factory(Provider<IPhoneParser> provider) {
        this.parserProvider = provider;
    }

    @Override
    public ContactADMapper get() {
        // The parser is requested from the provider each time, and a new mapper is returned.
        return new ContactADMapper(this.parserProvider.get());
    }
}
