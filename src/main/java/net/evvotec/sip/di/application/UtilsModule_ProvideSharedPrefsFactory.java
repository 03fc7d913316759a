/*
 * Builds the application's SharedPrefs from a Context, a SharedPrefsVersionGuard, the current pref
 * group names and a SipAnalyticsMapper, and returns it as ISharedPrefs. Several other factories in
 * this package take an ISharedPrefs provider and re-expose that object under narrower interfaces,
 * such as ringtone, notification channel and country code prefs. The group names arrive through
 * the IPrefGroupNamesProvider type, which the PrefGroupNamesManager-backed factory here supplies.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.SharedPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SharedPrefsVersionGuard;
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideSharedPrefsFactory implements Factory<ISharedPrefs> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SharedPrefsVersionGuard> guardProvider;

  public final Provider<IPrefGroupNamesProvider> groupNamesProviderProvider;

  public final Provider<SipAnalyticsMapper> mapperProvider;

  public UtilsModule_ProvideSharedPrefsFactory(UtilsModule module,
      Provider<Context> contextProvider, Provider<SharedPrefsVersionGuard> guardProvider,
      Provider<IPrefGroupNamesProvider> groupNamesProviderProvider,
      Provider<SipAnalyticsMapper> mapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.guardProvider = guardProvider;
    this.groupNamesProviderProvider = groupNamesProviderProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ISharedPrefs get() {
    Context context = contextProvider.get();
    SharedPrefsVersionGuard guard = guardProvider.get();
    IPrefGroupNamesProvider groupNamesProvider = groupNamesProviderProvider.get();
    SipAnalyticsMapper mapper = mapperProvider.get();
    // Logged only after all four dependencies have been resolved, so it marks the point just
    // before construction. If a provider throws, the log line is skipped. The line is written on
    // every call, not once.
    module.logger.log("[UtilsModule.provideSharedPrefs]");
    return new SharedPrefs(context, guard, groupNamesProvider, mapper);
  }
}
