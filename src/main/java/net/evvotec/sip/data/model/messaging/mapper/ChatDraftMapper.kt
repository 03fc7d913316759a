package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.di.application.user.UserScope

/**
 * Holds only the DbMessageDataMapper it is built with and is annotated as user-scoped.
 */
@UserScope
class ChatDraftMapper(private val dbMessageMapper: DbMessageDataMapper)
