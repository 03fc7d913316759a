package net.evvotec.anymeeting.meeting.data.model.mapper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

/**
 * Builds a new MeetingChatDataMapper on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingChatDataMapper_Factory : Factory<MeetingChatDataMapper> {
    override fun get(): MeetingChatDataMapper = MeetingChatDataMapper()
}
