/*
 * Dagger factory that builds a LocalFilesRepository from an Android Context and the messages
 * database data manager. Both providers are read on each get call, and the factory holds no built
 * instance.
 */
package net.evvotec.sip.data.repository.messaging;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.IDataManagerMessages;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalFilesRepository_Factory implements Factory<LocalFilesRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<IDataManagerMessages> messagesDataManagerProvider;

  public LocalFilesRepository_Factory(Provider<Context> contextProvider,
      Provider<IDataManagerMessages> messagesDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.messagesDataManagerProvider = messagesDataManagerProvider;
  }

  @Override
  public final LocalFilesRepository get() {
    // The Context comes first and the data manager second, matching the LocalFilesRepository
    // constructor.
    return new LocalFilesRepository(contextProvider.get(), messagesDataManagerProvider.get());
  }
}
