/*
 * Dagger factory that builds a new DeltaUiMapper on each get from a Context and a contact
 * repository. ChatItemsMapper_Factory holds an instance of this factory directly and calls get on
 * it.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeltaUiMapper_Factory implements Factory<DeltaUiMapper> {
  public final Provider<Context> contextProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  public DeltaUiMapper_Factory(Provider<Context> contextProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public DeltaUiMapper get() {
    // Both providers are queried on every call. The context and repository instances passed in
    // depend on their bindings.
    return new DeltaUiMapper(contextProvider.get(), contactRepositoryProvider.get());
  }
}
