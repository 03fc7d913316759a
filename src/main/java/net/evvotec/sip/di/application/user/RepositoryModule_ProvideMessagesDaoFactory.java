/*
 * Dagger factory type for the module's MessagesDao binding; it stores no module instance or
 * providers, and its get() takes no inputs.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.MessagesDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryModule_ProvideMessagesDaoFactory implements Factory<MessagesDao> {
  @Override
  public MessagesDao get() {
    throw null;
  }
}
