/*
 * Assembles the notification channels repository from three dependencies: a Context, the
 * INotificationManager abstraction and channel storage. It returns the repository as the
 * domain-level INotificationChannelsRepository, so callers depend only on the domain interface and
 * not on the data-layer class. The INotificationManager it receives is the type the wrapper
 * factory in this package produces around NotificationManagerCompat.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.INotificationChannelsStorage;
import net.evvotec.sip.data.repository.notifications.NotificationChannelsRepository;
import net.evvotec.sip.data.utils.notifications.INotificationManager;
import net.evvotec.sip.domain.repository.notifications.INotificationChannelsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideNotificationChannelsRepositoryFactory implements Factory<INotificationChannelsRepository> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<INotificationManager> notificationManagerProvider;

  public final Provider<INotificationChannelsStorage> storageProvider;

  public UtilsModule_ProvideNotificationChannelsRepositoryFactory(UtilsModule module,
      Provider<Context> contextProvider,
      Provider<INotificationManager> notificationManagerProvider,
      Provider<INotificationChannelsStorage> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public INotificationChannelsRepository get() {
    // Providers are resolved left to right: context, then notification manager, then storage. If
    // any dependency fails to build, the repository is never constructed. Each call yields a new
    // repository.
    return new NotificationChannelsRepository(contextProvider.get(), notificationManagerProvider.get(), storageProvider.get());
  }
}
