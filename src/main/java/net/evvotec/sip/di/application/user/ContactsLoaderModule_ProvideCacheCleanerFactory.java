/*
 * Supplies an ICacheCleaner by pulling a Glide instance and an empty URI holder from its two
 * providers and passing both to a new CacheCleaner.
 */
package net.evvotec.sip.di.application.user;

import com.bumptech.glide.Glide;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.db.contacts.IEmptyUriHolder;
import net.evvotec.sip.domain.interactors.main.CacheCleaner;
import net.evvotec.sip.domain.interactors.main.ICacheCleaner;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactsLoaderModule_ProvideCacheCleanerFactory implements Factory<ICacheCleaner> {
  public final Provider<Glide> glideProvider;

  public final Provider<IEmptyUriHolder> emptyUriHolderProvider;

  public ContactsLoaderModule_ProvideCacheCleanerFactory(ContactsLoaderModule module,
      Provider<Glide> glideProvider, Provider<IEmptyUriHolder> emptyUriHolderProvider) {
    this.glideProvider = glideProvider;
    this.emptyUriHolderProvider = emptyUriHolderProvider;
  }

  @Override
  public ICacheCleaner get() {
    // Each call resolves both providers and constructs a fresh CacheCleaner, so this factory
    // shares nothing between calls; whether the Glide or holder objects are shared depends only on
    // their providers.
    return new CacheCleaner(glideProvider.get(), emptyUriHolderProvider.get());
  }
}
