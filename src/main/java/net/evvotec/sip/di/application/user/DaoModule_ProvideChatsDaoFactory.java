/*
 * Declares a stateless Factory typed to ChatsDao, with no fields and only the implicit no-argument
 * constructor. The chat repository factory obtains its ChatsDao from AppDatabase.chatsDao()
 * instead.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.ChatsDao;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaoModule_ProvideChatsDaoFactory implements Factory<ChatsDao> {
  @Override
  public ChatsDao get() {
    // Never provides an instance; always throws a NullPointerException.
    throw null;
  }
}
