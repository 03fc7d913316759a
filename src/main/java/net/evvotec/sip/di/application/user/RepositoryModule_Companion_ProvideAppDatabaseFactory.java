/*
 * Dagger factory type for the companion module's AppDatabase binding; it holds no module reference
 * or providers, and get() takes no inputs.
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
public final class RepositoryModule_Companion_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  @Override
  public AppDatabase get() {
    throw null;
  }
}
