/*
 * Dagger factory that builds the NotificationMapper and also registers three notification
 * channels. get() reads the Context, the user info provider, both notification managers and
 * MeetingDependencies. It then hands the navigation and meeting activities from the dependencies
 * to the mapper and creates the channels through the compat manager before returning. Because the
 * channels are registered inside get(), every request for a mapper registers them again.
 */
package net.evvotec.anymeeting.meeting.di.modules

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.api.IUserInfoProvider
import net.evvotec.anymeeting.meeting.api.MeetingDependencies
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class NotificationsModule_ProvideNotificationMapperFactory(
  val module: NotificationsModule,
  val contextProvider: Provider<Context>,
  val userInfoProviderProvider: Provider<IUserInfoProvider>,
  val managerCompatProvider: NotificationsModule_ProvideNotificationManagerCompatFactory,
  val managerProvider: NotificationsModule_ProvideNotificationManagerFactory,
  val dependenciesProvider: Provider<MeetingDependencies>
) : Factory<NotificationMapper> {
  override fun `get`(): NotificationMapper {
    val context = contextProvider.get()
    val userInfoProvider = userInfoProviderProvider.get()
    val managerCompat: NotificationManagerCompat = managerCompatProvider.get()
    val manager: NotificationManager = managerProvider.get()
    val dependencies = dependenciesProvider.get()
    val mapper = NotificationMapper(context, userInfoProvider, managerCompat, manager,
        dependencies.navigationActivity, dependencies.meetingActivity)

    // Register the notification channels used for meeting notifications
    val primaryChannel = NotificationChannel("primary", context.getString(2132018581), 1)
    // The primary channel has the lowest importance of the three (1 against 4) and is fully muted:
    // no vibration, no badge and a null sound.
    primaryChannel.enableVibration(false)
    primaryChannel.setShowBadge(false)
    primaryChannel.setSound(null, null)
    val messagesChannel = NotificationChannel("meeting_messages", context.getString(2132018577), 4)
    // setSound is not called here, so the messages channel keeps the platform's default sound
    // while vibration and the badge are turned off.
    messagesChannel.enableVibration(false)
    messagesChannel.setShowBadge(false)
    val importantChannel = NotificationChannel("important", context.getString(2132018576), 4)
    // This is the only channel that vibrates, and it plays the system default notification sound.
    importantChannel.enableVibration(true)
    importantChannel.setShowBadge(false)
    importantChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, null)
    // Android treats creating an existing channel ID as an update, so repeated get() calls do not
    // add duplicate channels.
    for (channel in listOf(primaryChannel, messagesChannel, importantChannel)) {
      managerCompat.createNotificationChannel(channel)
    }
    return mapper
  }
}
