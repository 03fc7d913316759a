/*
 * Dagger factory type for the companion module's MessagesDao binding, with no module reference, no
 * providers and a get() without parameters.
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
public final class RepositoryModule_Companion_ProvideMessagesDaoFactory implements Factory<MessagesDao> {
  @Override
  public MessagesDao get() {
    throw null;
  }
}
