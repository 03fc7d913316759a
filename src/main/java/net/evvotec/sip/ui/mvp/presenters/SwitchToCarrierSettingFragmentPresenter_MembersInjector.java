/*
 * Dagger members injector for SwitchToCarrierSettingFragmentPresenter with a single dependency.
 * injectMembers obtains an IGlobalStorage from the stored provider and writes it into the
 * presenter's globalStorage field through a static setter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;

/**
 * Dagger-generated injector: sets each injected member of SwitchToCarrierSettingFragmentPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SwitchToCarrierSettingFragmentPresenter_MembersInjector implements MembersInjector<SwitchToCarrierSettingFragmentPresenter> {
  private final Provider<IGlobalStorage> globalStorageProvider;

  /**
   * Only stores the provider; the storage is fetched later, once per injectMembers call.
   */
  public SwitchToCarrierSettingFragmentPresenter_MembersInjector(Provider<IGlobalStorage> globalStorageProvider) {
    this.globalStorageProvider = globalStorageProvider;
  }

  @Override
  public void injectMembers(SwitchToCarrierSettingFragmentPresenter instance) {
    // Injecting the same presenter again replaces globalStorage with whatever the provider returns
    // then.
    injectGlobalStorage(instance, globalStorageProvider.get());
  }

  /**
   * Plain assignment, so a null from the provider is stored and the field must be accessible from
   * this package.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter.globalStorage")
  public static void injectGlobalStorage(SwitchToCarrierSettingFragmentPresenter instance, IGlobalStorage globalStorage) {
    instance.globalStorage = globalStorage;
  }
}
