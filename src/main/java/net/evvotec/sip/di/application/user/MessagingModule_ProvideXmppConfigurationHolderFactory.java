/*
 * Supplies an XmppConfigurationHolder built around an IGlobalStorage fetched from its provider on
 * each get() call; nothing is logged and a new holder is returned every time.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.xmpp.gateways.XmppConfigurationHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideXmppConfigurationHolderFactory implements Factory<XmppConfigurationHolder> {
    public final Provider<IGlobalStorage> globalStorageProvider;

    public MessagingModule_ProvideXmppConfigurationHolderFactory(MessagingModule module,
        Provider<IGlobalStorage> globalStorageProvider) {
        this.globalStorageProvider = globalStorageProvider;
    }

    @Override
    public XmppConfigurationHolder get() {
        // Storage is resolved per call, so each holder receives whatever instance the storage
        // provider returns at that moment.
        IGlobalStorage globalStorage = globalStorageProvider.get();
        return new XmppConfigurationHolder(globalStorage);
    }
}
