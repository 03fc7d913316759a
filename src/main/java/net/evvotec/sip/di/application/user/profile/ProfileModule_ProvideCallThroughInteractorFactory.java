/*
 * Factory that builds a CallThroughInteractor from device PSTN settings, a network repository, a
 * country code repository, global storage, the account repository and the mobile contacts sync
 * manager. It stores six providers and resolves all of them on each get(), handing the results to
 * a new interactor.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.settings.CallThroughInteractor;
import net.evvotec.sip.domain.interactors.settings.ICallThroughInteractor;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.domain.repository.settings.IDevicePSTNSettingsRepository;
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideCallThroughInteractorFactory implements Factory<ICallThroughInteractor> {
    public final Provider<IDevicePSTNSettingsRepository> devicePSTNSettingsRepositoryProvider;
    public final Provider<IGlobalStorage> globalStorageProvider;
    /**
     * Holds the country code repository provider; get() passes its value third, right after the
     * network repository.
     */
    public final Provider<ICountryCodeRepository> networkCarrierCountryProvider;
    public final Provider<INetworkRepository> networkRepositoryProvider;
    public final Provider<IAccountRepository> accountRepositoryProvider;
    /**
     * MobileContactsSyncManager is requested as a concrete class rather than an interface, so
     * whatever binding satisfies it must supply that class or a subclass.
     */
    public final Provider<MobileContactsSyncManager> mobileContactsSyncManagerProvider;

    /**
     * Parameter order is PSTN settings, network, country code, global storage, account, contacts
     * sync manager. Callers must keep
     * this order even though the fields are listed alphabetically.
     */
    public ProfileModule_ProvideCallThroughInteractorFactory(ProfileModule profileModule, Provider<IDevicePSTNSettingsRepository> devicePSTNSettingsRepositoryProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<ICountryCodeRepository> networkCarrierCountryProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<MobileContactsSyncManager> mobileContactsSyncManagerProvider) {
        // The order of these assignments does not matter. Every field is set before the
        // constructor returns, and get() reads each one once per call.
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.mobileContactsSyncManagerProvider = mobileContactsSyncManagerProvider;
        this.devicePSTNSettingsRepositoryProvider = devicePSTNSettingsRepositoryProvider;
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.networkCarrierCountryProvider = networkCarrierCountryProvider;
        this.globalStorageProvider = globalStorageProvider;
    }

    @Override
    public ICallThroughInteractor get() {
        // Arguments follow the constructor's parameter sequence, not the field declaration
        // sequence. Each slot has a distinct type, so a mix-up is caught at compile time rather
        // than at run time.
        return new CallThroughInteractor(this.devicePSTNSettingsRepositoryProvider.get(), this.networkRepositoryProvider.get(), this.networkCarrierCountryProvider.get(), this.globalStorageProvider.get(), this.accountRepositoryProvider.get(), this.mobileContactsSyncManagerProvider.get());
    }
}
