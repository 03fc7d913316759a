/*
 * Declares an empty injectable class, shared within the user scope.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserScope

@UserScope
class ChatDisplayInfoMapper @Inject constructor(

)
