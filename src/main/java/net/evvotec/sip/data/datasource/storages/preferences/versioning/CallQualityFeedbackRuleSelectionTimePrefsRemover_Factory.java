/*
 * Dagger Factory for CallQualityFeedbackRuleSelectionTimePrefsRemover that holds a Context
 * provider and an IPrefGroupNamesProvider and resolves both only when get() is called.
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
public final class CallQualityFeedbackRuleSelectionTimePrefsRemover_Factory implements Factory<CallQualityFeedbackRuleSelectionTimePrefsRemover> {
  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> prefGroupNamesProvider;

  /**
   * Stores the providers as given, without a null check, so a null provider fails only when get()
   * calls through it.
   */
  public CallQualityFeedbackRuleSelectionTimePrefsRemover_Factory(
      Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> prefGroupNamesProvider) {
    this.contextProvider = contextProvider;
    this.prefGroupNamesProvider = prefGroupNamesProvider;
  }

  @Override
  public final CallQualityFeedbackRuleSelectionTimePrefsRemover get() {
    // Builds a new remover on each call from a fresh get() on each provider; the factory keeps no
    // instance between calls.
    return new CallQualityFeedbackRuleSelectionTimePrefsRemover(contextProvider.get(), prefGroupNamesProvider.get());
  }
}
