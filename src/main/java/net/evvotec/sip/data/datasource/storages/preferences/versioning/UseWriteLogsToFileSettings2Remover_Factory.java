/*
 * Builds UseWriteLogsToFileSettings2Remover instances from a Context provider and an
 * IPrefGroupNamesProvider, resolving both each time an instance is requested.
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
public final class UseWriteLogsToFileSettings2Remover_Factory implements Factory<UseWriteLogsToFileSettings2Remover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * Only assigns the two providers; no validation or lookup happens at construction.
   */
  public UseWriteLogsToFileSettings2Remover_Factory(Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final UseWriteLogsToFileSettings2Remover get() {
    // Returns a new remover on each call, with the Context passed first and the name provider
    // second.
    return new UseWriteLogsToFileSettings2Remover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
