/*
 * Dagger factory that wraps the provided Context in a NotificationManagerCompat.
 */
package net.evvotec.anymeeting.meeting.di.modules

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class NotificationsModule_ProvideNotificationManagerCompatFactory(
  val module: NotificationsModule,
  val contextProvider: Provider<Context>
) : Factory<NotificationManagerCompat> {
  override fun `get`(): NotificationManagerCompat {
    val context = contextProvider.get()
    // A new wrapper is returned on each get(), and the NotificationMapper factory calls this
    // factory directly once for each mapper it builds.
    return NotificationManagerCompat.from(context)
  }
}
