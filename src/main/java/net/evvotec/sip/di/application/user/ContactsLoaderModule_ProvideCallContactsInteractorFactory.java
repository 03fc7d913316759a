/*
 * Supplies an ICallContactsInteractor built from a contact repository and a phone parser. Both
 * arrive as providers and are resolved only when get runs.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.call.CallContactsInteractor;
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactsLoaderModule_ProvideCallContactsInteractorFactory implements Factory<ICallContactsInteractor> {
  public final Provider<IContactRepository> repositoryProvider;

  public final Provider<IPhoneParser> phoneParserProvider;

  public ContactsLoaderModule_ProvideCallContactsInteractorFactory(ContactsLoaderModule module,
      Provider<IContactRepository> repositoryProvider,
      Provider<IPhoneParser> phoneParserProvider) {
    this.repositoryProvider = repositoryProvider;
    this.phoneParserProvider = phoneParserProvider;
  }

  @Override
  public ICallContactsInteractor get() {
    // Java evaluates arguments left to right, so the repository is fetched before the parser. A
    // new CallContactsInteractor is built on every call, so two calls yield two separate objects.
    return new CallContactsInteractor(repositoryProvider.get(), phoneParserProvider.get());
  }
}
