/*
 * Supplies a set of string pairs to Dagger. It resolves a Context and passes it to the module's
 * provideUniteRemoteConfigDefaults. The static helper wraps the result in a non-null check, so a
 * null from the module fails at injection time with a NullPointerException.
 */
package net.evvotec.anymeeting.meeting.api;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

import kotlin.Pair;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory implements Factory<Set<Pair<String, String>>> {
  private final AMFirebaseRemoteConfigModule module;

  private final Provider<Context> contextProvider;

  public AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory(
      AMFirebaseRemoteConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Set<Pair<String, String>> get() {
    // The Context is fetched from its provider on every call and nothing is cached, so each get
    // runs the module method again.
    return provideUniteRemoteConfigDefaults(module, contextProvider.get());
  }

  public static AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory create(
      AMFirebaseRemoteConfigModule module, Provider<Context> contextProvider) {
    return new AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory(module, contextProvider);
  }

  public static Set<Pair<String, String>> provideUniteRemoteConfigDefaults(
      AMFirebaseRemoteConfigModule instance, Context context) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null, and callers that
    // hold no Provider can use this static method to get the same check.
    return Preconditions.checkNotNullFromProvides(instance.provideUniteRemoteConfigDefaults(context));
  }
}
