/*
 * Static setters that fill a SettingsFragment's dependency fields one at a time. Each writes its
 * argument straight into the matching field without a check, so a null argument leaves that field
 * null. The class holds no providers and has no injectMembers, so the caller must call every
 * setter it needs before the fragment reads those fields. The setters are independent and can run
 * in any order.
 */
package net.evvotec.sip.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.deeplink.pendo.PendoDeepLinkHandler;
import net.evvotec.sip.domain.interactors.call.ISoftphoneController;
import net.evvotec.sip.domain.interactors.configuration.ICountryCodeInteractor;
import net.evvotec.sip.domain.interactors.profile.settings.ISettingsInteractor;
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.utils.io.IFilesUtil;

/**
 * No instance is ever needed, since every member is static.
 */
@QualifierMetadata
@DaggerGenerated
public final class SettingsFragment_MembersInjector {
    /**
     * These direct field writes only compile while the fields are visible from this package.
     */
    public static void injectMAppConfigRepository(SettingsFragment settingsFragment, IAppConfigRepository iAppConfigRepository) {
        settingsFragment.mAppConfigRepository = iAppConfigRepository;
    }

    public static void injectMCallsDataMapper(SettingsFragment settingsFragment, CallsDataMapper callsDataMapper) {
        settingsFragment.mCallsDataMapper = callsDataMapper;
    }

    public static void injectMConfigurationRepository(SettingsFragment settingsFragment, IConfigurationRepository iConfigurationRepository) {
        settingsFragment.mConfigurationRepository = iConfigurationRepository;
    }

    public static void injectMCountryCodeInteractor(SettingsFragment settingsFragment, ICountryCodeInteractor iCountryCodeInteractor) {
        settingsFragment.mCountryCodeInteractor = iCountryCodeInteractor;
    }

    public static void injectMFilesUtil(SettingsFragment settingsFragment, IFilesUtil iFilesUtil) {
        settingsFragment.mFilesUtil = iFilesUtil;
    }

    public static void injectMGlobalStorage(SettingsFragment settingsFragment, IGlobalStorage iGlobalStorage) {
        settingsFragment.mGlobalStorage = iGlobalStorage;
    }

    public static void injectMPendoDeepLinkHandler(SettingsFragment settingsFragment, PendoDeepLinkHandler pendoDeepLinkHandler) {
        settingsFragment.mPendoDeepLinkHandler = pendoDeepLinkHandler;
    }

    public static void injectMSettingsInteractor(SettingsFragment settingsFragment, ISettingsInteractor iSettingsInteractor) {
        settingsFragment.mSettingsInteractor = iSettingsInteractor;
    }

    public static void injectMSoftphoneController(SettingsFragment settingsFragment, ISoftphoneController iSoftphoneController) {
        settingsFragment.mSoftphoneController = iSoftphoneController;
    }
}
