/*
 * Converts a stored voicemail entity into the domain voicemail, passing the entity's fields to the
 * constructor by position.
 */
package net.evvotec.sip.data.model.voicemail.mapper

import net.evvotec.sip.data.model.voicemail.VoicemailEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.voicemail.Voicemail

@UserScope
class VoicemailEntitiesDataMapper {
    fun toVoicemail(entity: VoicemailEntity): Voicemail {
        // The last argument is always null here, since no entity field feeds it.
        return Voicemail(
            entity.mVoicemailId,
            entity.mPhoneNumber,
            entity.mDisplayName,
            entity.mIsRead,
            entity.mDuration,
            entity.mDate,
            entity.mHasText,
            null
        )
    }
}
