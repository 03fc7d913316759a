/*
 * Supplies ContactsRefactoringPrefsRemover objects through Dagger's Factory interface by combining
 * an injected Context with an IPrefGroupNamesProvider.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsRefactoringPrefsRemover_Factory implements Factory<ContactsRefactoringPrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * Only stores the two providers; the Context and the name provider are read later, once per
   * get() call.
   */
  public ContactsRefactoringPrefsRemover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final ContactsRefactoringPrefsRemover get() {
    // Nothing is cached: every get() returns a distinct remover built from the values the
    // providers give at that moment.
    return new ContactsRefactoringPrefsRemover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
