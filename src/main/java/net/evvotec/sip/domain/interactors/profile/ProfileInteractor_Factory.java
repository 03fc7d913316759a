/*
 * Supplies ProfileInteractor instances to the dependency graph: the constructor only stores
 * twenty-nine providers, and each call to get() resolves every one of them and passes the results,
 * in the same order, to the ProfileInteractor constructor. Nothing is cached, so every get()
 * builds a new interactor. The stored providers are the only state; they are set once and never
 * reassigned. Unlike the sync factory, construction goes straight through new, with no static
 * create or newInstance helpers.
 */
package net.evvotec.sip.domain.interactors.profile;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.bumptech.glide.Glide;
import com.daldevo.uanalytics.IAnalytics;
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.SipSettingsStorage;
import net.evvotec.sip.data.datasource.storages.preferences.DialogsPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ICallQualityFeedbackPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs;
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository;
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository;
import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository;
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper;
import net.evvotec.sip.domain.interactors.features.FeatureCheckerInteractor;
import net.evvotec.sip.domain.repository.about.IAboutRepository;
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository;
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository;
import net.evvotec.sip.domain.repository.logger.ILoggerRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository;
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentRepository;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;
import net.evvotec.sip.utils.cache.ImageLoaderDiskCache;

/**
 * The empty scope marks the binding as unscoped, which matches get() building a fresh object each
 * time; this factory itself never hands out the same interactor twice. The empty qualifier list
 * means no constructor parameter carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileInteractor_Factory implements Factory<ProfileInteractor> {
    /**
     * Every field is public and final and holds a provider, not a value, so nothing is resolved
     * until get() runs.
     */
    public final Provider<Context> contextProvider;
    /**
     * This field and the next have the same type, IContactRepository, and no qualifier tells them
     * apart, so only position matters. Swapping them in the constructor or in get() would still
     * compile but hand each repository to the other parameter.
     */
    public final Provider<IContactRepository> mContactRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<ICallHistoryRepository> callHistoryRepositoryProvider;
    public final Provider<IVoicemailsRepository> voicemailRepositoryProvider;
    public final Provider<IAgreementRepository> agreementRepositoryProvider;
    public final Provider<IEmergencySettingsRepository> emergencySettingsRepositoryProvider;
    public final Provider<IPresenceRepository> presenceRepositoryProvider;
    public final Provider<IGlobalStorage> globalStorageProvider;
    public final Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider;
    public final Provider<SipSettingsStorage> sipSettingsStorageProvider;
    public final Provider<SipCallStatisticsRepository> sipCallStatisticsRepositoryProvider;
    public final Provider<LocalFilesRepository> localFilesRepositoryProvider;
    public final Provider<IAnalytics> analyticsProvider;
    public final Provider<Glide> glideProvider;
    public final Provider<ImageLoaderDiskCache> imageLoaderDiskCacheProvider;
    public final Provider<DialogsPrefs> dialogsPrefsProvider;
    public final Provider<IConfigurationRepository> configurationRepositoryProvider;
    public final Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider;
    public final Provider<LogoutAnalyticsHelper> logoutAnalyticsHelperProvider;
    public final Provider<ISilentModeRepository> silentModeRepositoryProvider;
    public final Provider<ILoginPrefs> loginPrefsProvider;
    public final Provider<FeatureCheckerInteractor> featureCheckerInteractorProvider;
    public final Provider<ICallingNetworkStorage> callingNetworkStorageProvider;
    public final Provider<ITeleAgentRepository> teleAgentRepositoryProvider;
    public final Provider<IContactCenterRepository> contactCenterRepositoryProvider;
    public final Provider<ILoggerRepository> loggerRepositoryProvider;
    public final Provider<IAboutRepository> aboutRepositoryProvider;
    /**
     * The last provider; get() passes its value as the final constructor argument. A new
     * dependency must go at the same position in the field list, the constructor parameters, the
     * assignments and the get() call, or arguments shift onto the wrong parameters.
     */
    public final Provider<ICallQualityFeedbackPrefs> callQualityFeedbackPrefsProvider;

    /**
     * The providers follow the order of ProfileInteractor's constructor.
     */
    public ProfileInteractor_Factory(Provider<Context> contextProvider, Provider<IContactRepository> mContactRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IVoicemailsRepository> voicemailRepositoryProvider, Provider<IAgreementRepository> agreementRepositoryProvider, Provider<IEmergencySettingsRepository> emergencySettingsRepositoryProvider, Provider<IPresenceRepository> presenceRepositoryProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider, Provider<SipSettingsStorage> sipSettingsStorageProvider, Provider<SipCallStatisticsRepository> sipCallStatisticsRepositoryProvider, Provider<LocalFilesRepository> localFilesRepositoryProvider, Provider<IAnalytics> analyticsProvider, Provider<Glide> glideProvider, Provider<ImageLoaderDiskCache> imageLoaderDiskCacheProvider, Provider<DialogsPrefs> dialogsPrefsProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider, Provider<LogoutAnalyticsHelper> logoutAnalyticsHelperProvider, Provider<ISilentModeRepository> silentModeRepositoryProvider, Provider<ILoginPrefs> loginPrefsProvider, Provider<FeatureCheckerInteractor> featureCheckerInteractorProvider, Provider<ICallingNetworkStorage> callingNetworkStorageProvider, Provider<ITeleAgentRepository> teleAgentRepositoryProvider, Provider<IContactCenterRepository> contactCenterRepositoryProvider, Provider<ILoggerRepository> loggerRepositoryProvider, Provider<IAboutRepository> aboutRepositoryProvider, Provider<ICallQualityFeedbackPrefs> callQualityFeedbackPrefsProvider) {
        // Only stores the providers and calls none of them, so a failing or slow dependency shows
        // up on the first get(), not when the factory is built. A null provider is not rejected
        // here and would only fail with a NullPointerException once get() calls it.
        this.contextProvider = contextProvider;
        this.mContactRepositoryProvider = mContactRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
        this.voicemailRepositoryProvider = voicemailRepositoryProvider;
        this.agreementRepositoryProvider = agreementRepositoryProvider;
        this.emergencySettingsRepositoryProvider = emergencySettingsRepositoryProvider;
        this.presenceRepositoryProvider = presenceRepositoryProvider;
        this.globalStorageProvider = globalStorageProvider;
        this.crashlyticsRepositoryProvider = crashlyticsRepositoryProvider;
        this.sipSettingsStorageProvider = sipSettingsStorageProvider;
        this.sipCallStatisticsRepositoryProvider = sipCallStatisticsRepositoryProvider;
        this.localFilesRepositoryProvider = localFilesRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.glideProvider = glideProvider;
        this.imageLoaderDiskCacheProvider = imageLoaderDiskCacheProvider;
        this.dialogsPrefsProvider = dialogsPrefsProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.blockedNumberRepositoryProvider = blockedNumberRepositoryProvider;
        this.logoutAnalyticsHelperProvider = logoutAnalyticsHelperProvider;
        this.silentModeRepositoryProvider = silentModeRepositoryProvider;
        this.loginPrefsProvider = loginPrefsProvider;
        this.featureCheckerInteractorProvider = featureCheckerInteractorProvider;
        this.callingNetworkStorageProvider = callingNetworkStorageProvider;
        this.teleAgentRepositoryProvider = teleAgentRepositoryProvider;
        this.contactCenterRepositoryProvider = contactCenterRepositoryProvider;
        this.loggerRepositoryProvider = loggerRepositoryProvider;
        this.aboutRepositoryProvider = aboutRepositoryProvider;
        this.callQualityFeedbackPrefsProvider = callQualityFeedbackPrefsProvider;
    }

    /**
     * Each call resolves all twenty-nine providers again. Whether they return shared or new
     * objects depends on their own bindings, not on this factory.
     */
    @Override
    public ProfileInteractor get() {
        // Java evaluates the arguments left to right, so the providers are called in field order.
        // If one throws, the later ones are not called and no ProfileInteractor is made. The two
        // contact repository arguments each come from their own provider, even when both yield the
        // same instance.
        return new ProfileInteractor(contextProvider.get(), mContactRepositoryProvider.get(), contactRepositoryProvider.get(), callHistoryRepositoryProvider.get(), voicemailRepositoryProvider.get(), agreementRepositoryProvider.get(), emergencySettingsRepositoryProvider.get(), presenceRepositoryProvider.get(), globalStorageProvider.get(), crashlyticsRepositoryProvider.get(), sipSettingsStorageProvider.get(), sipCallStatisticsRepositoryProvider.get(), localFilesRepositoryProvider.get(), analyticsProvider.get(), glideProvider.get(), imageLoaderDiskCacheProvider.get(), dialogsPrefsProvider.get(), configurationRepositoryProvider.get(), blockedNumberRepositoryProvider.get(), logoutAnalyticsHelperProvider.get(), silentModeRepositoryProvider.get(), loginPrefsProvider.get(), featureCheckerInteractorProvider.get(), callingNetworkStorageProvider.get(), teleAgentRepositoryProvider.get(), contactCenterRepositoryProvider.get(), loggerRepositoryProvider.get(), aboutRepositoryProvider.get(), callQualityFeedbackPrefsProvider.get());
    }
}
