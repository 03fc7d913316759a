/*
 * Builds the notifications system-settings repository from a Context, a NotificationManagerCompat
 * and the PermissionsManager, and exposes it as INotificationsSystemSettingsRepository. It takes
 * the raw compat object directly, not the INotificationManager wrapper that the channels
 * repository receives. It shares the PermissionsManager type with the microphone level factory.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.notifications.NotificationsSystemSettingsRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository;
import net.evvotec.sip.utils.permissions.PermissionsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideNotificationsSystemSettingsRepositoryFactory implements Factory<INotificationsSystemSettingsRepository> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<NotificationManagerCompat> compatProvider;

  public final Provider<PermissionsManager> permissionsManagerProvider;

  public UtilsModule_ProvideNotificationsSystemSettingsRepositoryFactory(UtilsModule module,
      Provider<Context> contextProvider, Provider<NotificationManagerCompat> compatProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.compatProvider = compatProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public INotificationsSystemSettingsRepository get() {
    // Arguments are evaluated left to right, so the context is resolved before the compat manager
    // and the permissions manager. A new repository is constructed on every call.
    return new NotificationsSystemSettingsRepository(contextProvider.get(), compatProvider.get(), permissionsManagerProvider.get());
  }
}
