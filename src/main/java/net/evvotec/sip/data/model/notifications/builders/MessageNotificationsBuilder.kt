package net.evvotec.sip.data.model.notifications.builders

import android.content.Context
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper

/**
 * One instance per user scope; the two nullable dependencies may be absent when injected.
 */
@UserScope
class MessageNotificationsBuilder(
    val context: Context,
    val notificationsDataMapper: NotificationsDataMapper,
    val uiChatContactsMapper: UiChatContactsMapper?,
    val countryCodeRepository: ICountryCodeRepository?
)
