/*
 * Dagger factory whose get() calls EglBase.create(), so each call yields a new EglBase instead of
 * reusing an existing one.
 */
package net.evvotec.anymeeting.meeting.di.data

import am.webrtc.EglBase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideEglBaseFactory(
    val module: MeetingModule
) : Factory<EglBase> {

    override fun get(): EglBase {
        return EglBase.create()
    }
}
