/*
 * Declares a stateless Factory typed to MessageDeliveringDao, with no fields or constructor
 * arguments. The chat repository factory takes its MessageDeliveringDao from
 * AppDatabase.messageDeliveringDao() rather than from here.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.MessageDeliveringDao;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaoModule_ProvideMessageDeliveringDaoFactory implements Factory<MessageDeliveringDao> {
  @Override
  public MessageDeliveringDao get() {
    // Never provides an instance; always throws a NullPointerException.
    throw null;
  }
}
