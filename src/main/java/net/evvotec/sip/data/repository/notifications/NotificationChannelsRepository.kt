/*
 * Builds the app's notification channel groups and channels and registers them through
 * INotificationManager, using INotificationChannelsStorage to decide whether existing ones may be
 * skipped. createChannels compares the stored version with a fixed string, filters fixed lists of
 * group and channel ids, and maps each remaining id to a platform object. It then passes both
 * lists to updateChannels in one call and marks the storage afterwards. createChannel holds the
 * settings every channel shares: group, texts, lights, vibration, badge and sound.
 */
package net.evvotec.sip.data.repository.notifications

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.content.Context
import android.graphics.Color
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.INotificationChannelsStorage
import net.evvotec.sip.data.utils.notifications.INotificationManager
import net.evvotec.sip.domain.repository.notifications.INotificationChannelsRepository

class NotificationChannelsRepository(
    private val context: Context,
    private val notificationManager: INotificationManager,
    private val notificationChannelsStorage: INotificationChannelsStorage
) : INotificationChannelsRepository {

    override fun createChannels() {
        // While the stored version matches, groups and channels that already exist are left untouched
        val sameVersion = notificationChannelsStorage.getVersion() == "2.54.0.175076053"
        // Group ids must match the groupId values given to createChannel below, and each needs a
        // branch in the when. An id without one reaches error(), which throws
        // IllegalStateException and aborts the whole call before anything is registered.
        val notificationGroups = listOf(
            "calls",
            "misc",
            "in_app"
        )
            .filterNot { sameVersion && notificationManager.hasChannel(it) }
            .map { groupId ->
                NotificationChannelGroup(
                    groupId,
                    context.getString(
                        when (groupId) {
                            "calls" -> R.string.notification_channels_group_calls
                            "in_app" -> R.string.notification_channels_group_in_app
                            "misc" -> R.string.notification_channels_group_misc
                            else -> error("unsupported group id = $groupId")
                        }
                    )
                )
            }

        // Each id listed here needs its own when branch, and that branch builds the channel with
        // the same id string, so the filter check and the created channel use the same key.
        val notificationChannels =
            listOf(
                "info",
                "error",
                "connect_error",
                "messages",
                "silent_messages",
                "active_call",
                "incoming_call",
                "player",
                "attachments"
            )
                .filterNot { sameVersion && notificationManager.isActive(it) }
                .map { channelId ->
                    when (channelId) {
                        "player" -> {
                            // Player is HIGH importance and not silent, so createChannel enables
                            // vibration and keeps the default sound.
                            createChannel(
                                id = "player",
                                groupId = "misc",
                                nameRes = R.string.notification_channel_name_player,
                                descriptionRes = null,
                                importance = NotificationManagerCompat.IMPORTANCE_HIGH,
                                canShowBadge = true
                            )
                        }
                        "info" -> {
                            // MIN importance plus silent gives no vibration, no sound and no
                            // badge.
                            createChannel(
                                id = "info",
                                groupId = "in_app",
                                nameRes = R.string.notification_channel_name_info,
                                descriptionRes = null,
                                importance = NotificationManagerCompat.IMPORTANCE_MIN,
                                canShowBadge = false,
                                silent = true
                            )
                        }
                        "error" -> {
                            createChannel(
                                id = "error",
                                groupId = "in_app",
                                nameRes = R.string.notification_channel_name_error,
                                descriptionRes = null,
                                importance = NotificationManagerCompat.IMPORTANCE_HIGH,
                                canShowBadge = false
                            )
                        }
                        "attachments" -> {
                            createChannel(
                                id = "attachments",
                                groupId = "in_app",
                                nameRes = R.string.notification_channel_name_sms_mms_sending,
                                descriptionRes = null,
                                importance = NotificationManagerCompat.IMPORTANCE_MIN,
                                canShowBadge = false,
                                silent = true
                            )
                        }
                        "messages" -> {
                            createChannel(
                                id = "messages",
                                groupId = "misc",
                                nameRes = R.string.notification_channel_name_messages,
                                descriptionRes = R.string.notification_channel_desc_messages,
                                importance = NotificationManagerCompat.IMPORTANCE_HIGH,
                                canShowBadge = true
                            )
                        }
                        "silent_messages" -> {
                            // Uses the same name and description strings as messages. The only
                            // difference is silent = true, which turns vibration off and clears
                            // the sound despite HIGH importance.
                            createChannel(
                                id = "silent_messages",
                                groupId = "misc",
                                nameRes = R.string.notification_channel_name_messages,
                                descriptionRes = R.string.notification_channel_desc_messages,
                                importance = NotificationManagerCompat.IMPORTANCE_HIGH,
                                canShowBadge = true,
                                silent = true
                            )
                        }
                        "connect_error" -> {
                            // Like error, this id gets a red light in createChannel. LOW
                            // importance already keeps vibration off, and silent also clears the
                            // sound.
                            createChannel(
                                id = "connect_error",
                                groupId = "in_app",
                                nameRes = R.string.notification_channel_name_connect_error,
                                descriptionRes = null,
                                importance = NotificationManagerCompat.IMPORTANCE_LOW,
                                canShowBadge = false,
                                silent = true
                            )
                        }
                        "incoming_call" -> {
                            createChannel(
                                id = "incoming_call",
                                groupId = "calls",
                                nameRes = R.string.notification_channel_name_incoming_call,
                                descriptionRes = null,
                                importance = NotificationManagerCompat.IMPORTANCE_HIGH,
                                canShowBadge = false,
                                silent = true
                            )
                        }
                        "active_call" -> {
                            // LOW importance turns vibration off through the importance check, but
                            // silent is false, so setSound is never called and the channel keeps
                            // its default sound.
                            createChannel(
                                id = "active_call",
                                groupId = "calls",
                                nameRes = R.string.notification_channel_name_active_call,
                                descriptionRes = null,
                                importance = NotificationManagerCompat.IMPORTANCE_LOW,
                                canShowBadge = false
                            )
                        }
                        else -> error("unsupported channel id = $channelId ")
                    }
                }
        // With the version matching and every id reported present, both lists are empty and the
        // method returns here, so neither updateChannels nor markChannelsCreated runs.
        if (notificationGroups.isEmpty() && notificationChannels.isEmpty()) return

        // Groups and channels go in a single call as new ArrayList copies of the mapped lists. The
        // storage is marked only after this call returns, so an exception here leaves it unmarked.
        notificationManager.updateChannels(ArrayList(notificationChannels), ArrayList(notificationGroups))
        notificationChannelsStorage.markChannelsCreated()
    }

    @Suppress("SameParameterValue")
    private fun createChannel(
        id: String,
        @StringRes nameRes: Int,
        groupId: String,
        @StringRes descriptionRes: Int?,
        importance: Int,
        canShowBadge: Boolean,
        silent: Boolean = false
    ): NotificationChannel {
        return NotificationChannel(
            id,
            context.getString(nameRes),
            importance
        ).apply {
            group = groupId
            description = descriptionRes?.let {
                context.getString(it)
            }
            enableLights(true)
            // Only the ids error and connect_error get red; every other channel, including
            // incoming_call, gets green.
            lightColor =
                if (id == "error" || id == "connect_error") Color.RED else Color.GREEN
            // Vibration needs importance of at least DEFAULT and no silent flag. For example,
            // messages (HIGH, not silent) vibrates, while silent_messages (HIGH, silent) and
            // active_call (LOW) do not.
            enableVibration(importance >= NotificationManagerCompat.IMPORTANCE_DEFAULT && !silent)
            setShowBadge(canShowBadge)
            // A null sound with null attributes removes the channel's sound; non-silent channels
            // keep the default.
            if (silent) setSound(null, null)
        }
    }
}
