/*
 * Sets the two injected dependencies of an existing PersonalContactEditPresenter: the edit
 * interactor and the data mapper. injectMembers pulls one value from each stored Provider and
 * passes it to the matching static setter.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.contactedit.IPersonalContactEditInteractor;
import net.evvotec.sip.ui.mvp.model.contact.mapper.EditedPersonalContactDataMapper;

/**
 * Dagger-generated injector: sets each injected member of PersonalContactEditPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class PersonalContactEditPresenter_MembersInjector implements MembersInjector<PersonalContactEditPresenter> {
  private final Provider<IPersonalContactEditInteractor> personalContactEditInteractorProvider;
  private final Provider<EditedPersonalContactDataMapper> dataMapperProvider;

  /**
   * The providers are kept unresolved, so each injectMembers call fetches its values at injection
   * time.
   */
  public PersonalContactEditPresenter_MembersInjector(Provider<IPersonalContactEditInteractor> personalContactEditInteractorProvider, Provider<EditedPersonalContactDataMapper> dataMapperProvider) {
    this.personalContactEditInteractorProvider = personalContactEditInteractorProvider;
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public void injectMembers(PersonalContactEditPresenter instance) {
    // The interactor is set before the mapper. Neither setter reads the other field, so the order
    // only matters if the first get() throws and leaves the mapper unset.
    injectPersonalContactEditInteractor(instance, personalContactEditInteractorProvider.get());
    injectDataMapper(instance, dataMapperProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter.personalContactEditInteractor")
  public static void injectPersonalContactEditInteractor(PersonalContactEditPresenter instance, IPersonalContactEditInteractor personalContactEditInteractor) {
    // Plain field write with no null check, so a null from the provider lands in the presenter
    // unchanged.
    instance.personalContactEditInteractor = personalContactEditInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter.dataMapper")
  public static void injectDataMapper(PersonalContactEditPresenter instance, EditedPersonalContactDataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }
}
