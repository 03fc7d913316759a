/*
 * Supplies an IXmppConnectionFactory, implemented by XmppConnectionFactory, from four inputs:
 * global storage, system settings, an XMPP analytics helper and app configuration. The analytics
 * helper comes through the concrete XmppAnalyticsHelper_Factory, while the other three use
 * Provider fields. get() resolves them in field order but passes them to the constructor in a
 * different order, with app configuration before the analytics helper.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionFactory;
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionFactory;
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper;
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper_Factory;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideXmppConnectionFactoryFactory implements Factory<IXmppConnectionFactory> {
    public final Provider<IGlobalStorage> globalStorageProvider;

    public final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;

    /**
     * Concrete generated factory for XmppAnalyticsHelper, used directly rather than through
     * Provider; its get() supplies the helper.
     */
    public final XmppAnalyticsHelper_Factory xmppAnalyticsHelperProvider;

    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

    public MessagingModule_ProvideXmppConnectionFactoryFactory(MessagingModule module,
            Provider<IGlobalStorage> globalStorageProvider,
            Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider,
            XmppAnalyticsHelper_Factory xmppAnalyticsHelperProvider,
            Provider<IAppConfigRepository> appConfigRepositoryProvider) {
        this.globalStorageProvider = globalStorageProvider;
        this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
        this.xmppAnalyticsHelperProvider = xmppAnalyticsHelperProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    @Override
    public IXmppConnectionFactory get() {
        IGlobalStorage globalStorage = globalStorageProvider.get();
        ISystemSettingsRepository systemSettingsRepository = systemSettingsRepositoryProvider.get();
        // Resolved third, yet passed fourth to the constructor below.
        XmppAnalyticsHelper xmppAnalyticsHelper = xmppAnalyticsHelperProvider.get();
        IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
        // Constructor order is storage, system settings, app configuration, then analytics helper,
        // which differs from the resolution order above; keep it in step with the
        // XmppConnectionFactory signature.
        return new XmppConnectionFactory(globalStorage, systemSettingsRepository, appConfigRepository, xmppAnalyticsHelper);
    }
}
