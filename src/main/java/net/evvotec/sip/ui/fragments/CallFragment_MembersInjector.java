/*
 * Fills the dependency fields of a CallFragment from ten javax.inject Providers captured at
 * construction. injectMembers asks each provider for an instance and hands it to a matching static
 * helper, which assigns one field of the fragment directly. The helpers are public and static, so
 * other code can set a single field without going through the providers.
 */
package net.evvotec.sip.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.daldevo.uanalytics.IAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage;
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.domain.interactors.call.INetworkQualityInteractor;
import net.evvotec.sip.domain.model.call.CallForwardingMapper;
import net.evvotec.sip.utils.LocaleUtils;
import net.evvotec.sip.utils.ui.CallingUtils;

@DaggerGenerated
@QualifierMetadata
public final class CallFragment_MembersInjector implements MembersInjector<CallFragment> {
    /**
     * One provider per injected field of CallFragment; all are final and set once in the
     * constructor.
     */
    private final Provider<ICallContactsInteractor> mCallContactsInteractorProvider;
    private final Provider<IAnalytics> mAnalyticsProvider;
    private final Provider<INetworkQualityInteractor> networkQualityInteractorProvider;
    private final Provider<CallingUtils> mCallingUtilsProvider;
    private final Provider<RequestManager> glideRequestManagerProvider;
    private final Provider<ISipSettingsStorage> mSipSettingsStorageProvider;
    private final Provider<IGlobalStorage> mGlobalStorageProvider;
    private final Provider<IRemoteConfig> mRemoteConfigProvider;
    private final Provider<CallForwardingMapper> mCallForwardingMapperProvider;
    private final Provider<LocaleUtils> mLocaleUtilsProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until injectMembers
     * runs.
     */
    public CallFragment_MembersInjector(Provider<ICallContactsInteractor> mCallContactsInteractorProvider,
            Provider<IAnalytics> mAnalyticsProvider, Provider<INetworkQualityInteractor> networkQualityInteractorProvider,
            Provider<CallingUtils> mCallingUtilsProvider, Provider<RequestManager> glideRequestManagerProvider,
            Provider<ISipSettingsStorage> mSipSettingsStorageProvider, Provider<IGlobalStorage> mGlobalStorageProvider,
            Provider<IRemoteConfig> mRemoteConfigProvider, Provider<CallForwardingMapper> mCallForwardingMapperProvider,
            Provider<LocaleUtils> mLocaleUtilsProvider) {
        this.mCallContactsInteractorProvider = mCallContactsInteractorProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.networkQualityInteractorProvider = networkQualityInteractorProvider;
        this.mCallingUtilsProvider = mCallingUtilsProvider;
        this.glideRequestManagerProvider = glideRequestManagerProvider;
        this.mSipSettingsStorageProvider = mSipSettingsStorageProvider;
        this.mGlobalStorageProvider = mGlobalStorageProvider;
        this.mRemoteConfigProvider = mRemoteConfigProvider;
        this.mCallForwardingMapperProvider = mCallForwardingMapperProvider;
        this.mLocaleUtilsProvider = mLocaleUtilsProvider;
    }

    /**
     * Calls get() on every provider each time it runs; whether that yields a new or a shared
     * instance depends on how each provider is bound. Fields are assigned in the fixed order
     * below, so if a provider throws, the fields before it are already set and the rest are left
     * untouched.
     */
    @Override
    public void injectMembers(CallFragment instance) {
        injectMCallContactsInteractor(instance, mCallContactsInteractorProvider.get());
        injectMAnalytics(instance, mAnalyticsProvider.get());
        injectNetworkQualityInteractor(instance, networkQualityInteractorProvider.get());
        injectMCallingUtils(instance, mCallingUtilsProvider.get());
        injectGlideRequestManager(instance, glideRequestManagerProvider.get());
        injectMSipSettingsStorage(instance, mSipSettingsStorageProvider.get());
        injectMGlobalStorage(instance, mGlobalStorageProvider.get());
        injectMRemoteConfig(instance, mRemoteConfigProvider.get());
        injectMCallForwardingMapper(instance, mCallForwardingMapperProvider.get());
        injectMLocaleUtils(instance, mLocaleUtilsProvider.get());
    }

    /**
     * Assigns the field directly, so glideRequestManager on CallFragment must stay visible from
     * this package and must not be private.
     */
    public static void injectGlideRequestManager(CallFragment instance, RequestManager glideRequestManager) {
        instance.glideRequestManager = glideRequestManager;
    }

    /**
     * Like the other helpers, performs no null check, so a null argument is stored as is.
     */
    public static void injectMAnalytics(CallFragment instance, IAnalytics mAnalytics) {
        instance.mAnalytics = mAnalytics;
    }

    public static void injectMCallContactsInteractor(CallFragment instance, ICallContactsInteractor mCallContactsInteractor) {
        instance.mCallContactsInteractor = mCallContactsInteractor;
    }

    /**
     * Plain field write with no validation; calling it after injectMembers replaces the mapper
     * that was injected.
     */
    public static void injectMCallForwardingMapper(CallFragment instance, CallForwardingMapper mCallForwardingMapper) {
        instance.mCallForwardingMapper = mCallForwardingMapper;
    }

    public static void injectMCallingUtils(CallFragment instance, CallingUtils mCallingUtils) {
        instance.mCallingUtils = mCallingUtils;
    }

    /**
     * Overwrites any previous value of mGlobalStorage; nothing else in the fragment is touched.
     */
    public static void injectMGlobalStorage(CallFragment instance, IGlobalStorage mGlobalStorage) {
        instance.mGlobalStorage = mGlobalStorage;
    }

    /**
     * Written last by injectMembers, so it is set only after every other provider has succeeded.
     */
    public static void injectMLocaleUtils(CallFragment instance, LocaleUtils mLocaleUtils) {
        instance.mLocaleUtils = mLocaleUtils;
    }

    /**
     * Sets only mRemoteConfig; other fields keep whatever value they had.
     */
    public static void injectMRemoteConfig(CallFragment instance, IRemoteConfig mRemoteConfig) {
        instance.mRemoteConfig = mRemoteConfig;
    }

    public static void injectMSipSettingsStorage(CallFragment instance, ISipSettingsStorage mSipSettingsStorage) {
        instance.mSipSettingsStorage = mSipSettingsStorage;
    }

    public static void injectNetworkQualityInteractor(CallFragment instance, INetworkQualityInteractor networkQualityInteractor) {
        instance.networkQualityInteractor = networkQualityInteractor;
    }
}
