/*
 * Creates SipLibrariesObsoletePrefsRemover objects for injection from an Android Context and an
 * IPrefGroupNamesProvider, both supplied lazily through providers.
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
public final class SipLibrariesObsoletePrefsRemover_Factory implements Factory<SipLibrariesObsoletePrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * Holds the providers as given; a null provider is noticed only when get() calls through it.
   */
  public SipLibrariesObsoletePrefsRemover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final SipLibrariesObsoletePrefsRemover get() {
    // The Context is resolved before the name provider, matching the remover's constructor, and a
    // new remover comes back on every call.
    return new SipLibrariesObsoletePrefsRemover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
