/*
 * Dagger members injector for VoicemailPresenter that sets six fields: the voicemail interactor,
 * the contacts data mapper, the network repository, the app config repository, the feature checker
 * interactor and the connection-state service. The constructor keeps one provider per field.
 * injectMembers calls each provider once and passes the value to a static setter that assigns the
 * presenter field directly.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.call.IConnectionStateService;
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.main.IVoicemailsInteractor;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;

@QualifierMetadata
@DaggerGenerated
public final class VoicemailPresenter_MembersInjector implements MembersInjector<VoicemailPresenter> {
  /**
   * Each provider feeds exactly one presenter field and is read only in injectMembers.
   */
  private final Provider<IVoicemailsInteractor> voiceMailInteractorProvider;
  private final Provider<UiContactsDataMapper> contactsDataMapperProvider;
  private final Provider<INetworkRepository> networkRepositoryProvider;
  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;
  private final Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider;
  private final Provider<IConnectionStateService> connectionStateServiceProvider;

  /**
   * The six providers are taken positionally in field order and only stored. Their distinct
   * Provider types make a misordered argument a compile error instead of a wrong assignment.
   */
  public VoicemailPresenter_MembersInjector(Provider<IVoicemailsInteractor> voiceMailInteractorProvider, Provider<UiContactsDataMapper> contactsDataMapperProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider, Provider<IConnectionStateService> connectionStateServiceProvider) {
    this.voiceMailInteractorProvider = voiceMailInteractorProvider;
    this.contactsDataMapperProvider = contactsDataMapperProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.featureCheckerInteractorProvider = featureCheckerInteractorProvider;
    this.connectionStateServiceProvider = connectionStateServiceProvider;
  }

  @Override
  public void injectMembers(VoicemailPresenter instance) {
    // Fields are written in declaration order. If a provider throws, the fields before it keep
    // their new values and the later ones keep their old ones.
    injectVoiceMailInteractor(instance, voiceMailInteractorProvider.get());
    injectContactsDataMapper(instance, contactsDataMapperProvider.get());
    // Both repositories are set after the interactor and mapper.
    injectNetworkRepository(instance, networkRepositoryProvider.get());
    injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
    injectFeatureCheckerInteractor(instance, featureCheckerInteractorProvider.get());
    // After this last write, all six fields hold values from their providers.
    injectConnectionStateService(instance, connectionStateServiceProvider.get());
  }

  /**
   * The annotation records the target field, here spelled voiceMailInteractor. The setter assigns
   * it without a null check.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter.voiceMailInteractor")
  public static void injectVoiceMailInteractor(VoicemailPresenter instance, IVoicemailsInteractor voiceMailInteractor) {
    instance.voiceMailInteractor = voiceMailInteractor;
  }

  /**
   * Replaces any mapper the presenter already held.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter.contactsDataMapper")
  public static void injectContactsDataMapper(VoicemailPresenter instance, UiContactsDataMapper contactsDataMapper) {
    instance.contactsDataMapper = contactsDataMapper;
  }

  /**
   * Static, so the network repository can be set without an injector instance.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter.networkRepository")
  public static void injectNetworkRepository(VoicemailPresenter instance, INetworkRepository networkRepository) {
    instance.networkRepository = networkRepository;
  }

  /**
   * Direct field write; the field must be accessible from this package.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter.appConfigRepository")
  public static void injectAppConfigRepository(VoicemailPresenter instance, IAppConfigRepository appConfigRepository) {
    instance.appConfigRepository = appConfigRepository;
  }

  /**
   * Overwrites the feature checker with the value passed in, including null.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter.featureCheckerInteractor")
  public static void injectFeatureCheckerInteractor(VoicemailPresenter instance, IFeatureCheckerInteractor featureCheckerInteractor) {
    instance.featureCheckerInteractor = featureCheckerInteractor;
  }

  /**
   * Last setter in field order, with the same plain assignment as the others.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter.connectionStateService")
  public static void injectConnectionStateService(VoicemailPresenter instance, IConnectionStateService connectionStateService) {
    instance.connectionStateService = connectionStateService;
  }
}
