/*
 * Builds the contact center interactor on demand for the dependency graph. The constructor keeps
 * the module and two providers. Each get() call pulls a contact center repository and a features
 * repository from them, writes a trace line through the module's logger, and wraps both in a new
 * ContactCenterInteractor.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository;
import net.evvotec.sip.domain.interactors.teleagent.ContactCenterInteractor;
import net.evvotec.sip.domain.interactors.teleagent.IContactCenterInteractor;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideContactCenterInteractorFactory implements Factory<IContactCenterInteractor> {
  /**
   * Held only to reach its logger from get().
   */
  public final MessagingModule module;

  public final Provider<IContactCenterRepository> contactCenterRepositoryProvider;

  public final Provider<IFeaturesRepository> featuresRepositoryProvider;

  public MessagingModule_ProvideContactCenterInteractorFactory(MessagingModule module,
      Provider<IContactCenterRepository> contactCenterRepositoryProvider,
      Provider<IFeaturesRepository> featuresRepositoryProvider) {
    this.module = module;
    this.contactCenterRepositoryProvider = contactCenterRepositoryProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public IContactCenterInteractor get() {
    IContactCenterRepository contactCenterRepository = contactCenterRepositoryProvider.get();
    IFeaturesRepository featuresRepository = featuresRepositoryProvider.get();
    // The trace line is written only after both dependencies are resolved, so it marks a
    // construction that is about to happen; if either provider throws, nothing is logged and no
    // interactor is made.
    module.logger.log("[MessagingModule.provideContactCenterInteractor]");
    return new ContactCenterInteractor(contactCenterRepository, featuresRepository);
  }
}
