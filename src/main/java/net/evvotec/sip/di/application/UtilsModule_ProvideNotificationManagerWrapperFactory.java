/*
 * Adapts NotificationManagerCompat to the app's INotificationManager interface by wrapping it in
 * NotificationManagerWrapper. This lets the channels repository depend on the interface rather
 * than on the AndroidX class.
 */
package net.evvotec.sip.di.application;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.utils.notifications.INotificationManager;
import net.evvotec.sip.data.utils.notifications.NotificationManagerWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideNotificationManagerWrapperFactory implements Factory<INotificationManager> {
  public final UtilsModule module;

  public final Provider<NotificationManagerCompat> compatProvider;

  public UtilsModule_ProvideNotificationManagerWrapperFactory(UtilsModule module,
      Provider<NotificationManagerCompat> compatProvider) {
    this.module = module;
    this.compatProvider = compatProvider;
  }

  @Override
  public INotificationManager get() {
    // The compat instance is obtained at call time and passed straight into a new wrapper, so each
    // call returns a distinct wrapper.
    return new NotificationManagerWrapper(compatProvider.get());
  }
}
