/*
 * Reads the phone number stored in a notification's extras under the key "number".
 */
@file:JvmName("NotificationsDataMapperKt")

package net.evvotec.sip.data.model.notifications.manager

import net.evvotec.sip.domain.model.notifications.NotificationData

internal fun NotificationData.getPhoneNumber() = extras.getString("number")
