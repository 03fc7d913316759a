package net.evvotec.anymeeting.meeting.di.modules

import android.app.NotificationManager
import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

/**
 * Provides the system NotificationManager of the given context.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class NotificationsModule_ProvideNotificationManagerFactory(
  val module: NotificationsModule,
  val contextProvider: Provider<Context>
) : Factory<NotificationManager> {
  override fun `get`(): NotificationManager =
    contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
