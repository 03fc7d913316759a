/*
 * Builds a new TeleAgentPrefs on each get() call from the Context and the preference group names
 * provider, returned as ITeleAgentPrefs. Unlike several neighbouring factories it writes no log
 * line and has no null check, since a constructor call cannot yield null.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ITeleAgentPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.TeleAgentPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.versioning.IPrefGroupNamesProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideTeleAgentPrefsFactory implements Factory<ITeleAgentPrefs> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<IPrefGroupNamesProvider> groupNamesProvider;

  public UtilsModule_ProvideTeleAgentPrefsFactory(UtilsModule module,
      Provider<Context> contextProvider,
      Provider<IPrefGroupNamesProvider> groupNamesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.groupNamesProvider = groupNamesProvider;
  }

  @Override
  public ITeleAgentPrefs get() {
    // The Context is fetched before the group names, and both go straight to the TeleAgentPrefs
    // constructor in that order.
    Context context = contextProvider.get();
    IPrefGroupNamesProvider groupNames = groupNamesProvider.get();
    return new TeleAgentPrefs(context, groupNames);
  }
}
