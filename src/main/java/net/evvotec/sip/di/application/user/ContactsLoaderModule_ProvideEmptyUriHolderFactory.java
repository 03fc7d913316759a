/*
 * Supplies an IEmptyUriHolder with no dependencies. It keeps the module only to reach its logger.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.db.contacts.EmptyUriHolder;
import net.evvotec.sip.db.contacts.IEmptyUriHolder;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactsLoaderModule_ProvideEmptyUriHolderFactory implements Factory<IEmptyUriHolder> {
  public final ContactsLoaderModule module;

  public ContactsLoaderModule_ProvideEmptyUriHolderFactory(ContactsLoaderModule module) {
    this.module = module;
  }

  @Override
  public IEmptyUriHolder get() {
    // The log line is written before construction, so every call is recorded even though each call
    // returns a separate EmptyUriHolder.
    module.logger.log("[ContactsLoaderModule.provideEmptyUriHolder]");
    return new EmptyUriHolder();
  }
}
