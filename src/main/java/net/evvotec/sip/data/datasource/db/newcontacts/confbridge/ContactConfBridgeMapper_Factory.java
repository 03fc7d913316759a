/*
 * Dagger factory that builds a ContactConfBridgeMapper from the IPhoneParser supplied by the
 * injected provider.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.confbridge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactConfBridgeMapper_Factory implements Factory<ContactConfBridgeMapper> {
    public final Provider<IPhoneParser> parserProvider;

    public ContactConfBridgeMapper_Factory(Provider<IPhoneParser> provider) {
        this.parserProvider = provider;
    }

    @Override
    public ContactConfBridgeMapper get() {
        // No instance is cached: each get requests a parser and constructs a new mapper.
        return new ContactConfBridgeMapper(this.parserProvider.get());
    }
}
