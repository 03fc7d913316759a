/*
 * Supplies a ContactItemsDataMapper that depends only on an Android Context. The Context is held
 * as a provider and is read only when get runs.
 */
package net.evvotec.sip.di.application.user;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.model.contact.mapper.ContactItemsDataMapper;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactsLoaderModule_ProvideContactItemsDataMapperFactory implements Factory<ContactItemsDataMapper> {
  public final Provider<Context> contextProvider;

  public ContactsLoaderModule_ProvideContactItemsDataMapperFactory(ContactsLoaderModule module,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactItemsDataMapper get() {
    // The Context is fetched at call time rather than at construction, and every call builds a new
    // mapper.
    return new ContactItemsDataMapper(contextProvider.get());
  }
}
