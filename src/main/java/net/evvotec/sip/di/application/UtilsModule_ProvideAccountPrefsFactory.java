/*
 * Supplies a new AccountPrefs on each get(), built with its no-argument constructor.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.AccountPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideAccountPrefsFactory implements Factory<AccountPrefs> {
  public final UtilsModule module;

  public UtilsModule_ProvideAccountPrefsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public AccountPrefs get() {
    // Without a scope on this factory, each injection site that is served through it gets a
    // different AccountPrefs instance.
    return new AccountPrefs();
  }
}
