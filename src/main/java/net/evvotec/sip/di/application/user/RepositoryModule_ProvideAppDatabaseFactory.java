/*
 * Dagger factory type for the module's AppDatabase binding; it stores no module instance or
 * providers, and its get() takes no inputs.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.AppDatabase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  @Override
  public AppDatabase get() {
    throw null;
  }
}
