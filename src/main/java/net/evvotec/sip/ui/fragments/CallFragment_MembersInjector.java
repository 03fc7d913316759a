package net.evvotec.sip.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.daldevo.uanalytics.IAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage;
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.domain.interactors.call.INetworkQualityInteractor;
import net.evvotec.sip.domain.model.call.CallForwardingMapper;
import net.evvotec.sip.utils.LocaleUtils;
import net.evvotec.sip.utils.ui.CallingUtils;

/**
 * Each static method writes one dependency straight into a CallFragment field, so those fields
 * cannot be private. The setters are independent of each other, and a later call overwrites an
 * earlier value.
 */
@DaggerGenerated
@QualifierMetadata
public final class CallFragment_MembersInjector implements MembersInjector<CallFragment> {
    /**
     * Nothing is checked here: whatever is passed, null included, is stored as is.
     */
    public static void injectGlideRequestManager(CallFragment instance, RequestManager glideRequestManager) {
        instance.glideRequestManager = glideRequestManager;
    }

    public static void injectMAnalytics(CallFragment instance, IAnalytics mAnalytics) {
        instance.mAnalytics = mAnalytics;
    }

    public static void injectMCallContactsInteractor(CallFragment instance, ICallContactsInteractor mCallContactsInteractor) {
        instance.mCallContactsInteractor = mCallContactsInteractor;
    }

    public static void injectMCallForwardingMapper(CallFragment instance, CallForwardingMapper mCallForwardingMapper) {
        instance.mCallForwardingMapper = mCallForwardingMapper;
    }

    public static void injectMCallingUtils(CallFragment instance, CallingUtils mCallingUtils) {
        instance.mCallingUtils = mCallingUtils;
    }

    public static void injectMGlobalStorage(CallFragment instance, IGlobalStorage mGlobalStorage) {
        instance.mGlobalStorage = mGlobalStorage;
    }

    public static void injectMLocaleUtils(CallFragment instance, LocaleUtils mLocaleUtils) {
        instance.mLocaleUtils = mLocaleUtils;
    }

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
